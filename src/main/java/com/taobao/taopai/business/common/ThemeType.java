/*
 * Maps a theme name to a style resource id.
 */
package com.taobao.taopai.business.common;

import android.text.TextUtils;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.BuildConfig;

public enum ThemeType {
    APP_DEFAULT("default", R.style.Theme_Taopai_Default),
    APP_BLUE_IM("im_blue", R.style.Theme_Taopai_IM),
    APP_GOHI("goHi", R.style.Theme_Taopai_GoHi),
    APP_QIANNIU("qianniu", R.style.Theme_Taopai_Taobao);

    public final String desc;
    public final int id;

    ThemeType(String theme, int id) {
        this.desc = theme;
        this.id = id;
    }

    /**
     * Returns the style of the first constant whose desc equals theme. A null or unknown name
     * falls back to the build-configured BuildConfig.DEFAULT_THEME.
     */
    public static int getTheme(String theme){
        for (ThemeType t : values()) {
            if(TextUtils.equals(theme, t.desc)){
                return t.id;
            }
        }
        return BuildConfig.DEFAULT_THEME;
    }
}
