/*
 * Describes a tab bar as serializable data: a background image and color plus an ordered list of
 * tab items. Each item holds its position, tag, normal, selected and back-top icons, normal and
 * selected text, navigation strings and access flags. TabItem, TabIcon and TabText are immutable
 * once built, while the outer model has setters for all three of its fields. Lookups by tag scan
 * the list in order.
 */
package com.talvario.android.homepage.maintab;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing the model works only if the list passed to the constructor or setTabs is itself
 * serializable, because the field is typed as the List interface.
 */
public class MainTabModel implements Serializable {

    private String bgImg;
    private String bgColor;
    private List<TabItem> tabs;

    public MainTabModel(String bgImg, String bgColor, List<TabItem> tabs) {
        this.bgImg = bgImg;
        this.bgColor = bgColor;
        this.tabs = tabs;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImg() {
        return bgImg;
    }

    /**
     * Compares with TextUtils.equals, which treats two nulls as equal, so a null tag matches the
     * first item whose tag is also null. Null entries are skipped, and with duplicate tags the
     * first in list order wins. Returns null when tabs is null or nothing matches.
     */
    @Nullable
    public TabItem getTabItemByTag(String tag) {
        if (tabs == null) {
            return null;
        }
        for (TabItem item : tabs) {
            if (item == null) {
                continue;
            }
            if (TextUtils.equals(tag, item.getTag())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the stored list itself, so changes made through it reach this model; for the
     * MainTabConfig defaults it is fixed-size.
     */
    public List<TabItem> getTabs() {
        return tabs;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImg(String bgImg) {
        this.bgImg = bgImg;
    }

    public void setTabs(List<TabItem> tabs) {
        this.tabs = tabs;
    }

    public static class TabItem implements Serializable{

        /**
         * The item's tab position; in the default models it matches the index used with
         * MainTabConfig's drawable arrays.
         */
        private final int index;
        private final String tag;
        private final TabIcon icon;
        private final TabIcon selectIcon;
        private final TabIcon backTopIcon;
        private final TabText text;
        private final TabText selectText;
        private final String uri;
        private final String redirectUrl;
        /**
         * loginRequired and needAuth are separate flags that are only stored here; acting on them
         * is left to whoever reads the item.
         */
        private final boolean loginRequired;
        private final boolean needAuth;
        private final boolean needTopBack;

        /**
         * Shortest form: sets needAuth to false, then chains through the ten-argument constructor.
         */
        public TabItem(int index, String tag, TabIcon icon, TabIcon selectIcon, TabText text, TabText selectText,
                       String uri, String redirectUrl, boolean loginRequired) {
            this(index, tag, icon, selectIcon, text, selectText, uri, redirectUrl, loginRequired, false);
        }

        /**
         * Adds needAuth, but leaves backTopIcon null and needTopBack false, so callers of
         * getBackTopIcon must allow for null on items built this way.
         */
        public TabItem(int index, String tag, TabIcon icon,
                       TabIcon selectIcon, TabText text, TabText selectText,
                       String uri, String redirectUrl, boolean loginRequired, boolean needAuth) {
            this(index, tag, icon, selectIcon, null, text, selectText, uri, redirectUrl, loginRequired, needAuth, false);
        }

        /**
         * The only constructor that assigns fields; both shorter forms end here, so a new field
         * needs a parameter here and a default in each shorter form.
         */
        public TabItem(int index, String tag, TabIcon icon, TabIcon selectIcon, TabIcon backTopIcon, TabText text, TabText selectText, String uri, String redirectUrl, boolean loginRequired, boolean needAuth, boolean needTopBack) {
            this.index = index;
            this.tag = tag;
            this.icon = icon;
            this.backTopIcon = backTopIcon;
            this.selectIcon = selectIcon;
            this.text = text;
            this.selectText = selectText;
            this.uri = uri;
            this.redirectUrl = redirectUrl;
            this.loginRequired = loginRequired;
            this.needAuth = needAuth;
            this.needTopBack = needTopBack;
        }

        public TabIcon getBackTopIcon() {
            return backTopIcon;
        }

        public TabIcon getIcon() {
            return icon;
        }

        public int getIndex() {
            return index;
        }

        public String getRedirectUrl() {
            return redirectUrl;
        }

        public TabIcon getSelectIcon() {
            return selectIcon;
        }

        public TabText getSelectText() {
            return selectText;
        }

        public String getTag() {
            return tag;
        }

        public TabText getText() {
            return text;
        }

        public String getUri() {
            return uri;
        }

        public boolean isLoginRequired() {
            return loginRequired;
        }

        public boolean isNeedAuth() {
            return needAuth;
        }

        public boolean isNeedTopBack() {
            return needTopBack;
        }
    }

    public static class TabIcon implements Serializable {

        private final String url;
        private final String selectedUrl;
        private final int width;
        private final int height;
        private final int bottomMargin;
        private final boolean remote;

        /**
         * Sets remote to true; every TabIcon in MainTabConfig is built through this form.
         */
        public TabIcon(String url, String selectedUrl, int width, int height, int bottomMargin) {
            this(url, selectedUrl, width, height, bottomMargin, true);
        }

        public int getBottomMargin() {
            return bottomMargin;
        }

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public String getSelectedUrl() {
            return selectedUrl;
        }

        public int getWidth() {
            return width;
        }

        public boolean isRemote() {
            return remote;
        }

        /**
         * No unit is recorded for width, height or bottomMargin; the MainTabConfig defaults use 24
         * for normal icons and 40 with margin 10 for the back-top icon.
         */
        public TabIcon(String url, String selectedUrl, int width, int height, int bottomMargin, boolean remote) {
            this.url = url;
            this.selectedUrl = selectedUrl;
            this.width = width;
            this.height = height;
            this.bottomMargin = bottomMargin;
            this.remote = remote;
        }
    }

    /**
     * Text size is kept in sp and bottom margin in dp, as the field names show. The color is a
     * string such as "#9E9E9E" in the defaults, and this class only stores it without parsing.
     */
    public static class TabText implements Serializable {

        private final String text;
        private final String textColor;
        private final int textSizeSp;
        private final int bottomMarginDp;

        public TabText(String text, String textColor, int textSizeSp, int bottomMarginDp) {
            this.text = text;
            this.textColor = textColor;
            this.textSizeSp = textSizeSp;
            this.bottomMarginDp = bottomMarginDp;
        }

        public int getBottomMarginDp() {
            return bottomMarginDp;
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
    }
}
