/*
 * Builds and shows a permission prompt as a DialogFragment whose width follows the screen. Callers
 * create it through the nested Builder, which picks the alert or setting subclass by type and
 * fills the instance fields through private setters. onAttach stores the context and theme.
 * onCreateView inflates the subclass layout and binds the title, content and confirm texts.
 * onStart sizes the root and header views from the screen width, so it relies on both earlier
 * callbacks having run. Cancel, dismiss and confirm each run the caller's listener before the base
 * behaviour.
 */
package com.taobao.tao.util.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.taobao.taobaocompat.R;

public abstract class PermissionDialog extends DialogFragment {

    /**
     * These are the type codes Builder accepts, and the chosen code is also used as the fragment
     * tag in show.
     */
    public static final int TYPE_EXPLAIN = 1;
    public static final int TYPE_SETTING = 2;

    private Context mContext = null;
    private DialogInterface.OnCancelListener mCancelListener = null;
    private View.OnClickListener mConfirmListener = null;
    private CharSequence mConfirmText = null;
    private CharSequence mContent = null;
    private DialogInterface.OnDismissListener mDismissListener = null;
    private DialogInterface.OnShowListener mShowListener = null;
    private CharSequence mTitle = null;
    private int mType;
    /**
     * -1 marks that no string resource was given. Each text holds either a resource id or a
     * CharSequence, because the setter for one form clears the other.
     */
    private int mTitleRes = -1;
    private int mContentRes = -1;
    private int mConfirmTextRes = -1;
    /**
     * Both default to false, so unless the builder enables them, neither the back key nor an
     * outside touch cancels the dialog.
     */
    private boolean cancelAble = false;
    private boolean cancelOutside = false;
    /**
     * Set in onCreateView and resized in onStart.
     */
    private View rootView;
    private ImageView imgTop;
    private View viewImgBg;

    private void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        mCancelListener = cancelListener;
    }

    private void setConfirmListener(View.OnClickListener confirmListener) {
        mConfirmListener = confirmListener;
    }

    private void setConfirmText(@NonNull CharSequence confirmText) {
        mConfirmText = confirmText;
        mConfirmTextRes = -1;
    }

    private void setContent(@NonNull CharSequence content) {
        mContent = content;
        mContentRes = -1;
    }

    private void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    private void setShowListener(DialogInterface.OnShowListener showListener) {
        mShowListener = showListener;
    }

    private void setTitle(@NonNull CharSequence title) {
        mTitle = title;
        mTitleRes = -1;
    }

    private void setType(int type) {
        mType = type;
    }

    /**
     * The layout inflated in onCreateView must contain views with the ids imgTop, viewImgBg,
     * txtConfirm, txtTitle and txtContent, because they are looked up and used without null
     * checks.
     */
    protected abstract int getRootViewResId();

    /**
     * Ratio of header image height to dialog width, applied in onStart.
     */
    protected abstract float getTopScale();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
        // setStyle has to run before the dialog is created, which is why it happens at attach
        // time. It removes the window title and applies the permission dialog theme.
        setStyle(STYLE_NO_TITLE, R.style.PermissionDialogTheme);
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The caller's listener runs before the base class handles the cancel.
        if (mCancelListener != null) {
            mCancelListener.onCancel(dialog);
        }
        super.onCancel(dialog);
    }

    protected void onConfirmClick(View view) {
        if (mConfirmListener != null) {
            mConfirmListener.onClick(view);
        }
        // Allowing state loss lets the confirm button close the dialog even after the host's state
        // has been saved, where a plain dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Builder settings are copied onto the dialog only here, when the view is built. Calling
        // setCancelAble or setCancelOutside later does not change a dialog that already has its
        // view.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setOnShowListener(mShowListener);
            dialog.setCancelable(cancelAble);
            dialog.setCanceledOnTouchOutside(cancelOutside);
        }
        // Keeps the fragment's own cancelable flag in step with the dialog's.
        super.setCancelable(cancelAble);
        rootView = inflater.inflate(getRootViewResId(), container, false);
        imgTop = rootView.findViewById(R.id.imgTop);
        viewImgBg = rootView.findViewById(R.id.viewImgBg);
        TextView confirm = rootView.findViewById(R.id.txtConfirm);
        TextView title = rootView.findViewById(R.id.txtTitle);
        TextView content = rootView.findViewById(R.id.txtContent);
        // Clicks are routed through onConfirmClick so that subclasses can override it.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onConfirmClick(view);
            }
        });
        // The setters clear the other form, so at most one check of each pair below applies. If
        // neither is set, the layout's own text stays.
        if (mTitle != null) {
            title.setText(mTitle);
        }
        if (mTitleRes != -1) {
            title.setText(mTitleRes);
        }
        if (mContent != null) {
            content.setText(mContent);
        }
        if (mContentRes != -1) {
            content.setText(mContentRes);
        }
        if (mConfirmText != null) {
            confirm.setText(mConfirmText);
        }
        if (mConfirmTextRes != -1) {
            confirm.setText(mConfirmTextRes);
        }
        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mDismissListener != null) {
            mDismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // With a 1080 px wide screen the root becomes 864 px wide. With the alert ratio the header
        // image is 864 × 0.388316151 = 335 px high after truncation, and the background strip is
        // 167 px.
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.width = (int) (displayMetrics.widthPixels * 0.8);
        rootView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams imgTVL = imgTop.getLayoutParams();
        imgTVL.width = layoutParams.width;
        imgTVL.height = (int) (layoutParams.width * getTopScale());
        imgTop.setLayoutParams(imgTVL);
        ViewGroup.LayoutParams bgVL = viewImgBg.getLayoutParams();
        bgVL.width = layoutParams.width;
        // Integer division, so an odd image height rounds down.
        bgVL.height = imgTVL.height / 2;
        viewImgBg.setLayoutParams(bgVL);
    }

    public void setCancelAble(boolean cancelAble) {
        this.cancelAble = cancelAble;
    }

    public void setCancelOutside(boolean cancelOutside) {
        this.cancelOutside = cancelOutside;
    }

    /**
     * The tag is "1" for TYPE_EXPLAIN and "2" for TYPE_SETTING.
     */
    public void show(@NonNull FragmentManager manager) {
        super.show(manager, String.valueOf(mType));
    }

    private void setConfirmText(int confirmTextRes) {
        mConfirmTextRes = confirmTextRes;
        mConfirmText = null;
    }

    private void setContent(int contentRes) {
        mContentRes = contentRes;
        mContent = null;
    }

    private void setTitle(int titleRes) {
        mTitleRes = titleRes;
        mTitle = null;
    }

    /**
     * Fluent builder that holds one dialog instance from construction and writes each setting
     * straight into it. Being nested in the same class lets it call the dialog's private setters.
     */
    public static class Builder {

        private PermissionDialog dialog = null;

        /**
         * Any type other than TYPE_EXPLAIN or TYPE_SETTING throws UnsupportedOperationException,
         * so no builder exists without a dialog.
         */
        public Builder(int type) {
            switch (type) {
                case TYPE_EXPLAIN:
                    dialog = new PermissionAlertDialog();
                    break;
                case TYPE_SETTING:
                    dialog = new PermissionSettingDialog();
                    break;
                default:
                    throw new UnsupportedOperationException("The dialog type is unsupported!");
            }
            dialog.setType(type);
        }

        @NonNull
        public PermissionDialog build() {
            return dialog;
        }

        @NonNull
        public Builder setCancelListener(DialogInterface.OnCancelListener cancelListener) {
            dialog.setCancelListener(cancelListener);
            return this;
        }

        @NonNull
        public Builder setCancelOutside(boolean cancelOutside) {
            dialog.setCancelOutside(cancelOutside);
            return this;
        }

        @NonNull
        public Builder setCancelable(boolean cancelAble) {
            dialog.setCancelAble(cancelAble);
            return this;
        }

        @NonNull
        public Builder setConfirmListener(View.OnClickListener confirmListener) {
            dialog.setConfirmListener(confirmListener);
            return this;
        }

        /**
         * The CharSequence and resource overloads of each text clear one another, so whichever is
         * called last decides what is shown.
         */
        @NonNull
        public Builder setConfirmText(@NonNull CharSequence confirmText) {
            dialog.setConfirmText(confirmText);
            return this;
        }

        @NonNull
        public Builder setContent(@NonNull CharSequence content) {
            dialog.setContent(content);
            return this;
        }

        @NonNull
        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            dialog.setDismissListener(dismissListener);
            return this;
        }

        @NonNull
        public Builder setShowListener(DialogInterface.OnShowListener showListener) {
            dialog.setShowListener(showListener);
            return this;
        }

        @NonNull
        public Builder setTitle(@NonNull CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        @NonNull
        public Builder setConfirmText(int confirmTextRes) {
            dialog.setConfirmText(confirmTextRes);
            return this;
        }

        @NonNull
        public Builder setContent(int contentRes) {
            dialog.setContent(contentRes);
            return this;
        }

        @NonNull
        public Builder setTitle(int titleRes) {
            dialog.setTitle(titleRes);
            return this;
        }
    }

}
