/*
 * Deletes one share-history record once the user confirms. The adapter's long-press dialog passes
 * this object the adapter, the row's bean and the pressed view. When the handler runs, it sends a
 * delete request using the bean's id and closes the dialog at once. It then either removes the
 * bean's row from the adapter's shared list or shows a failure toast, using the view only for its
 * context.
 */
package com.talvario.designermine.sharehistory.rvadapter;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.android.designerbusiness.share.ShareHistoryBean;
import com.talvario.designermine.R;
import com.talvario.designermine.sharehistory.util.ShareHistoryUtil;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.utils.ToastUtils;

class DeleteConfirmListener implements BaseDialogInterface {
    final ShareHistoryNewAdapter adapter;
    final ShareHistoryBean bean;
    final View view;

    DeleteConfirmListener(ShareHistoryNewAdapter adapter, ShareHistoryBean bean, View view) {
        this.adapter = adapter;
        this.bean = bean;
        this.view = view;
    }

    @Override
    public void bindView(DialogFragment dialogFragment, View dialogView) {
        ShareHistoryUtil.deleteShareHistory(this.bean.id, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable throwable) {
                ToastUtils.showToast(DeleteConfirmListener.this.view.getContext(),
                        DeleteConfirmListener.this.view.getContext().getString(R.string.share_history_delete_failed));
            }

            @Override
            public void onSuccess(IMtopResponse response) {

                // The row is found again by its bean, since the list may have changed while the
                // request ran; a bean no longer listed removes nothing.
                int position = adapter.mDatas.indexOf(DeleteConfirmListener.this.bean);
                if (position >= 0) {
                    adapter.mDatas.remove(position);

                    adapter.notifyItemRemoved(position);
                    // Rows after the removed one change position, so they are rebound too: with 5
                    // rows and position 1 removed, the size becomes 4 and rows 1 to 3 are
                    // refreshed.
                    adapter.notifyItemRangeChanged(position, DeleteConfirmListener.this.adapter.mDatas.size() - position);
                }

                ToastUtils.showToast(DeleteConfirmListener.this.view.getContext(),
                        DeleteConfirmListener.this.view.getContext().getString(R.string.share_history_delete_succeed));
            }
        });
        // The dialog closes without waiting for the request, because the callbacks use the row
        // view's context rather than the dialog's; the state-loss variant avoids an exception when
        // the activity state is already saved.
        dialogFragment.dismissAllowingStateLoss();
    }
}
