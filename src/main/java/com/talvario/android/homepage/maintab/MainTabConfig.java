/*
 * Supplies the bottom tab bar's built-in setup. It holds parallel arrays of drawable resources
 * indexed by tab position, each read through a bounds-checked getter. It also holds tag constants
 * naming each tab and ready-made MainTabModel instances picked by build environment. The getters
 * turn any out-of-range index into 0, or null for tags, rather than throwing. getCurrentTab
 * chooses which model supplies the tabs' text, colors, icon sizes and flags.
 */
package com.talvario.android.homepage.maintab;

import androidx.annotation.DrawableRes;

import com.talvario.appinfo.AppPackageInfo;
import com.taobao.ihomed.R;

import java.util.Arrays;

public class MainTabConfig {

    /**
     * The tag constants are the keys MainTabModel.getTabItemByTag matches against; TAG_PICKUP is
     * not used by any of the default models below.
     */
    public static final String TAG_HOME = "home";
    public static final String TAG_ITEMIZE = "category";
    public static final String TAG_COLLECTION = "workTable";
    public static final String TAG_PICKUP = "pickUp";
    public static final String TAG_MINE = "mine";

    /**
     * Starts empty and is public and non-final, so getTag returns null for every index until some
     * caller assigns an array here.
     */
    public static String[] tags = new String[]{};

    /**
     * Positions 0 to 3 line up with the TabItem indexes in the default models: home, category,
     * work resource, mine. icons, selectedIcons and backTopIcons must keep the same length and
     * order, since one index reads all three.
     */
    public static int[] icons = new int[]{
            R.drawable.icon_tab_home,
            R.drawable.icon_tab_category,
            R.drawable.icon_tab_work_resource,
            R.drawable.icon_tab_mine};

    public static int[] selectedIcons = new int[]{
            R.drawable.icon_tab_home_selected,
            R.drawable.icon_tab_category_selected,
            R.drawable.icon_tab_work_resource_selected,
            R.drawable.icon_tab_mine_selected
    };

    /**
     * Only the first tab has a back-to-top drawable. 0 marks no icon for the other positions, and
     * it is also what the getter returns for an out-of-range index, so callers cannot tell the two
     * cases apart.
     */
    public static int[] backTopIcons = new int[]{
            R.drawable.up_top,
            0,
            0,
            0
    };

    /**
     * Example: index 0 yields the up_top drawable, index 2 yields 0 from the array, and index 4 or
     * -1 yields 0 from the bounds check.
     */
    public static int getBackTopIcon(int index) {
        if (index >= 0 && index < backTopIcons.length) {
            return backTopIcons[index];
        }
        return 0;
    }

    @DrawableRes
    public static int getSelectedIcon(int index) {
        if (index >= 0 && index < selectedIcons.length) {
            return selectedIcons[index];
        }
        return 0;
    }

    /**
     * Returns null rather than 0 on a miss, because tags are strings.
     */
    public static String getTag(int index) {
        if (index >= 0 && index < tags.length) {
            return tags[index];
        }
        return null;
    }

    @DrawableRes
    public static int getIcon(int index) {
        if (index >= 0 && index < icons.length) {
            return icons[index];
        }
        return 0;
    }

    /**
     * Only the home item uses the twelve-argument TabItem constructor, which adds a 40 by 40
     * back-top icon with bottom margin 10 and sets needTopBack to true. The other three use the
     * nine-argument form, so their backTopIcon is null and needAuth and needTopBack are false. The
     * list comes from Arrays.asList, so it is fixed-size: set works, but add or remove throws
     * UnsupportedOperationException.
     */
    public static final MainTabModel DEFAULT_TAB = new MainTabModel("", "#FFFFFF", Arrays.asList(
            new MainTabModel.TabItem(0, TAG_HOME, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 40, 40, 10),
                    new MainTabModel.TabText("选品", "#9E9E9E", 10, 8), new MainTabModel.TabText("选品", "#33353B", 10, 8), "demoapp://m.demoapp.example/home", "", false, false, true),
            new MainTabModel.TabItem(1, TAG_ITEMIZE, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabText("分类", "#9E9E9E", 10, 8), new MainTabModel.TabText("分类", "#33353B", 10, 8), "", "", false),
            new MainTabModel.TabItem(2, TAG_COLLECTION, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabText("工作室", "#9E9E9E", 10, 8), new MainTabModel.TabText("工作室", "#33353B", 10, 8), "", "", true),
            new MainTabModel.TabItem(3, TAG_MINE, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabText("我的", "#9E9E9E", 10, 8), new MainTabModel.TabText("我的", "#3C3C3C", 10, 8), "", "", true)
    ));

    /**
     * Holds the same entries as DEFAULT_TAB, field by field; only the environment that selects it
     * differs.
     */
    public static final MainTabModel DEFAULT_TAB_PRE = new MainTabModel("", "#FFFFFF", Arrays.asList(
            new MainTabModel.TabItem(0, TAG_HOME, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 40, 40, 10),
                    new MainTabModel.TabText("选品", "#9E9E9E", 10, 8), new MainTabModel.TabText("选品", "#33353B", 10, 8), "demoapp://m.demoapp.example/home", "", false, false, true),
            new MainTabModel.TabItem(1, TAG_ITEMIZE, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabText("分类", "#9E9E9E", 10, 8), new MainTabModel.TabText("分类", "#33353B", 10, 8), "", "", false),
            new MainTabModel.TabItem(2, TAG_COLLECTION, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabText("工作室", "#9E9E9E", 10, 8), new MainTabModel.TabText("工作室", "#33353B", 10, 8), "", "", true),
            new MainTabModel.TabItem(3, TAG_MINE, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabText("我的", "#9E9E9E", 10, 8), new MainTabModel.TabText("我的", "#3C3C3C", 10, 8), "", "", true)
    ));

    /**
     * Holds the same entries again; getCurrentTab falls back to this model for any environment
     * that is neither PRODUCT nor STAGE.
     */
    public static final MainTabModel DEFAULT_TAB_TEST = new MainTabModel("", "#FFFFFF", Arrays.asList(
            new MainTabModel.TabItem(0, TAG_HOME, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 40, 40, 10),
                    new MainTabModel.TabText("选品", "#9E9E9E", 10, 8), new MainTabModel.TabText("选品", "#33353B", 10, 8), "demoapp://m.demoapp.example/home", "", false, false, true),
            new MainTabModel.TabItem(1, TAG_ITEMIZE, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabText("分类", "#9E9E9E", 10, 8), new MainTabModel.TabText("分类", "#33353B", 10, 8), "", "", false),
            new MainTabModel.TabItem(2, TAG_COLLECTION, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabText("工作室", "#9E9E9E", 10, 8), new MainTabModel.TabText("工作室", "#33353B", 10, 8), "", "", true),
            new MainTabModel.TabItem(3, TAG_MINE, new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabIcon("", "", 24, 24, 24),
                    new MainTabModel.TabText("我的", "#9E9E9E", 10, 8), new MainTabModel.TabText("我的", "#3C3C3C", 10, 8), "", "", true)
    ));

    /**
     * Returns one of the shared static instances, not a copy, so calling setBgColor, setBgImg or
     * setTabs on the result changes what every later caller gets. Example: env STAGE returns
     * DEFAULT_TAB_PRE, while a null env or any other value falls to the else branch and returns
     * DEFAULT_TAB_TEST.
     */
    public static MainTabModel getCurrentTab() {
        AppPackageInfo.Env env = AppPackageInfo.getEnv();
        if (env == AppPackageInfo.Env.PRODUCT) {
            return DEFAULT_TAB;
        } else if (env == AppPackageInfo.Env.STAGE) {
            return DEFAULT_TAB_PRE;
        } else {
            return DEFAULT_TAB_TEST;
        }
    }

}
