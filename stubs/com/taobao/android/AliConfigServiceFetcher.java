/**
 * Stand-in for the adapter library's AliConfigServiceFetcher: the remote configuration is the orange configuration's (its stand-in reads the values set on this device).
 */
package com.taobao.android;

import com.taobao.orange.OrangeConfig;

public class AliConfigServiceFetcher {

    private static final AliConfigInterface SERVICE = new AliConfigInterface() {
        @Override
        public String getConfig(String group, String key, String defaultValue) {
            return OrangeConfig.getInstance().getConfig(group, key, defaultValue);
        }
    };

    public static AliConfigInterface getConfigService() {
        return SERVICE;
    }
}
