package com.taobao.homeai.utils;

import com.taobao.orange.OrangeConfig;

/**
 * The app's common switches, read from the "ihome_common_config" Orange group.
 */
public class IHomeCommonOrange {
    private static final String GROUP = "ihome_common_config";
    private static IHomeCommonOrange instance = null;

    public static IHomeCommonOrange getInstance() {
        if (instance == null) {
            instance = new IHomeCommonOrange();
        }
        return instance;
    }

    /**
     * Whether a fresh sign-in asks the server if the user is new (and then shows the welcome
     * page). On unless the switch says "false".
     */
    public boolean requireLoginWelcome() {
        return !"false".equalsIgnoreCase(OrangeConfig.getInstance().getConfig(GROUP, "requireLoginWelcome", "true"));
    }
}
