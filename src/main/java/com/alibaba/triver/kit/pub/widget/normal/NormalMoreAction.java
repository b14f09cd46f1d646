/*
 * Drives a title-bar overflow menu through a WMLMenu held in menu2, which is created when a page
 * is attached and rebuilt on refresh. After each build, and on every resume, entries cached under
 * "replaceItems" in the app's MenuItemCache are pushed into the menu. Show, dismiss, lifecycle and
 * share calls are forwarded to menu2 and do nothing before attachPage has run. Add, remove and
 * reset requests are accepted but have no effect.
 */
package com.alibaba.triver.kit.pub.widget.normal;

import android.app.Activity;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.MenuItemCache;
import com.alibaba.triver.kit.api.widget.ITitleView;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.pub.widget.WMLMenu;
import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;

public class NormalMoreAction extends PriCloseMoreAction {

    /**
     * Null until attachPage runs, so every method that uses it checks for null first.
     */
    protected WMLMenu menu2;

    public NormalMoreAction(ITitleView titleView) {
        super(titleView);
    }

    @Override
    public void addMenuItem(IMenuAction.MENU_TYPE type) {

    }

    @Override
    public void removeMenuItem(IMenuAction.MENU_TYPE type) {

    }

    @Override
    public void resetMenuItems() {

    }

    @Override
    public void dismissMenu() {
        if (menu2 != null) {
            menu2.getPublicMenu().hide();
        }
    }

    @Override
    public void showMenu() {
        if (menu2 != null) {
            menu2.getPublicMenu().show();
        }
    }

    /**
     * Each call builds a new menu. When context is not an Activity, the environment service's top
     * activity hosts the menu instead. Replacement items are applied only after initMenu, so they
     * reach the freshly built menu.
     */
    @Override
    public void attachPage(Page page) {
        this.page = page;
        if (context instanceof Activity) {
            menu2 = new WMLMenu((Activity)context);
        } else {
            menu2 = new WMLMenu(RVProxy.get(RVEnvironmentService.class).getTopActivity().get());
        }
        menu2.initMenu(this.page);
        addReplaceItems();
    }

    /**
     * Returns quietly when there is no menu, app, cache or array. Missing keys in an entry are
     * passed on as null.
     */
    private void addReplaceItems(){
        if(menu2 == null){
            return;
        }
        try {
            MenuItemCache data = null;
            if(page.getApp()!=null){
                data = page.getApp().getData(MenuItemCache.class);
            }
            if(data!=null){
                JSONArray replaceJson = (JSONArray) data.getValue("replaceItems");
                if(replaceJson== null){
                    return;
                }
                for(int i=0; i<replaceJson.size(); i++){
                    JSONObject jo = replaceJson.getJSONObject(i);
                    String type = jo.getString("type");
                    String title = jo.getString("title");
                    String logo = jo.getString("logo");
                    String openUrl = jo.getString("openUrl");
                    String eventName = jo.getString("eventName");
                    menu2.updateMenuItem(type,title,logo,openUrl,eventName,true);
                }
            }
        } catch (Exception e) {
            RVLogger.e("windmill", "onOverflowButtonClicked: ", e);
        }
    }

    @Override
    public void refreshMenu() {
        if (menu2 != null) {
            menu2.initMenu(page);
            addReplaceItems();
        }
    }

    @Override
    public void onResume() {
        // Re-reading the cache on each resume picks up replacement items stored while the page was
        // paused.
        addReplaceItems();

        if (menu2 != null) {
            menu2.onResume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (menu2 != null) {
            menu2.onPause();
        }

        super.onPause();
    }

    @Override
    public void shareApp() {
        if (menu2 != null) {
            menu2.registerShareReceiver();
        }
    }
}
