/*
 * Handles the confirm button for deleting one item from the collection list. It asks the
 * fragment's view model to unbind the entry, then removes the entry from the fragment's selection
 * and data lists. After that it updates the adapter and the header count at once, without waiting
 * for the unbind result. It reaches the fragment, the entry and the adapter position through the
 * callback it is built with.
 */
package com.talvario.designercollection;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.talvario.android.designerbusiness.toast.DesignerToast;
import com.talvario.base.arch.Event;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteConfirmCallback callback;

    DeleteConfirmListener(DeleteConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The unbind request is sent before the local lists change.
        callback.listener.fragment.viewModel.unbindItem(callback.entry);
        // Only a selected entry can be in selectedList, so only then is the operation bar's
        // selection posted again.
        if (callback.entry.selected) {
            callback.listener.fragment.selectedList.remove(callback.entry);
            callback.listener.fragment.viewModel.getDesignerItems().setValue(new Event<>(callback.listener.fragment.selectedList));
        }
        callback.listener.fragment.dataList.remove(callback.entry);
        callback.listener.fragment.adapter.notifyItemRemoved(callback.position);
        // Rows after the removed one get rebound to their new positions; if the list drops from 10
        // to 9 at position 4, rows 4 to 8 are refreshed.
        callback.listener.fragment.adapter.notifyItemRangeChanged(callback.position, callback.listener.fragment.dataList.size() - callback.position);
        callback.listener.fragment.updateTopItemCount(1);
        dialog.dismiss();
        DesignerToast.showToast(callback.listener.fragment.getContext(), TextUtils.equals("-1", callback.listener.fragment.collectionId) ? "删除成功" : "移除成功");
    }
}
