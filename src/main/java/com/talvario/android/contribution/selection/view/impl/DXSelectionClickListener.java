/*
 * Handles clicks from template views. A click whose first argument is the event name
 * selectGoodsItem and whose second is a JSON object is turned into a SelectionGoods, logged under
 * the page name and used to open the anchor editor from the given fragment. All other clicks are
 * ignored.
 */
package com.talvario.android.contribution.selection.view.impl;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.selection.helper.SelectionRouterHelper;
import com.talvario.android.contribution.selection.helper.SelectionUTHelper;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;

public class DXSelectionClickListener implements ClickListener {

    private final Fragment fragment;

    private final String pageName;

    public DXSelectionClickListener(Fragment fragment, String pageName) {
        this.fragment = fragment;
        this.pageName = pageName;
    }

    @Override
    public void onClick(@NonNull View view, @NonNull Object[] args, @Nullable TalvarioClickData clickData) {
        // Both the event name and its payload are needed, so shorter argument arrays are dropped,
        // and the name is matched without regard to case.
        if (args.length > 1) {
            Object first = args[0];
            Object second = args[1];
            if (first != null && "selectGoodsItem".equalsIgnoreCase(first.toString())) {
                if (second instanceof JSONObject) {
                    handleSelectGoods((JSONObject) second);
                }
            }
        }
    }

    private void handleSelectGoods(JSONObject jsonObject) {
        // fastjson maps the JSON fields onto SelectionGoods by property name.
        SelectionGoods selectionGoods = JSON.toJavaObject(jsonObject, SelectionGoods.class);
        SelectionUTHelper.trackGoodsClick(pageName, selectionGoods);
        SelectionRouterHelper.openEditAnchor(fragment, selectionGoods);
    }

}
