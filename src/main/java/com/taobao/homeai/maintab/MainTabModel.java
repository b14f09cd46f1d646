/*
 * Holds the bottom tab bar configuration as a serializable bean: a background image and color,
 * selected and unselected colors, a list of per-tab entries, and two flags stored as strings.
 * BottomBar reads the background fields in setMainTabModel. It also reads the line-indicator flag
 * each time its tab row draws or starts a switch animation. The string flags count as on only when
 * the stored value is exactly "true", so a missing value reads as false.
 */
package com.taobao.homeai.maintab;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class MainTabModel implements Serializable {

    //背景图
    private String bgImg;

    //背景色
    private String bgColor;

    //选中的色值
    private String selectColor;

    //未选中的色值
    private String unSelectColor;

    /**
     * Stored and returned by reference with no copy, so a null or empty list passes through
     * unchanged.
     */
    private List<TabModel> tabs;
    private String selectIconFilter;
    //是否使用lottie
    private String useLottie;
    //底部导航条各个tab上方是否显示导航线
    private String showLineIndicator;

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

    public String getSelectColor() {
        return selectColor;
    }

    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    public String getUnSelectColor() {
        return unSelectColor;
    }

    public void setUnSelectColor(String unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    public List<TabModel> getTabs() {
        return tabs;
    }

    public void setTabs(List<TabModel> tabs) {
        this.tabs = tabs;
    }


    public String getSelectIconFilter() {
        return selectIconFilter;
    }

    public void setSelectIconFilter(String selectIconFilter) {
        this.selectIconFilter = selectIconFilter;
    }

    /**
     * One tab's settings. As a non-static inner class, each instance is bound to an enclosing
     * MainTabModel, so serializing a TabModel also writes that enclosing model.
     */
    public class TabModel implements Serializable {
        /**
         * Kept exactly as set; nothing here ties it to the entry's place in the tabs list.
         */
        private int index;
        private String name;
        private String selectIcon;
        private String unSelectIcon;
        private String uri;
        private String rewriteUrl;
        /**
         * Both booleans stay false when no setter is called.
         */
        private boolean loginRequired;
        private boolean weexPage;
        private String tag;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSelectIcon() {
            return selectIcon;
        }

        public void setSelectIcon(String selectIcon) {
            this.selectIcon = selectIcon;
        }

        public String getUnSelectIcon() {
            return unSelectIcon;
        }

        public void setUnSelectIcon(String unSelectIcon) {
            this.unSelectIcon = unSelectIcon;
        }

        public String getUri() {
            return uri;
        }

        public String getRewriteUrl() {
            return rewriteUrl;
        }

        public void setRewriteUrl(String rewriteUrl) {
            this.rewriteUrl = rewriteUrl;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public boolean isLoginRequired() {
            return loginRequired;
        }

        public void setLoginRequired(boolean loginRequired) {
            this.loginRequired = loginRequired;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return this.tag;
        }

        public boolean isWeexPage() {
            return weexPage;
        }

        public void setWeexPage(boolean weexPage) {
            this.weexPage = weexPage;
        }
    }

    public void setShowLineIndicator(String showLineIndicator) {
        this.showLineIndicator = showLineIndicator;
    }

    /**
     * Case-sensitive compare: only "true" turns the line on, while null, "TRUE" or "1" give false;
     * TextUtils.equals accepts null without throwing.
     */
    public boolean isShowLineIndicator() {
        return TextUtils.equals(showLineIndicator, "true");
    }

    /**
     * Same rule as isShowLineIndicator: only the exact string "true" counts as on.
     */
    public boolean isUseLottie() {
        return TextUtils.equals(useLottie, "true");
    }

    public void setUseLottie(String useLottie) {
        this.useLottie = useLottie;
    }
}
