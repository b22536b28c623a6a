package com.org.weiyilewen.app;

/**
 * The IM application id. The user signature itself comes from the server (TXIM_USERSIG), never
 * from the app.
 */
public class GenerateTestUserSig {
    /**
     * Placeholder, like the other SDK keys in App: set the IM application id here.
     */
    public static int SDKAPPID = 0;

    public static int getSDKAPPID() {
        return SDKAPPID;
    }
}
