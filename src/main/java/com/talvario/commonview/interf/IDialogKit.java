/*
 * Declares confirm dialogs with confirm and cancel callbacks, and a single-choice list that
 * reports the index of the picked entry.
 */
package com.talvario.commonview.interf;

import android.app.Activity;

/**
 * 通用对话框UIKit：确认框与单选列表
 */
public interface IDialogKit {

    interface OnDialogClickListener {
        void onClick();
    }

    interface OnDialogSelectListener {
        /**
         * @param position 选中项在options中的下标
         */
        void onSelect(int position);
    }

    /**
     * Leaves the button texts to the implementation.
     */
    void alertConfirm(Activity activity, CharSequence title, CharSequence msg,
                      OnDialogClickListener confirmListener, OnDialogClickListener cancelListener);

    /**
     * Same as the shorter form, but with the caller's button texts.
     */
    void alertConfirm(Activity activity, CharSequence title, CharSequence msg, CharSequence confirmTxt,
                      CharSequence cancelTxt, OnDialogClickListener confirmListener,
                      OnDialogClickListener cancelListener);

    void alertSelection(Activity activity, CharSequence[] options, CharSequence title,
                        OnDialogSelectListener listener);
}
