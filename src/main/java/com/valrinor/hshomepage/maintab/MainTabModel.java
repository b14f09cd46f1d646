/*
 * Holds the serializable configuration of a bottom tab bar. At the bar level it stores a
 * background image or color, a corner radius and an elevation in dp, and a list of tab entries.
 * Each TabItem carries a sort index, a tag, normal and select variants of a TabIcon and a TabText,
 * two navigation targets, a login flag and a red-dot tag. The bar-level fields, the tab list and
 * an icon's top margin can be changed after construction; everything else is fixed by the
 * constructors. getTabItemByTag finds a tab by its tag rather than its position.
 */
package com.valrinor.hshomepage.maintab;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

public class MainTabModel implements Serializable {

    /**
     * Background image reference; BottomBar loads it only when bgColor is empty.
     */
    private String bgImg;
    /**
     * Color string; when it is non-empty, BottomBar uses it and ignores bgImg.
     */
    private String bgColor;
    /**
     * Corner radius in dp; BottomBar rounds its outline only when this is above zero.
     */
    private int cornerDp;
    /**
     * Elevation in dp, converted to pixels by BottomBar and applied only when it is above zero.
     */
    private int elevation;
    /**
     * May be null or hold null entries, and getTabItemByTag handles both. BottomBar sorts this
     * same list in place by index.
     */
    private List<TabItem> tabs;

    public MainTabModel(String bgImg, String bgColor, int cornerDp, int elevation, List<TabItem> tabs) {
        this.bgImg = bgImg;
        this.bgColor = bgColor;
        this.cornerDp = cornerDp;
        this.elevation = elevation;
        this.tabs = tabs;
    }

    public String getBgImg() {
        return bgImg;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getCornerDp() {
        return cornerDp;
    }

    public void setCornerDp(int cornerDp) {
        this.cornerDp = cornerDp;
    }

    public int getElevation() {
        return elevation;
    }

    public void setElevation(int elevation) {
        this.elevation = elevation;
    }

    public List<TabItem> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabItem> tabs) {
        this.tabs = tabs;
    }

    /**
     * Returns the first tab in list order whose tag equals the given one, or null when the list is
     * null or nothing matches. TextUtils.equals treats two nulls as equal, so a null tag returns
     * the first tab whose tag is also null. For tabs tagged "design" and "message", asking for
     * "message" returns the second.
     */
    @Nullable
    public TabItem getTabItemByTag(String tag) {
        if (tabs != null) {
            for (TabItem tab : tabs) {
                if (tab != null && TextUtils.equals(tag, tab.getTag())) {
                    return tab;
                }
            }
        }
        return null;
    }

    /**
     * One tab entry, immutable once built. The index orders the tabs and keys BottomBar's tab map,
     * and the tag identifies the tab for lookup and analytics.
     */
    public static class TabItem implements Serializable {
        /**
         * Sort key: BottomBar orders tabs in ascending order of this value and uses it as the map
         * key. Two tabs with the same value therefore share one map slot, and the later tab takes
         * it.
         */
        private int index;
        private String tag;
        private TabIcon icon;
        private TabIcon selectIcon;
        private TabText text;
        private TabText selectText;
        private String uri;
        private String redirectUrl;
        private boolean loginRequired;
        private String redDotTag;

        public TabItem(int index, String tag, TabIcon icon, TabIcon selectIcon, TabText text, TabText selectText, String uri, String redirectUrl, boolean loginRequired, String redDotTag) {
            this.index = index;
            this.tag = tag;
            this.icon = icon;
            this.selectIcon = selectIcon;
            this.text = text;
            this.selectText = selectText;
            this.uri = uri;
            this.redirectUrl = redirectUrl;
            this.loginRequired = loginRequired;
            this.redDotTag = redDotTag;
        }

        public int getIndex() {
            return index;
        }

        public String getTag() {
            return tag;
        }

        public TabIcon getIcon() {
            return icon;
        }

        public TabIcon getSelectIcon() {
            return selectIcon;
        }

        public TabText getText() {
            return text;
        }

        public TabText getSelectText() {
            return selectText;
        }

        public String getUri() {
            return uri;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public boolean isLoginRequired() {
            return loginRequired;
        }

        public String getRedDotTag() {
            return redDotTag;
        }
    }

    /**
     * Icon settings for a tab: a static image reference, a Lottie resource reference, size and
     * margins in dp, and whether the animation may run.
     */
    public static class TabIcon implements Serializable {
        private String iconImg;
        private String iconLottie;
        private int iconWidthDp;
        private int iconHeightDp;
        private int bottomMarginDp;
        /**
         * Stored as a float, although both constructors take an int; only setTopMarginDp can give
         * it a fractional value.
         */
        private float topMarginDp;
        private boolean lottieAnimationEnable;

        /**
         * Convenience constructor that sets lottieAnimationEnable to true.
         */
        public TabIcon(String iconImg, String iconLottie, int iconWidthDp, int iconHeightDp, int bottomMarginDp, int topMarginDp) {
            this(iconImg, iconLottie, iconWidthDp, iconHeightDp, bottomMarginDp, topMarginDp, true);
        }

        public TabIcon(String iconImg, String iconLottie, int iconWidthDp, int iconHeightDp, int bottomMarginDp, int topMarginDp, boolean lottieAnimationEnable) {
            this.iconImg = iconImg;
            this.iconLottie = iconLottie;
            this.iconWidthDp = iconWidthDp;
            this.iconHeightDp = iconHeightDp;
            this.bottomMarginDp = bottomMarginDp;
            this.topMarginDp = topMarginDp;
            this.lottieAnimationEnable = lottieAnimationEnable;
        }

        public String getIconImg() {
            return iconImg;
        }

        public String getIconLottie() {
            return iconLottie;
        }

        public int getIconWidthDp() {
            return iconWidthDp;
        }

        public int getIconHeightDp() {
            return iconHeightDp;
        }

        public int getBottomMarginDp() {
            return bottomMarginDp;
        }

        public boolean isLottieAnimationEnable() {
            return lottieAnimationEnable;
        }

        public float getTopMarginDp() {
            return topMarginDp;
        }

        public void setTopMarginDp(float topMarginDp) {
            this.topMarginDp = topMarginDp;
        }
    }

    /**
     * Label settings for a tab: the text, its color string, its size in sp and its bottom margin
     * in dp.
     */
    public static class TabText implements Serializable {
        private String text;
        private String textColor;
        private int textSizeSp;
        private int bottomMarginDp;

        public TabText(String text, String textColor, int textSizeSp, int bottomMarginDp) {
            this.text = text;
            this.textColor = textColor;
            this.textSizeSp = textSizeSp;
            this.bottomMarginDp = bottomMarginDp;
        }

        public String getText() {
            return text;
        }

        public String getTextColor() {
            return textColor;
        }

        public int getTextSizeSp() {
            return textSizeSp;
        }

        public int getBottomMarginDp() {
            return bottomMarginDp;
        }
    }
}
