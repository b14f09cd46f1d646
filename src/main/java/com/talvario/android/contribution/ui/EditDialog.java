/*
 * A dialog with one text field, a title, a hint, and confirm and cancel buttons. The setters store
 * the title, hint and content in fields and also push them into the views once those exist, so
 * they can be called before or after the dialog is created. onCreate inflates the layout, applies
 * the stored values, focuses the field and asks for the soft keyboard. Both buttons hide the
 * keyboard and then call the listener; the dialog does not dismiss itself, so the listener has to
 * close it.
 */
package com.talvario.android.contribution.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.android.contribution.R;

public class EditDialog extends Dialog {

    private View cancelButton, sureButton;
    private EditText editText;

    private TextView titleView;

    private OnClickListener onClickListener;
    private String title, hint, content;

    /**
     * Uses editText, so it only works after onCreate has assigned it.
     */
    void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public EditDialog(@NonNull Context context) {
        super(context, R.style.Theme_EditDialog);
    }

    /**
     * The stored value is what onCreate writes into the field. After creation, the field is also
     * updated directly.
     */
    public void setContent(String content) {
        this.content = content;
        if (editText != null) {
            editText.setText(content);
        }
    }

    public void setEditHint(String hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setDialogListener(OnClickListener dialogListener) {
        this.onClickListener = dialogListener;
    }

    public void setDialogTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Called at the end of onCreate, after the field has requested focus.
     */
    void showKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.designer_dialog_edit);

        cancelButton = findViewById(R.id.btn_cancel);
        sureButton = findViewById(R.id.btn_sure);
        editText = findViewById(R.id.et_content);
        // Content is written here directly. Title and hint go through their setters below, once
        // titleView has been looked up.
        editText.setText(content);
        titleView = findViewById(R.id.tv_title);
        editText.requestFocus();

        setDialogTitle(title);
        setEditHint(hint);

        // Confirm reports the field's text at the moment of the click. The stored content field is
        // not updated from it.
        sureButton.setOnClickListener(v -> {
            hideKeyboard();
            if (onClickListener != null) {
                onClickListener.onConfirm(this, editText.getText().toString());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                if (onClickListener != null) {
                    onClickListener.onCancel(EditDialog.this);
                }
            }
        });
        showKeyboard();
    }

    public interface OnClickListener {
        void onConfirm(DialogInterface dialog, String result);
        void onCancel(DialogInterface dialog);
    }
}
