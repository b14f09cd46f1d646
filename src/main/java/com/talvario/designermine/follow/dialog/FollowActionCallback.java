/*
 * Handles the outcome of a follow or unfollow request sent by the dialog, reading the dialog's
 * package-visible fields. Failure is only logged; success shows a toast picked from the state
 * before the request, reports the new state to the status callback and dismisses the dialog.
 */
package com.talvario.designermine.follow.dialog;

import com.talvario.android.designerbusiness.follow.FollowService;
import com.talvario.designermine.R;
import com.talvario.log.DesignerLog;
import com.talvario.utils.ToastUtils;

class FollowActionCallback implements FollowService.FollowCallback {
    final FollowOptionDialog dialog;

    FollowActionCallback(FollowOptionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onFailure() {
        DesignerLog.error("FollowOptionDialog", "handle follow failed!");
    }

    @Override
    public void onSuccess() {
        DesignerLog.error("FollowOptionDialog", "handle follow succeed!");
        if (dialog.isAdded()) {
            ToastUtils.show(dialog.getContext(), dialog.mFollowed ? dialog.getString(R.string.unfollow_shop_success) : dialog.getString(R.string.follow_shop_success));
        }
        if (dialog.mFollowStatusCallback != null) {
            // mFollowed is not changed anywhere in this class, so its negation is the state the
            // request just set.
            dialog.mFollowStatusCallback.onFollowStatusChanged(!dialog.mFollowed);
        }
        dialog.dismissAllowingStateLoss();
    }

}
