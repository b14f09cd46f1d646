package com.taobao.taopai.business.module.smartR;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.taobao.taopai.business.ui.common.FragmentBuilder;
import com.taobao.taopai.business.ui.common.ResponseDialogFragment;

/**
 * Stand-in for the video SDK's goods chooser: asks whether to take the recommended goods or to add
 * goods by hand, and answers with RESULT_MANUAL (100) or RESULT_RECOMMEND (1).
 */
public class GoodsChooseDialogFragment extends ResponseDialogFragment {
    public static final int RESULT_RECOMMEND = 1;
    public static final int RESULT_MANUAL = 100;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setPositiveButton("智能推荐", (dialog, which) -> sendResult(RESULT_RECOMMEND, null))
                .setNegativeButton("手动添加", (dialog, which) -> sendResult(RESULT_MANUAL, null))
                .create();
    }

    public static class Builder extends FragmentBuilder<GoodsChooseDialogFragment> {
        @Override
        protected GoodsChooseDialogFragment newFragment() {
            return new GoodsChooseDialogFragment();
        }
    }
}
