/*
 * Stand-in for the Aliyun EMAS APM SDK (not the vendor's code), a crash and performance reporting
 * service. Nothing is collected or sent here: preStart keeps the options, and start() only checks
 * that preStart came first with an application, as the app's set-up expects.
 */
package com.aliyun.emas.apm;

public final class Apm {
    private static ApmOptions options;

    private Apm() {
    }

    public static synchronized void preStart(ApmOptions apmOptions) {
        options = apmOptions;
    }

    public static synchronized void start() {
        if (options == null || options.getApplication() == null) {
            throw new IllegalStateException("Apm.preStart(options with an application) must come before Apm.start()");
        }
    }
}
