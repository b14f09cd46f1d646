package com.talvario.android.live.utils;

/**
 * Constants of the live pages.
 */
public class LiveConstant {

    /**
     * The tabs of the live detail page.
     */
    public enum LiveDetailTabType {
        Recommend,
        Desc
    }
}
