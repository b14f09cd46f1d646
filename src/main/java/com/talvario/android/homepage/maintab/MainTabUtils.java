/*
 * Helpers for one tab item: getFragmentProvider resolves its fragment provider through CCManager,
 * using the tab's tag as the module name, and trackTabClick sends click events through UTUtil.
 */
package com.talvario.android.homepage.maintab;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.cc.CCManager;
import com.talvario.interfaces.IFragmentProvider;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.Map;

public class MainTabUtils {

    @Nullable
    public static IFragmentProvider getFragmentProvider(@NonNull final MainTabModel.TabItem tabItem) {
        String moduleName = tabItem.getTag();
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }
        // If the call returns a value of another type, the cast throws ClassCastException; a null
        // result passes through as null.
        return (IFragmentProvider) CCManager.callForValue(moduleName, "__CommonAction_GET_FRAGMENT_PROVIDER", null, "__CommonKey_FRAGMENT_PROVIDER");
    }

    public static void trackTabClick(@NonNull final MainTabModel.TabItem tabItem) {
        Map<String, String> args = new HashMap<>();
        // The label text is used for tabName when present; the tag is used only when the item has
        // no text.
        args.put("tabName", tabItem.getText() != null ? tabItem.getText().getText() : tabItem.getTag());
        UTUtil.clickEventTrack("Page_designerHome", "hsDesignerApp.home.bottomTab", args);
        // An extra event is sent only for the pickUp tag.
        if (TextUtils.equals(tabItem.getTag(), MainTabConfig.TAG_PICKUP)) {
            UTUtil.clickEventTrack("Page_collectionCenter", "collectionCenterBarClick", null);
        }
    }
}
