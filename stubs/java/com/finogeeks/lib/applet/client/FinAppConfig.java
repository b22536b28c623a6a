/*
 * Stand-in for the FinClip applet SDK (not the vendor's code): the host's settings, built with
 * FinAppConfig.Builder. The stand-in host downloads no applet, signs no request and writes no log,
 * so it keeps none of the server, key, encryption, log or menu settings; it accepts them so the
 * app's set-up runs.
 */
package com.finogeeks.lib.applet.client;

import com.finogeeks.xlog.XLogLevel;

public class FinAppConfig {
    private final UIConfig uiConfig = new UIConfig();

    private FinAppConfig() {
    }

    public UIConfig getUiConfig() {
        return uiConfig;
    }

    /**
     * The applet's menu settings. The stand-in shows no applet page, so it has no menu to hide.
     */
    public static class UIConfig {
        public void setHideSettingMenu(boolean hideSettingMenu) {
        }

        public void setHideForwardMenu(boolean hideForwardMenu) {
        }
    }

    public static class Builder {
        public Builder setSdkKey(String sdkKey) {
            return this;
        }

        public Builder setSdkSecret(String sdkSecret) {
            return this;
        }

        public Builder setApiUrl(String apiUrl) {
            return this;
        }

        public Builder setApiPrefix(String apiPrefix) {
            return this;
        }

        public Builder setEncryptionType(String encryptionType) {
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            return this;
        }

        public Builder setEnableLog(boolean enableLog) {
            return this;
        }

        public Builder setEnableXLogConsole(boolean enableXLogConsole) {
            return this;
        }

        public Builder setLogLevel(XLogLevel logLevel) {
            return this;
        }

        public Builder setLogMaxAliveSec(long logMaxAliveSec) {
            return this;
        }

        public Builder setAppletAutoAuthorize(boolean appletAutoAuthorize) {
            return this;
        }

        public FinAppConfig build() {
            return new FinAppConfig();
        }
    }
}
