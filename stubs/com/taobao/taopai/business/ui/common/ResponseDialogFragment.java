package com.taobao.taopai.business.ui.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for the video SDK's ResponseDialogFragment: a dialog that answers whoever opened it,
 * the target fragment under its request code, or else an activity that implements
 * OnActivityResult under the request code kept in the arguments.
 */
public class ResponseDialogFragment extends DialogFragment {
    static final String KEY_REQUEST_CODE = "response-request-code";

    protected void sendResult(int resultCode, Intent data) {
        Fragment target = getTargetFragment();
        if (target != null) {
            target.onActivityResult(getTargetRequestCode(), resultCode, data);
            return;
        }
        Bundle args = getArguments();
        if (args != null && args.containsKey(KEY_REQUEST_CODE) && getActivity() instanceof OnActivityResult) {
            ((OnActivityResult) getActivity()).onActivityResult(args.getInt(KEY_REQUEST_CODE), resultCode, data);
        }
    }
}
