// Stand-in for the unserved OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.model;

/** A download's state as FileCallback.downloadProgress reports it. */
public class Progress {
    /** Done share, 0 to 1; exactly 1 once the file is complete. */
    public float fraction;
    /** Where the file is being written. */
    public String filePath;
}
