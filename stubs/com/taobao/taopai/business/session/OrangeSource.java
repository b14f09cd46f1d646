package com.taobao.taopai.business.session;

import com.taobao.orange.OrangeConfig;

/** Stand-in for the video SDK's OrangeSource: session settings read from the remote configuration's "taopai" group. */
public class OrangeSource extends SessionConfiguration.Source {
    private static final String GROUP = "taopai";

    @Override
    public String getString(String name) {
        return OrangeConfig.getInstance().getConfig(GROUP, name, null);
    }
}
