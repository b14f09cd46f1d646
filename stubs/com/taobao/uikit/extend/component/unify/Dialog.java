/** Stand-in for the uikit widget library's Dialog: a plain stand-in with the members its callers use. */
package com.taobao.uikit.extend.component.unify;

public class Dialog {
    public static class DialogAction {
        public static final DialogAction POSITIVE = new DialogAction();
        public static final DialogAction NEGATIVE = new DialogAction();
    }

    /** A material dialog shown as a platform AlertDialog; its buttons call the callbacks the builder was given. */
    public static class TBMaterialDialog {
        private android.app.AlertDialog mDialog;

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        public interface SingleButtonCallback {
            void onClick(TBMaterialDialog dialog, DialogAction which);
        }

        public static class Builder {
            private final android.content.Context mContext;
            private CharSequence mTitle;
            private boolean mCancelable = true;
            private CharSequence mPositiveText;
            private CharSequence mNegativeText;
            private SingleButtonCallback mOnPositive;
            private SingleButtonCallback mOnNegative;

            public Builder(android.content.Context context) {
                mContext = context;
            }

            public Builder title(CharSequence title) { mTitle = title; return this; }

            public Builder theme(Theme theme) { return this; }

            public Builder cancelable(boolean cancelable) { mCancelable = cancelable; return this; }

            public Builder positiveText(CharSequence text) { mPositiveText = text; return this; }

            public Builder negativeText(CharSequence text) { mNegativeText = text; return this; }

            public Builder onPositive(SingleButtonCallback callback) { mOnPositive = callback; return this; }

            public Builder onNegative(SingleButtonCallback callback) { mOnNegative = callback; return this; }

            public TBMaterialDialog show() {
                final TBMaterialDialog result = new TBMaterialDialog();
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext)
                        .setTitle(mTitle).setCancelable(mCancelable);
                if (mPositiveText != null) {
                    builder.setPositiveButton(mPositiveText, (d, w) -> {
                        if (mOnPositive != null) mOnPositive.onClick(result, DialogAction.POSITIVE);
                    });
                }
                if (mNegativeText != null) {
                    builder.setNegativeButton(mNegativeText, (d, w) -> {
                        if (mOnNegative != null) mOnNegative.onClick(result, DialogAction.NEGATIVE);
                    });
                }
                result.mDialog = builder.show();
                return result;
            }
        }
    }

    public static class Theme {
        public static final Theme LIGHT = new Theme();
        public static final Theme DARK = new Theme();
    }
}
