/**
 * Stand-in for the video SDK's image editor flow switches: whether the edit entry has tools to offer,
 * from the open editor's settings (Pissarro's config).
 */
package com.taobao.taopai.business.image.external;

import com.taobao.taopai.business.image.Pissarro;

public class FlowUtils {

    /** The multi-image edit panel has a tool: pen, mosaic, or cut (cut is offered in multi-image mode only). */
    public static boolean hasMultipleEdit() {
        Config config = Pissarro.instance().getConfig();
        return config.isEnableGraffiti() || config.isEnableMosaic() || config.isEnableClip();
    }

    /** A single-image edit tool is on: pen or mosaic. */
    public static boolean hasUnityEdit() {
        Config config = Pissarro.instance().getConfig();
        return config.isEnableGraffiti() || config.isEnableMosaic();
    }
}
