/*
 * Builds a platform AlertDialog from the fragment's argument bundle and reports button clicks
 * through sendResult. The nested Builder records settings and writes them into that bundle in
 * fillArguments, and onCreateDialog reads the same keys back, so the KEY_ constants are shared by
 * both sides. Each text entry (message and button labels) can be stored either as a literal String
 * or as an int string resource id, and the reader checks the stored type to decide which
 * AlertDialog.Builder overload to call.
 */
package com.taobao.taopai.business.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.taobao.taopai.logging.Log;

public class AlertDialogFragment extends ResponseDialogFragment
        implements DialogInterface.OnClickListener {
    private static final String TAG = "AlertDialog";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), getTheme());

        // A String value is shown as literal text and an Integer is treated as a resource id; a
        // missing key or any other type leaves the dialog without a message.
        Object message = args.get(KEY_MESSAGE);
        if (message instanceof String) {
            builder.setMessage((String) message);
        } else if (message instanceof Integer) {
            builder.setMessage((Integer) message);
        }

        // A button is added only when its key is present, and all three buttons use this fragment
        // as their listener, so onClick receives the platform's button constant as which.
        Object positive = args.get(KEY_POSITIVE);
        if (positive instanceof String) {
            builder.setPositiveButton((String) positive, this);
        } else if (positive instanceof Integer) {
            builder.setPositiveButton((Integer) positive, this);
        }

        Object neutral = args.get(KEY_NEUTRAL);
        if (neutral instanceof String) {
            builder.setNeutralButton((String) neutral, this);
        } else if (neutral instanceof Integer) {
            builder.setNeutralButton((Integer) neutral, this);
        }

        Object negative = args.get(KEY_NEGATIVE);
        if (negative instanceof String) {
            builder.setNegativeButton((String) negative, this);
        } else if (negative instanceof Integer) {
            builder.setNegativeButton((Integer) negative, this);
        }

        AlertDialog dialog = builder.create();

        // The window feature is requested on the created dialog before it is returned, so it is
        // set before the dialog is shown.
        Object requestWindowFeature = args.get(KEY_REQUEST_WINDOW_FEATURE);
        if (requestWindowFeature instanceof Integer) {
            dialog.requestWindowFeature((Integer)requestWindowFeature);
        }

        // This is applied only when a Boolean was stored; otherwise the dialog keeps its default
        // touch-outside behaviour.
        Object canceledOnTouchOutside = args.get(KEY_CANCELED_ON_TOUCH_OUTSIDE);
        if (canceledOnTouchOutside instanceof Boolean) {
            dialog.setCanceledOnTouchOutside((Boolean)canceledOnTouchOutside);
        }

        return dialog;
    }

    /**
     * Shows the dialog, committing the transaction even if the state has already been saved.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        // The tag may be null, as MultiMediaAdapter passes. commitAllowingStateLoss does not throw
        // when state is already saved, but the add can be lost if the activity is later restored.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clicks that arrive while the fragment is not resumed are only logged, so no result is
        // sent for them.
        if (!isResumed()) {
            Log.w(TAG, "fragment is not resumed, dropping the dialog event");
            return;
        }
        // The result code is the platform button constant (for example BUTTON_POSITIVE is -1),
        // with no data.
        sendResult(which, null);
    }

    /**
     * Keys shared by Builder.fillArguments and onCreateDialog; renaming one side breaks the other.
     */
    static final String KEY_MESSAGE = "message";
    static final String KEY_POSITIVE = "positive";
    static final String KEY_NEGATIVE = "negative";
    static final String KEY_NEUTRAL = "neutral";
    static final String KEY_REQUEST_WINDOW_FEATURE = "request-window-feature";
    static final String KEY_CANCELED_ON_TOUCH_OUTSIDE = "canceled-on-touch-outside";

    /**
     * For each text, a non-null String field wins over the resource id, and a resource id of 0
     * means the entry is omitted.
     */
    public static class Builder extends FragmentBuilder<AlertDialogFragment> {
        private int messageRes;
        private String messageString;

        private int positiveRes;
        private String positiveString;

        private int negativeRes;
        private String negativeString;

        private int neutralRes;
        private String neutralString;

        /**
         * Boxed so that null means not set, and the key is then left out of the bundle.
         */
        private Integer requestWindowFeature;
        private Boolean canceledOnTouchOutside;

        public Builder setMessage(@StringRes int id) {
            messageRes = id;
            return this;
        }

        public Builder setPositiveButton(@StringRes int id) {
            positiveRes = id;
            return this;
        }

        public Builder setNegativeButton(@StringRes int id) {
            negativeRes = id;
            return this;
        }

        public Builder requestWindowFeature(int feature) {
            this.requestWindowFeature = feature;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean value) {
            this.canceledOnTouchOutside = value;
            return this;
        }

        @Override
        protected void fillArguments(Bundle args) {
            // The base class fills its own arguments first, and the keys below are then added to
            // the same bundle.
            super.fillArguments(args);
            if (messageString != null) {
                args.putString(KEY_MESSAGE, messageString);
            } else if (messageRes != 0) {
                args.putInt(KEY_MESSAGE, messageRes);
            }
            if (positiveString != null) {
                args.putString(KEY_POSITIVE, positiveString);
            } else if (positiveRes != 0) {
                args.putInt(KEY_POSITIVE, positiveRes);
            }
            if (neutralString != null) {
                args.putString(KEY_NEUTRAL, neutralString);
            } else if (neutralRes != 0) {
                args.putInt(KEY_NEUTRAL, neutralRes);
            }
            if (negativeString != null) {
                args.putString(KEY_NEGATIVE, negativeString);
            } else if (negativeRes != 0) {
                args.putInt(KEY_NEGATIVE, negativeRes);
            }
            if (requestWindowFeature != null) {
                args.putInt(KEY_REQUEST_WINDOW_FEATURE, requestWindowFeature);
            }
            if (canceledOnTouchOutside != null) {
                args.putBoolean(KEY_CANCELED_ON_TOUCH_OUTSIDE, canceledOnTouchOutside);
            }
        }

        @Override
        protected AlertDialogFragment newFragment() {
            return new AlertDialogFragment();
        }
    }
}
