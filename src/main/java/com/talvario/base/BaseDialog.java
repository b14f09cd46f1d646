/*
 * Collects title, message and button settings through chained setters and applies them to the
 * inflated layout only in onCreate, so setters called after the dialog is first created or shown
 * do not update its views. The title and message are hidden when empty. The cancel button and its
 * divider appear only after a non-empty cancel text was given. Touching outside and pressing back
 * both do nothing, so the dialog closes only through the button listeners or the cancel button's
 * default.
 */
package com.talvario.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.taobao.ihomed.ihomed_framework.R;

/**
 * Base Dialog
 *
 * <li> Customer UI </li>
 *
 */
public class BaseDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private TextView sureButton;
    private TextView cancelButton;
    private View dividerLine;
    private DialogInterface.OnClickListener sureListener;
    private DialogInterface.OnClickListener cancelListener;
    private boolean hasCancelButton;
    private String cancelText;
    private CharSequence title;
    private CharSequence sureText;
    private CharSequence message;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.Theme_BaseDialog);
    }

    /**
     * Null or empty text is ignored as a whole, so the listener is dropped too and the cancel
     * button stays hidden.
     */
    public BaseDialog setCancelButton(String text, OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            hasCancelButton = true;
            cancelText = text;
            cancelListener = listener;
        }
        return this;
    }

    public BaseDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public BaseDialog setSureButton(String sureText, OnClickListener listener) {
        this.sureText = sureText;
        this.sureListener = listener;
        return this;
    }

    public BaseDialog setDialogTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.designer_dialog_base);

        titleView = findViewById(R.id.tv_title);
        messageView = findViewById(R.id.tv_content);
        sureButton = findViewById(R.id.btn_sure);
        cancelButton = findViewById(R.id.btn_cancel);
        dividerLine = findViewById(R.id.line);

        // The divider and the cancel button share one visibility, so a lone sure button shows no
        // separator.
        dividerLine.setVisibility(hasCancelButton ? View.VISIBLE : View.GONE);
        cancelButton.setVisibility(hasCancelButton ? View.VISIBLE : View.GONE);

        // Without custom text the cancel button keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }

        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        sureButton.setText(sureText);
        // The sure button never dismisses by itself; with no listener a click does nothing. The
        // listener receives the clicked view's id as its second argument, not a DialogInterface
        // button constant.
        sureButton.setOnClickListener(view -> {
            if (sureListener == null) {
                return;
            }
            sureListener.onClick(BaseDialog.this, view.getId());
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(BaseDialog.this, v.getId());
                } else {
                    // With no cancel listener the button cancels the dialog, which also dismisses
                    // it.
                    BaseDialog.this.cancel();
                }
            }
        });
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        // Together with the empty onBackPressed below, this leaves the buttons as the only way
        // out.
        setCanceledOnTouchOutside(false);

        if (getWindow() != null) {
            setUpWindow(getWindow());
        }
    }

    /**
     * Lets a subclass size and place the dialog's window; called at the end of onCreate.
     */
    public void setUpWindow(Window window) {
    }

    /**
     * Swallows the back key, so back never cancels this dialog.
     */
    @Override
    public void onBackPressed() {
        /* Not responding */
    }

}
