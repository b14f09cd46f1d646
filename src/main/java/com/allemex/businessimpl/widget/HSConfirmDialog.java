/*
 * Shows a centered modal confirmation dialog whose title, message and two buttons come from a
 * Builder. The Builder collects texts and click listeners, and build passes the Builder itself to
 * the constructor, which sizes the window at once. onCreate then inflates the binding and applies
 * the Builder's values. Each button runs its listener, if one was given, and then dismisses the
 * dialog. The dialog holds the Builder until onStop clears it; after that the buttons only
 * dismiss.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.allemex.businessimpl.R;
import com.allemex.businessimpl.databinding.HsDialogConfirmBinding;
import com.talvario.commonview.interf.IDialogKit;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.WindowUtils;

public class HSConfirmDialog extends AppCompatDialog {

    /**
     * Source of every text and listener read in onCreate. onStop sets it to null, so each click
     * handler checks it for null first.
     */
    public Builder builder;

    /**
     * Created in onCreate, so it is null until the dialog is first shown.
     */
    public HsDialogConfirmBinding binding;

    public HSConfirmDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.HSDialogTheme);

        this.builder = builder;
        // Window attributes are set here in the constructor, so they are already in place when
        // show first adds the window.
        setUpWindow();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HsDialogConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.getRoot().setBackground(confirmDialogBg());
        binding.btnConfirmDialogConfirm.getPaint().setFakeBoldText(true);
        binding.btnConfirmDialogCancel.getPaint().setFakeBoldText(true);
        // Without a Builder the layout's default texts stay, and no click listeners are attached,
        // so taps on the buttons do nothing.
        if (builder == null) {
            return;
        }
        binding.tvConfirmDialogTitle.setText(builder.title);
        // An empty or null title hides the view, so no blank row takes space. The message and both
        // buttons below follow the same rule.
        binding.tvConfirmDialogTitle.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);

        binding.tvConfirmDialogMessage.setText(builder.message);
        binding.tvConfirmDialogMessage.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);

        binding.btnConfirmDialogConfirm.setVisibility(TextUtils.isEmpty(builder.confirmText) ? View.GONE : View.VISIBLE);
        // A non-empty confirm text shows the button with that label, and an empty or null one
        // hides it entirely. Leaving one button text unset therefore gives a one-button dialog.
        if (!TextUtils.isEmpty(builder.confirmText)) {
            binding.btnConfirmDialogConfirm.setText(builder.confirmText);
        }
        // The caller's listener runs before dismiss, and the dialog is dismissed even when no
        // listener was set.
        binding.btnConfirmDialogConfirm.setOnClickListener(v -> {
            if (builder != null && builder.onConfirm != null) {
                builder.onConfirm.onClick();
            }
            dismiss();
        });

        binding.btnConfirmDialogCancel.setVisibility(TextUtils.isEmpty(builder.cancelText) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(builder.cancelText)) {
            binding.btnConfirmDialogCancel.setText(builder.cancelText);
        }
        binding.btnConfirmDialogCancel.setOnClickListener(v -> {
            if (builder != null && builder.onCancel != null) {
                builder.onCancel.onClick();
            }
            dismiss();
        });

    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping the Builder releases the caller's listeners once the dialog stops. The texts
        // already placed in the views remain.
        builder = null;
    }

    @Override
    public void show() {
        // Any Throwable raised while showing is printed rather than thrown, so callers need no try
        // block around show.
        try {
            super.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Makes the dialog 78% of the x size from WindowUtils.getWindowSize(), sets its height to wrap
     * its content, centers it, and removes the decor view's padding. For example, a width of 1080
     * gives 842.4, which the int cast truncates to 842.
     */
    public final void setUpWindow() {
        Window window = this.getWindow();
        if (null == window) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = (int) (WindowUtils.getWindowSize().x * 0.78F);
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Fluent holder for the dialog's content. Each setter returns the same Builder. A text left
     * null hides its view, and a listener left null is skipped.
     */
    public static class Builder {
        public CharSequence title, message, confirmText, cancelText;
        public IDialogKit.OnDialogClickListener onConfirm, onCancel;

        public Builder() {
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setConfirmText(CharSequence confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(CharSequence cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOnConfirm(IDialogKit.OnDialogClickListener onConfirm) {
            this.onConfirm = onConfirm;
            return this;
        }

        public Builder setOnCancel(IDialogKit.OnDialogClickListener onCancel) {
            this.onCancel = onCancel;
            return this;
        }

        /**
         * The dialog keeps this Builder instance itself, so changes made to it before onCreate
         * runs change what is shown.
         */
        public HSConfirmDialog build(Context context) {
            return new HSConfirmDialog(context, this);
        }

    }

    /**
     * Builds a white background whose 12 dp corner radius is converted by DimensionUtil.dip2px.
     * Each call creates a new drawable, so no two dialogs share one.
     */
    public static Drawable confirmDialogBg() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(DimensionUtil.dip2px(12.0F));
        return gradientDrawable;
    }

}
