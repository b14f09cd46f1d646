/*
 * Extends the option form item so that, when it holds a value and is not required, its trailing
 * icon works as a delete button. The setOptionFormItemContent override runs after the parent's
 * version and replaces the arrow with a delete icon, with this view as the icon's click listener.
 * A click clears the content, which turns the icon back into the arrow, and then notifies the
 * delete listener.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.talvario.android.contribution.R;

/**
 * 可删除的选项表单项
 */
public class DeletableOptionFormItemView extends OptionFormItemView implements View.OnClickListener {
    private OnOptionItemDeleteListener onOptionItemDeleteListener;

    public DeletableOptionFormItemView(Context context) {
        super(context);
    }

    public DeletableOptionFormItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when there is no content, so the listener fires only when a value was
        // actually cleared.
        if (!TextUtils.isEmpty(getOptionFormItemContent())) {
            // Clearing goes through the override below, so the icon reverts to the grey arrow and
            // loses its click listener before the listener is told.
            setOptionFormItemContent(null);
            if (onOptionItemDeleteListener != null) {
                onOptionItemDeleteListener.onOptionItemDelete();
            }
        }
    }

    public void setOnOptionItemDeleteListener(OnOptionItemDeleteListener onOptionItemDeleteListener) {
        this.onOptionItemDeleteListener = onOptionItemDeleteListener;
    }

    @Override
    public void setOptionFormItemContent(String content) {
        super.setOptionFormItemContent(content);
        // The parent has already set the grey arrow by this point. This override then decides
        // between keeping it and switching to the delete icon.
        if (ivIcon != null) {
            // Required items keep the arrow even when they hold a value, so a required choice
            // cannot be cleared through the icon.
            if (isRequired || TextUtils.isEmpty(content)) {
                ivIcon.setImageTintList(ColorStateList.valueOf(0xffd4d7e1));
                ivIcon.setImageResource(R.drawable.gloabl_right_jiantou);
                ivIcon.setOnClickListener(null);
            } else {
                // The tint is removed so the delete drawable shows its own colours rather than the
                // grey used for the arrow.
                ivIcon.setImageTintList(null);
                ivIcon.setImageResource(R.drawable.sjj_icon_image_delete);
                ivIcon.setOnClickListener(this);
            }
        }
    }

    public interface OnOptionItemDeleteListener {
        void onOptionItemDelete();
    }
}
