/**
 * Stand-in for the pissarro image SDK's flow switches.
 */
package com.taobao.android.pissarro.util;

import com.taobao.android.pissarro.Pissarro;

/**
 * Which steps follow a picture, from the open screen's settings: the full flow (clip, then edit),
 * the draw flow (edit only), and the filter and mosaic flows of the edit bar.
 */
public class FlowUtils {

    public static boolean isMainFlowEnabled() {
        return Pissarro.instance().getConfig().isEnableClip();
    }

    public static boolean isDrawFlowEnabled() {
        return Pissarro.instance().getConfig().isEditEnabled();
    }

    public static boolean isAllFlowEnabled() {
        return isMainFlowEnabled() && isDrawFlowEnabled();
    }

    public static boolean isFilterFlowEnabled() {
        return Pissarro.instance().getConfig().isEnableFilter();
    }

    public static boolean isMosaicFlowEnabled() {
        return Pissarro.instance().getConfig().isEnableMosaic();
    }
}
