/*
 * Registers the shared public menu with two entries, a message entry and a home entry, each
 * opening the index page with its own tab query parameter and its own menu id.
 */
package com.taobao.homeai.utils;

import com.taobao.ihomed.R;
import com.taobao.uikit.actionbar.TBPublicMenu;
import com.taobao.uikit.actionbar.TBPublicMenuItem;

import java.util.ArrayList;

public class MenuUtil {

    public static boolean init = false;

    public static void addDefaultMenu(){
        ArrayList<TBPublicMenuItem> publicMenuItems = new ArrayList<>();

        TBPublicMenuItem.Builder msg = new TBPublicMenuItem.Builder();
        msg.setTitle("\ua08d:消息").setMessageMode(TBPublicMenuItem.MessageMode.NONE).setUTControlName("wangxin").setNavUrl("ihome://m.ihome.com/index?tab=message").setId(R.id.uik_menu_wangxin);
        TBPublicMenuItem msgItem = msg.build();
        // An entry whose builder returns null is left out, so TBPublicMenu.init may receive one
        // entry or none.
        if (msgItem != null) {
            publicMenuItems.add(msgItem);
        }


        TBPublicMenuItem.Builder home = new TBPublicMenuItem.Builder();
        home.setTitle("\ua01d:首页").setMessageMode(TBPublicMenuItem.MessageMode.NONE).setUTControlName("Home").setNavUrl("ihome://m.ihome.com/index?tab=home").setId(R.id.uik_menu_home);
        TBPublicMenuItem homeItem = home.build();
        if (homeItem != null) {
            publicMenuItems.add(homeItem);
        }

        TBPublicMenu.init(publicMenuItems);
        publicMenuItems.clear();
    }
}
