/*
 * Shows how many characters remain before an EditText reaches a limit, and cuts the text back to
 * that limit when it is exceeded. onTextChanged records the current text. afterTextChanged then
 * uses it to update the counter and its colour, and scrolls to the bottom if the optional
 * scrollView is set.
 */
package com.valrinor.talvario.helpers.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvario.android.designer.R;

/**
 * 提示输入个数
 */
public class RemindCharacterTextWatcher implements TextWatcher {
    public EditText mEditText;
    public TextView mTvRemainCharacters;
    public int mLimit;
    public ScrollView scrollView;

    public RemindCharacterTextWatcher(EditText editText, TextView tvRemindCharacters, int limit) {
        mEditText = editText;
        mTvRemainCharacters = tvRemindCharacters;
        mLimit = limit;
    }

    public CharSequence mTemp;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mTemp = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count can be negative: with a limit of 10 and 12 characters it shows -2 before
        // truncation.
        mTvRemainCharacters.setText(String.valueOf(mLimit - mTemp.length()));
        if (mTemp.length() > mLimit) {
            mTvRemainCharacters.setTextColor(mTvRemainCharacters.getContext().getResources().getColor(R.color.warn_scale_out));
            CharSequence text = s.subSequence(0, mLimit);
            // setText fires this watcher again with exactly mLimit characters, so the counter then
            // shows 0 in the normal colour.
            mEditText.setText(text);
            mEditText.setSelection(mLimit);
        } else {
            mTvRemainCharacters.setTextColor(mTvRemainCharacters.getContext().getResources().getColor(R.color.warm_grey));
         if (scrollView!=null) {
             scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            mEditText.requestFocus();
        }
    }
}
}
