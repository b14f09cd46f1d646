/*
 * Static checks that switch an option on a string flag, returning a given config only when the
 * context exists and the flag text is exactly "true".
 */
package com.taobao.avplayer.playercontrol.hiv;

import com.taobao.avplayer.DWContext;
import com.taobao.avplayer.DWVideoScreenType;

public class HivCommonUtils {

    public static boolean isFlagEnabled(DWContext context,boolean config,String isSwitch) {
        boolean isZoomWidth = "true".equals(isSwitch);
        if (context==null)
            return false;
        if (!isZoomWidth) {
            return false;
        }
        return config;
    }

    /**
     * Returns configNormal in NORMAL screen mode and configFull in either full-screen mode. Any
     * other screen type, a null context, or a flag other than "true" (null included) gives false.
     */
    public static boolean isEnabledForScreen(DWContext context,boolean configNormal,boolean configFull,String isLiveVideoRandomCuts) {
        boolean isFlag = "true".equals(isLiveVideoRandomCuts);
        if (context == null)
            return false;
        if (!isFlag)
            return false;
        if (context.screenType() == DWVideoScreenType.NORMAL) {
            return configNormal;
        }
        if (context.screenType() == DWVideoScreenType.LANDSCAPE_FULL_SCREEN || context.screenType() == DWVideoScreenType.PORTRAIT_FULL_SCREEN) {
            return configFull;
        } else {
            return false;
        }
    }
}
