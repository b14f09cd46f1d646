/*
 * Supplies the "more" button of a mini-program title bar and the menu it opens. createView builds
 * the button view once and remembers the context. attachPage then creates a WMLMenu, fills it for
 * the page, applies replacement items from the app's MenuItemCache and hands the button to the
 * public menu as its custom overflow. refreshMenu and onResume repeat those steps on the existing
 * menu, and setStyle and onResume tint the icon from the stored theme.
 */
package com.alibaba.triver.kit.pub.widget.pub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.MenuItemCache;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.pub.network.request.favor.BonusInfo;
import com.alibaba.triver.kit.pub.widget.WMLMenu;
import com.taobao.uikit.actionbar.TBActionView;

public class PubMoreAction extends Action implements IMenuAction {
    /**
     * Built once in createView; it is reused as the overflow view on every attach, refresh and
     * resume.
     */
    private TBActionView moreView;

    private Context context;
    private String theme;
    private Page page;

    protected WMLMenu menu;

    /**
     * Reads the "replaceItems" array from the app's MenuItemCache and passes each entry's type,
     * title, logo, openUrl and eventName to updateMenuItem with the flag true. Does nothing while
     * menu is null. Any exception, including a failed cast when the cached value is not a
     * JSONArray, is logged and swallowed, so the menu keeps its current items.
     */
    private void loadReplaceItems() {
        if (menu != null) {
            try {
                MenuItemCache menuItemCache = page.getApp() != null ? page.getApp().getData(MenuItemCache.class) : null;
                if (menuItemCache != null) {
                    JSONArray replaceItems = (JSONArray) menuItemCache.get("replaceItems");
                    if (replaceItems != null) {
                        for (int i = 0; i < replaceItems.size(); i++) {
                            JSONObject original = replaceItems.getJSONObject(i);
                            String originalTag = original.getString("type");
                            String originalTitle = original.getString("title");
                            String originalIcon = original.getString("logo");
                            String originalUrl = original.getString("openUrl");
                            String originalEventName = original.getString("eventName");
                            menu.updateMenuItem(originalTag, originalTitle, originalIcon, originalUrl, originalEventName, true);
                        }
                    }
                }
            } catch (Exception e) {
                RVLogger.e("windmill", "onOverflowButtonClicked: ", e);
            }
        }
    }

    @Override
    public void showMenu() {
        if (menu != null) {
            menu.getPublicMenu().show();
        }
    }

    @Override
    public void hideMenu() {
        if (menu != null) {
            menu.getPublicMenu().hide();
        }

    }

    @Override
    public void resetMenuItems() {

    }

    /**
     * Rebuilds the items for the current page on the existing WMLMenu, then repeats the replace
     * and overflow steps of attachPage.
     */
    @Override
    public void refreshMenu() {
        if (menu != null) {
            menu.initMenu(page);
            loadReplaceItems();
            if (menu.getPublicMenu() != null) {
                menu.getPublicMenu().setCustomOverflow(moreView);
            }
        }
    }

    @Override
    public void attachPage(Page page) {
        this.page = page;
        // context is only set by createView, so calling it first lets the menu use that Activity.
        // Otherwise the top Activity from the environment service is used.
        if (context instanceof Activity) {
            menu = new WMLMenu((Activity) context);
        } else {
            Activity topActivity;
            topActivity = RVProxy.get(RVEnvironmentService.class).getTopActivity().get();

            menu = new WMLMenu(topActivity);
        }
        menu.initMenu(this.page);
        loadReplaceItems();
        // The overflow view is reattached after initMenu so the public menu uses moreView as its
        // button.
        if (menu.getPublicMenu() != null) {
            menu.getPublicMenu().setCustomOverflow(moreView);
        }
        // The recently used list is loaded at most once per app start: the "cache_recently_init"
        // flag written into the start params makes later attachPage calls skip it. Apps whose type
        // is "14" never load it.
        if (this.page != null && this.page.getApp() != null
                && !"14".equals(this.page.getApp().getAppType())
                && this.page.getApp().getStartParams() != null
                && TextUtils.isEmpty(this.page.getApp().getStartParams().getString("cache_recently_init"))) {
            menu.loadRecentlyLiteProgram(this.page);
            this.page.getApp().getStartParams().putString("cache_recently_init", "true");
        }
    }

    @Override
    public void addMenuItem(MENU_TYPE type) {

    }

    @Override
    public View createView(Context context) {
        // Kept for attachPage, which needs an Activity to build the menu.
        this.context = context;
        if (moreView == null) {
            moreView = (TBActionView) View.inflate(context, R.layout.triver_tb_more_view, null);
            // The 45 by 48 dp size is converted to pixels for the current screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(context, 45), CommonUtils.dip2px(context, 48));
            layoutParams.gravity = Gravity.CENTER;
            moreView.setLayoutParams(layoutParams);
        }
        return moreView;
    }

    @Override
    public void onPause() {
        if (menu != null) {
            menu.onPause();
        }
    }

    @Override
    public void onResume() {
        // Runs before the null check below because loadReplaceItems checks menu itself.
        loadReplaceItems();
        if (menu != null) {
            menu.onResume();
            if (menu.getPublicMenu() != null && moreView != null) {
                menu.getPublicMenu().setCustomOverflow(moreView);
                // On resume the icon color follows the theme, as in setStyle.
                if ("light".equals(theme)) {
                    moreView.setIconColor(Color.WHITE);
                } else {
                    moreView.setIconColor(Color.parseColor("#333333"));
                }
            }
        }
    }

    @Override
    public void setStyle(String theme) {
        // Stored so onResume can tint the icon again. Any theme other than "light" gives the
        // "#333333" color.
        this.theme = theme;
        if ("light".equals(this.theme)) {
            moreView.setIconColor(Color.WHITE);
        } else {
            int color = Color.parseColor("#333333");
            moreView.setIconColor(color);
        }
    }

    @Override
    public void removeMenuItem(MENU_TYPE type) {

    }

    /**
     * Bonus info sent before attachPage has created the menu is dropped.
     */
    protected void updateBonusInfo(BonusInfo bonusInfo){
        if (menu!=null){
            menu.setBonusInfo(bonusInfo);
        }
    }
}
