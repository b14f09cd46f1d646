/*
 * A vertical form row that inflates a shared layout of title, notes and content, and lets each
 * subclass supply its own content view through initContentView. The constructor calls
 * initContentView before the XML attributes are read. The title text is rebuilt from the stored
 * title and the required flag whenever either changes, so setTitle and setRequired each reuse the
 * other's last value. Notes are held in an internal copy and shown as bulleted lines.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.LayoutFormItemBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFormItemView extends LinearLayout {
    protected LayoutFormItemBinding binding;
    protected String title;
    private final List<String> noteList = new ArrayList<>();
    protected boolean isRequired;

    public BaseFormItemView(Context context) {
        this(context, null);
    }

    public BaseFormItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFormItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run first because initAttr calls setTitle and setRequired, which write to
        // binding. initContentView is called from this superclass constructor, so a subclass's own
        // field initializers have not run yet when it builds its content.
        initView();
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseFormItemView);
        String title = typedArray.getString(R.styleable.BaseFormItemView_formItemTitle);
        setTitle(title);
        // Required defaults to true when the attribute is absent, so the marker shows unless the
        // XML sets it to false. The earlier setTitle call used the field's default of false, and
        // this call redraws the title.
        boolean isRequired = typedArray.getBoolean(R.styleable.BaseFormItemView_isRequired, true);
        setRequired(isRequired);
        typedArray.recycle();
    }

    private void initView() {
        setOrientation(VERTICAL);
        binding = LayoutFormItemBinding.inflate(LayoutInflater.from(getContext()), this);
        View contentView = initContentView();
        binding.flFormItemContent.addView(contentView);
    }

    protected abstract View initContentView();

    protected String getNotes(List<String> noteList) {
        StringBuilder stringBuilder = new StringBuilder();
        // Example: a list of "A" and "B" gives "· A" and "· B" joined by one newline, with none
        // trailing. An empty list gives an empty string, which clears the notes text.
        for (int i = 0; i < noteList.size(); i++) {
            stringBuilder.append(String.format("· %s", noteList.get(i)));
            if (i != noteList.size() - 1) {
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }

    public void refreshNotes() {
        String notes = getNotes(noteList);
        binding.tvFormItemNotes.setText(notes);
    }

    public void setNotes(List<String> noteList) {
        this.noteList.clear();
        // A null list only clears the notes. The entries are copied, so later edits to the
        // caller's list do not show until setNotes is called again.
        if (noteList != null) {
            this.noteList.addAll(noteList);
        }
        refreshNotes();
    }

    public void setRequired(boolean required) {
        isRequired = required;
        binding.tvFormItemTitle.setText(generateFormItemTitle(this.title, required));
    }

    public void setTitle(String title) {
        this.title = title;
        binding.tvFormItemTitle.setText(generateFormItemTitle(title, isRequired));
    }

    static CharSequence generateFormItemTitle(String title, boolean isRequired) {
        // A null title becomes empty, so a required item with no title shows only the marker.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(title == null ? "" : title);
        if (isRequired) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xffd4d7e1);
            // SPAN_INCLUSIVE_EXCLUSIVE colours only the appended marker, and the title text before
            // it keeps its default colour.
            spannableStringBuilder.append("（必填）", foregroundColorSpan, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    public abstract boolean isFormItemComplete();
}
