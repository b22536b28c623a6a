/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): the log level the app hands to
 * FinAppConfig. The stand-in host keeps no log of its own, so only the level the app names exists.
 */
package com.finogeeks.xlog;

public enum XLogLevel {
    LEVEL_VERBOSE
}
