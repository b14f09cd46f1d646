/*
 * A form item whose content is an edit field with an optional character limit, shown as a note
 * line and checked for completeness. initContentView builds the field and registers this view as
 * its text watcher, so each edit runs refreshNotes. getNotes puts the limit line, with a live
 * count, ahead of the base notes. setFormItemTextLimit stores the bounds, caps input length and
 * refreshes the notes, so it needs the field to exist already.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import com.talvario.utils.DimensionUtil;

import java.util.List;

public class TextFormItemView extends BaseFormItemView implements TextWatcher {
    /**
     * Created in initContentView, which also attaches this view as the field's watcher.
     */
    private AppCompatEditText editText;

    /**
     * Bounds set through setFormItemTextLimit; a value of zero or less leaves that bound out of
     * the note, and a zero maximum adds no length filter.
     */
    private int minTextLimit;
    private int maxTextLimit;

    public TextFormItemView(Context context) {
        this(context, null);
    }

    public TextFormItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextFormItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit so the count in the limit note, such as (12/50), tracks the current
     * length.
     */
    @Override
    public void afterTextChanged(Editable s) {
        refreshNotes();
    }

    public EditText getEditTextView() {
        return editText;
    }

    @Override
    protected String getNotes(List<String> noteList) {
        // The limit line comes first only when a maximum is set, and the newline only when base
        // notes exist. With no base notes the result is just the limit line; with no maximum it is
        // the base notes unchanged.
        String notes = super.getNotes(noteList);
        StringBuilder sb = new StringBuilder();
        if (maxTextLimit > 0) {
            sb.append(getTextLimitNoteContent());
            if (!TextUtils.isEmpty(notes)) {
                sb.append("\n");
            }
        }
        sb.append(notes);
        return sb.toString();
    }

    /**
     * Builds the label, the range and the typed count. With min 5, max 50 and 12 characters typed,
     * the range reads 5-50 followed by (12/50). With min 0 only 50 is shown. With min and max both
     * 10 only 10 appears, because the dash and the maximum both need max above min. The count is
     * left off while the field is empty or no maximum is set.
     */
    String getTextLimitNoteContent() {
        StringBuilder sb = new StringBuilder();
        sb.append("· 字数限制");
        if (minTextLimit > 0) {
            sb.append(minTextLimit);
            if (maxTextLimit > minTextLimit) {
                sb.append("-");
            }
        }
        if (maxTextLimit > minTextLimit) {
            sb.append(maxTextLimit);
        }
        sb.append("字符");
        if (maxTextLimit > 0 && editText != null) {
            Editable editText = this.editText.getText();
            if (editText != null) {
                int inputCount = editText.length();
                if (inputCount > 0) {
                    sb.append("(");
                    sb.append(inputCount);
                    sb.append("/");
                    sb.append(maxTextLimit);
                    sb.append(")");
                }
            }
        }
        return sb.toString();
    }

    @Override
    protected View initContentView() {
        // editText
        editText = new AppCompatEditText(getContext());
        editText.setBackground(null);
        editText.setTextColor(0xFF33353B);
        editText.setTextSize(14);
        editText.setHint("请填写");
        editText.setHintTextColor(0xFFD4D7E1);
        editText.setPadding(0, DimensionUtil.dpToPx(17.0f), 0, DimensionUtil.dpToPx(17.0f));
        editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // This registration is what makes afterTextChanged refresh the notes on each edit.
        editText.addTextChangedListener(TextFormItemView.this);
        return editText;
    }

    @Override
    public boolean isFormItemComplete() {
        // An optional item is always complete; a required one needs non-empty text of at least
        // minTextLimit characters, so with min 0 one character is enough.
        return !isRequired || (!TextUtils.isEmpty(editText.getText()) && editText.getText().length() >= minTextLimit);
    }

    /**
     * The length filter replaces any filters already on the field and is only installed for a
     * positive maximum. The minimum is not enforced while typing, only through isFormItemComplete.
     */
    public void setFormItemTextLimit(int min, int max) {
        minTextLimit = min;
        maxTextLimit = max;
        if (maxTextLimit > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxTextLimit)});
        }
        refreshNotes();
    }
}
