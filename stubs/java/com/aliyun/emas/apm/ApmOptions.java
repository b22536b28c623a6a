/*
 * Stand-in for the Aliyun EMAS APM SDK (not the vendor's code): the options handed to Apm.preStart.
 * The stand-in collects nothing and reports to no server, so it keeps only the application, not
 * the app key, secret or components.
 */
package com.aliyun.emas.apm;

import android.app.Application;

public class ApmOptions {
    private final Application application;

    private ApmOptions(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public static class Builder {
        private Application application;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            return this;
        }

        public Builder addComponent(Class<?> component) {
            return this;
        }

        public ApmOptions build() {
            return new ApmOptions(application);
        }
    }
}
