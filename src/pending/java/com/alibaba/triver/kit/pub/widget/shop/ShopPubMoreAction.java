/*
 * Extends PubMoreAction's s(Page) to set the public menu's feedback item to a fixed navigation URL
 * and to attach app details to the menu as its default page user info. After the parent method
 * runs, it builds a Bundle that holds the app id and a nested "ZSUserHelper" bundle. That nested
 * bundle carries an "extraInfo" JSON object and the app's start URL. It then looks up the feedback
 * item and pushes both updates. It returns early, making neither update, when the page or its app
 * is null, when c or its public menu is null, or when the feedback item is not found.
 */
package com.alibaba.triver.kit.pub.widget.shop;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.pub.widget.pub.PubMoreAction;
import com.taobao.uikit.actionbar.TBPublicMenu;
import com.taobao.uikit.actionbar.TBPublicMenuItem;

public class ShopPubMoreAction extends PubMoreAction {

    @Override
    public void s(Page page) {
        // The parent method runs first, before the null checks, so it also receives a null page.
        super.s(page);
        if(page == null || page.getApp() == null){
            return;
        }

        TinyApp tinyApp = page.getApp();
        Bundle bundle = new Bundle();
        Bundle userBundle = new Bundle();
        JSONObject extraInfo = new JSONObject();
        extraInfo.put("appId", tinyApp.getAppId());
        extraInfo.put("appName", tinyApp.getAppName());
        extraInfo.put("appLogo", tinyApp.k());
        extraInfo.put("appVersion", tinyApp.getAppVersion());
        extraInfo.put("frameType", tinyApp.l());
        extraInfo.put("bizType", tinyApp.getAppType());
        extraInfo.put("subBizType", tinyApp.c());
        // Stores "wml" when tinyApp.n() returns true and "rv" otherwise.
        extraInfo.put("appType", tinyApp.n() ? "wml" : "rv");
        extraInfo.put("templateId", tinyApp.j());
        extraInfo.put("fromPage", CommonUtils.c(page));
        // putSerializable accepts the object because fastjson's JSONObject implements
        // Serializable, and a reader gets it back under the key "extraInfo".
        userBundle.putSerializable("extraInfo", extraInfo);
        userBundle.putString("fromPage", tinyApp.getStartUrl());
        bundle.putBundle("ZSUserHelper", userBundle);
        bundle.putString("appId", tinyApp.getAppId());
        // The bundles are already built at this point, so a missing menu simply discards them.
        if(c == null || c.getPublicMenu() == null ){
            return;
        }
        c.getPublicMenu();
        TBPublicMenuItem item = TBPublicMenu.getPublicMenu(R.id.uik_menu_feedback);
        if(item == null){
            return;
        }
        String feedbackNavUrl = "https://market.example/markets/client/feedback_home?wh_weex=true";
        item.setNavUrl(feedbackNavUrl);
        // The outer bundle is passed, so the JSON sits two levels down: bundle, then
        // "ZSUserHelper", then "extraInfo".
        c.getPublicMenu().setDefaultPageUserInfo(bundle);
        c.getPublicMenu();
        TBPublicMenu.updatePublicMenu(item, false);
    }
}
