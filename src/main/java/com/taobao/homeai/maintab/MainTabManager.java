package com.taobao.homeai.maintab;

import com.taobao.ihomed.R;

/**
 * The bottom tab bar's local art, indexed by MainTabModel.TabModel.getIndex(): home, discover,
 * publish, mine. A tab whose index falls outside these tables gets no local icon.
 */
public class MainTabManager {

    /** Lottie animations of the tabs (assets); none ship here, so every tab uses its static icon. */
    public static String[] lottieResNames = new String[]{};

    public static int[] unselectedIconRes = new int[]{
            R.drawable.icon_tab_home,
            R.drawable.icon_tab_category,
            R.drawable.icon_tab_publish,
            R.drawable.icon_tab_mine,
    };

    public static int[] selectedIconRes = new int[]{
            R.drawable.icon_tab_home_selected,
            R.drawable.icon_tab_category_selected,
            R.drawable.icon_tab_publish,
            R.drawable.icon_tab_mine_selected,
    };
}
