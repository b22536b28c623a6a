/*
 * Holds two permission names as string constants, grouped under a nested class.
 */
package com.org.weiyilewen;

public final class Manifest {
    public static final class permission {
        /**
         * Carries this package's own prefix, unlike the platform permission below.
         */
        public static final java.lang.String JPUSH_MESSAGE="com.org.weiyilewen.permission.JPUSH_MESSAGE";
        public static final java.lang.String INTERACT_ACROSS_USERS_FULL="android.permission.INTERACT_ACROSS_USERS_FULL";
    }
}
