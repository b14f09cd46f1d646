/*
 * Handles the delete action from an item's long-press popup by asking for confirmation for that
 * one entry. The wording depends on whether the fragment's collection id is "-1". Confirming hands
 * off to DeleteConfirmListener, which uses the listener's fragment and the entry and adapter
 * position held here.
 */
package com.talvario.designercollection;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.talvario.android.designerbusiness.delpop.DeletePopupView;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.utils.DialogUtils;

class DeleteConfirmCallback implements DeletePopupView.OnDeleteCallback {
    final ItemClickListener listener;
    final DesignerItemEntry entry;
    /**
     * Adapter position captured at long-press time; DeleteConfirmListener uses it for the row
     * notifications after removal.
     */
    final int position;

    DeleteConfirmCallback(ItemClickListener listener, DesignerItemEntry entry, int position) {
        this.listener = listener;
        this.entry = entry;
        this.position = position;
    }

    @Override
    public void onDelete() {
        DialogUtils.showConfirmDialog(listener.fragment.getContext(), TextUtils.equals("-1", listener.fragment.collectionId) ? "确定将此商品删除？未分类列表删除商品后需重新收藏，操作不可恢复。" : "确定将此商品移除？移除后不影响商品在其他专辑下的状态，操作不可恢复。",
                TextUtils.equals("-1", listener.fragment.collectionId) ? "删除" : "移除", "我再想想", new DeleteConfirmListener(this), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }
}
