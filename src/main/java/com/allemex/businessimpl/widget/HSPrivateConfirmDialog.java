/*
 * Shows a confirmation dialog whose message is rendered from HTML, with its links opened through
 * an ACTION_VIEW intent. A Builder collects texts and listeners and passes itself to the
 * constructor, which sizes the window. onCreate inflates the binding, replaces each anchor span in
 * the message with a clickable span that has no underline, and wires both buttons to run their
 * listener and then dismiss. The Builder is dropped in onStop, after which the buttons only
 * dismiss.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.text.HtmlCompat;

import com.allemex.businessimpl.R;
import com.allemex.businessimpl.databinding.HsDialogPrivateConfirmBinding;
import com.talvario.commonview.interf.IDialogKit;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.WindowUtils;

/**
 * description: 支持 html 格式输出
 */
public class HSPrivateConfirmDialog extends AppCompatDialog {

    /**
     * Source of every text and listener read in onCreate. onStop sets it to null, so each click
     * handler checks it for null first.
     */
    public Builder builder;

    /**
     * Created in onCreate, so it is null until the dialog is first shown.
     */
    public HsDialogPrivateConfirmBinding binding;

    public HSPrivateConfirmDialog(@NonNull Context context, Builder builder) {
        super(context, R.style.HSDialogTheme);

        this.builder = builder;
        setUpWindow();

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HsDialogPrivateConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.getRoot().setBackground(confirmDialogBg());
        binding.btnConfirmDialogConfirm.getPaint().setFakeBoldText(true);
        binding.btnConfirmDialogCancel.getPaint().setFakeBoldText(true);
        // Without a Builder the layout's defaults stay and the buttons get no listeners.
        if (builder == null) {
            return;
        }
        binding.tvConfirmDialogTitle.setText(builder.title);
        binding.tvConfirmDialogTitle.setVisibility(TextUtils.isEmpty(builder.title) ? View.GONE : View.VISIBLE);

        // Legacy mode separates block elements such as paragraphs with blank lines. A null message
        // becomes the string "null" here, but the view is still hidden below, because that
        // visibility check reads builder.message.
        Spanned spanned = HtmlCompat.fromHtml(String.valueOf(builder.message), HtmlCompat.FROM_HTML_MODE_LEGACY);
        // Copied into a SpannableString so that spans can be removed and added.
        SpannableString spannableString = new SpannableString(spanned);
        URLSpan[] urlSpans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        // Each anchor's URLSpan is replaced with a ClickableSpan over the same range. Removing the
        // URLSpan first leaves one click handler per link.
        for (URLSpan  urlSpan: urlSpans) {

            int start = spannableString.getSpanStart(urlSpan);
            int end = spannableString.getSpanEnd(urlSpan);
            spannableString.removeSpan(urlSpan);

            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the anchor's URL with an ACTION_VIEW intent, started from the text
                    // view's own context.
                    Uri uri = Uri.parse(urlSpan.getURL());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    widget.getContext().startActivity(intent);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The superclass applies the link colour and an underline; only the underline
                    // is turned off here.
                    ds.setUnderlineText(false);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        binding.tvConfirmDialogMessage.setText(spannableString);
        // LinkMovementMethod routes taps to the ClickableSpans. Without it the links do not
        // respond.
        binding.tvConfirmDialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvConfirmDialogMessage.setVisibility(TextUtils.isEmpty(builder.message) ? View.GONE : View.VISIBLE);

        // An empty or null button text hides that button, so a one-button dialog comes from
        // leaving one text unset.
        binding.btnConfirmDialogConfirm.setVisibility(TextUtils.isEmpty(builder.confirmText) ? View.GONE : View.VISIBLE);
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
        // Drops the caller's listeners once the dialog stops. Texts already set stay in the views.
        builder = null;
    }

    @Override
    public void show() {
        // Any Throwable raised while showing is printed rather than thrown to the caller.
        try {
            super.show();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Makes the dialog 78% of the x size from WindowUtils.getWindowSize(), sets its height to wrap
     * its content, centers it, and removes the decor view's padding. For example, a width of 720
     * gives 561.6, which the cast truncates to 561.
     */
    public final void setUpWindow() {
        Window window = this.getWindow();
        if (null == window) {
            return;
        }
        View decorView = window.getDecorView();
        decorView.setPadding(0,0,0,0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        int width = (int)(WindowUtils.getWindowSize().x * 0.78F);
        layoutParams.width = width;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Fluent holder whose setters each return the same Builder. The message may contain HTML,
     * which onCreate parses.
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
         * The dialog keeps this Builder instance itself, so later changes to it before onCreate
         * show up in the dialog.
         */
        public HSPrivateConfirmDialog build(Context context) {
            return new HSPrivateConfirmDialog(context, this);
        }

    }

    /**
     * Builds a new white background with a 12 dp corner radius, converted by DimensionUtil.dip2px,
     * on every call.
     */
    public static Drawable confirmDialogBg() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(DimensionUtil.dip2px(12.0F));
        return gradientDrawable;
    }

}
