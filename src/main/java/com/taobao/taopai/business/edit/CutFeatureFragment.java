/*
 * Fragment that hands its view and edit model to a TPCutFeatureManager, forwards playback time to
 * it, and guards deletion with a confirmation dialog. The manager exists only after
 * onActivityCreated. onBeforeDelete shows the dialog under REQUEST_CODE_CONFIRM_DELETE, and
 * onActivityResult calls the manager's delete only when that request returns RESULT_OK.
 */
package com.taobao.taopai.business.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.edit.cut.TPCutFeatureManager;
import com.taobao.taopai.business.ui.common.AlertDialogFragment;
import com.taobao.taopai.business.util.TPUTUtil;

public class CutFeatureFragment extends TPEditFeatureBaseFragment {

    private static final int REQUEST_CODE_CONFIRM_DELETE = 1;

    private TPCutFeatureManager cutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tp_edit_cut_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in onCreateView because it needs getView(), which is set only
        // after onCreateView has returned.
        cutManager = new TPCutFeatureManager(this, getView(), getModel());
    }

    @Override
    void utTabVisible() {
        TPUTUtil.cutEntryClick();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onTimeChanged(long millis) {
        // Time updates that arrive before the manager exists are dropped.
        if (cutManager != null) {
            cutManager.onTimeChanged(millis);
        }
    }


    public void onBeforeDelete() {
        FragmentManager fm = getFragmentManager();
        // Tapping outside does not dismiss the dialog, and showAllowingStateLoss lets it show even
        // after the fragment's state is saved.
        new AlertDialogFragment.Builder()
                .setPositiveButton(R.string.tp_common_confirm)
                .setNegativeButton(R.string.tp_common_cancel)
                .setMessage(R.string.taopai_cut_delete_confirm)
                .setCanceledOnTouchOutside(false)
                .requestWindowFeature(Window.FEATURE_NO_TITLE)
                .get(this, REQUEST_CODE_CONFIRM_DELETE)
                .showAllowingStateLoss(fm, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CONFIRM_DELETE:
                if (Activity.RESULT_OK == resultCode) {
                    cutManager.onConfirmDelete();
                }
                break;
            default:
                // Request codes other than the delete confirmation go to the base class unchanged.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
