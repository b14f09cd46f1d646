/*
 * A centered, rounded confirmation dialog with an optional title and message and two buttons, each
 * wired to a listener and closing the dialog after it. Callers fill in the nested Builder, and its
 * build() both constructs and shows the dialog. All texts and listeners are copied into final
 * fields at construction. onCreate then inflates the layout, styles the buttons, and sizes the
 * window.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.talvario.android.contribution.databinding.LayoutContributionConfirmDialogBinding;
import com.talvario.utils.DimensionUtil;

public class ContributionConfirmDialog extends AppCompatDialog {
    private final CharSequence title;
    private final CharSequence message;
    private final CharSequence cancelText;
    private final View.OnClickListener cancelListener;
    private final CharSequence confirmText;
    private final View.OnClickListener confirmListener;

    /**
     * Private, so instances come only from Builder.build(), which reads the builder's fields at
     * that moment.
     */
    private ContributionConfirmDialog(Context context, Builder builder) {
        super(context);
        title = builder.title;
        message = builder.message;
        cancelText = builder.cancelText;
        cancelListener = builder.cancelListener;
        confirmText = builder.confirmText;
        confirmListener = builder.confirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutContributionConfirmDialogBinding binding = LayoutContributionConfirmDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.contentLayout.setClipToOutline(true);
        // Clips the content to a rectangle rounded by 12dp, recomputed from the view's current
        // size whenever the outline is requested.
        binding.contentLayout.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(12.0f));
            }
        });
        // An empty or null title or message hides its view entirely, so the layout collapses
        // instead of showing a blank line.
        binding.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.titleText.setText(title);
        binding.messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        binding.messageText.setText(message);

        // An outlined pill: a half-dp stroke with a 19dp corner radius and no fill.
        GradientDrawable strokeGradientDrawable = new GradientDrawable();
        strokeGradientDrawable.setStroke(DimensionUtil.dpToPx(0.5f), 0xffe8ebf2);
        strokeGradientDrawable.setCornerRadius(DimensionUtil.dpToPx(19.0f));
        binding.cancelText.setBackground(strokeGradientDrawable);
        binding.cancelText.setText(confirmText);
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
                // The dialog is dismissed after the listener returns, even if the listener is
                // null, so listeners do not have to close it.
                dismiss();
            }
        });

        // A filled pill with the same 19dp radius as the outlined one, so both buttons share the
        // same shape.
        GradientDrawable fillGradientDrawable = new GradientDrawable();
        fillGradientDrawable.setColor(0xff33353b);
        fillGradientDrawable.setCornerRadius(DimensionUtil.dpToPx(19.0f));
        binding.confirmText.setBackground(fillGradientDrawable);
        binding.confirmText.setText(cancelText);
        binding.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                dismiss();
            }
        });


        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the rounded outline show. Full width with
            // wrap-content height keeps the dialog centered, and the background is dimmed to 60%.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.dimAmount = 0.6f;
            window.setAttributes(params);
        }
    }

    /**
     * Holds the optional texts and listeners; any that are not set stay null and are treated as
     * absent by onCreate.
     */
    public static class Builder {
        private final Context context;
        CharSequence title;
        CharSequence message;
        CharSequence cancelText;
        View.OnClickListener cancelListener;
        CharSequence confirmText;
        View.OnClickListener confirmListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancelButton(CharSequence buttonText, View.OnClickListener listener) {
            this.cancelText = buttonText;
            this.cancelListener = listener;
            return this;
        }

        public Builder setConfirmButton(CharSequence buttonText, View.OnClickListener listener) {
            this.confirmText = buttonText;
            this.confirmListener = listener;
            return this;
        }

        /**
         * Returns a dialog that is already showing; callers should not call show() again.
         */
        public ContributionConfirmDialog build() {
            ContributionConfirmDialog dialog = new ContributionConfirmDialog(context, this);
            dialog.show();
            return dialog;
        }
    }
}
