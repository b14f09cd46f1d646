/** Stand-in for the remote-config (Orange) SDK's OrangeConfigLocal: the in-process face of remote config, answering from the same local file and defaults as OrangeConfig. */
package com.taobao.orange;

public class OrangeConfigLocal extends OrangeConfig {

    private static final OrangeConfigLocal INSTANCE = new OrangeConfigLocal();

    public static OrangeConfigLocal getInstance() {
        return INSTANCE;
    }
}
