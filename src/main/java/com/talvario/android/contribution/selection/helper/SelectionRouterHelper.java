/*
 * Routes selection actions from a fragment to the nearest ancestor that implements the matching
 * SelectionCenterRouter host interface, found with FragmentHelper.findAncestor. When no such
 * ancestor exists, each call does nothing.
 */
package com.talvario.android.contribution.selection.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.android.contribution.selection.interf.SelectionCenterRouter;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;
import com.talvario.base.utils.FragmentHelper;

public class SelectionRouterHelper {
    public static void openEditAnchor(@NonNull Fragment fragment, SelectionGoods goods) {
        // Null goods stop here, whereas openOutput forwards null unchanged.
        if (goods == null) {
            return;
        }
        SelectionCenterRouter.ISelectionEditAnchorHost host = FragmentHelper.findAncestor(fragment, SelectionCenterRouter.ISelectionEditAnchorHost.class);
        if (host != null) {
            host.editGoods(goods);
        }
    }

    public static void openMine(@NonNull Fragment fragment, @Nullable SelectionGoodsFilterTag filter) {
        SelectionCenterRouter.ISelectionMineHost host = FragmentHelper.findAncestor(fragment, SelectionCenterRouter.ISelectionMineHost.class);
        if (host != null) {
            // A null filter is passed through to the host as is.
            host.applyFilter(filter);
        }
    }

    public static void openOutput(@NonNull Fragment fragment, SelectionGoods goods) {
        SelectionCenterRouter.ISelectionOutput host = FragmentHelper.findAncestor(fragment, SelectionCenterRouter.ISelectionOutput.class);
        if (host != null) {
            // goods is forwarded without a null check.
            host.outputGoods(goods);
        }
    }
}
