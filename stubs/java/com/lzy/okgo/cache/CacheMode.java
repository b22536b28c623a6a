// Stand-in for the unserved OkGo 3.x (com.lzy.okgo), written from the app's calls.
package com.lzy.okgo.cache;

/** The app only sets NO_CACHE. */
public enum CacheMode {
    NO_CACHE
}
