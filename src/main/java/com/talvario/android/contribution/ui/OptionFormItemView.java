/*
 * A form item whose content area shows the chosen text, or a grey "请选择" placeholder when empty,
 * with a grey arrow icon at the end. initContentView builds a FrameLayout with the text on the
 * start side and an icon on the end side. It then calls setOptionFormItemContent(null) so the
 * placeholder and arrow show from the start. Clicks anywhere on the row go to a listener read at
 * click time. Completion depends only on whether a required item has non-empty content.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.android.contribution.R;
import com.talvario.utils.DimensionUtil;

/**
 * 选项表单项
 */
public class OptionFormItemView extends BaseFormItemView {

    /**
     * 内容
     */
    private String content;
    /**
     * 内容文本
     */
    protected AppCompatTextView tvContent;
    /**
     * 图标
     */
    protected AppCompatImageView ivIcon;
    /**
     * 监听器-选项表单项点击
     */
    private View.OnClickListener optionFormItemClickListener;

    public OptionFormItemView(Context context) {
        super(context);
    }

    public OptionFormItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 获取选项表单项内容
     *
     * @return 选项表单项内容
     */
    public String getOptionFormItemContent() {
        // Returns the stored value, not the placeholder text; it is null or empty when nothing has
        // been chosen.
        return content;
    }

    @Override
    protected View initContentView() {
        FrameLayout frameLayout = new FrameLayout(getContext());

        tvContent = new AppCompatTextView(getContext());
        tvContent.setTextSize(14f);
        FrameLayout.LayoutParams tvContentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        tvContentLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        frameLayout.addView(tvContent, tvContentLayoutParams);

        ivIcon = new AppCompatImageView(getContext());
        // A padding of 3 on each side inside the 20 by 20 icon box leaves about 14 of the 20 for
        // the drawable. Both numbers go through DimensionUtil.dpToPx.
        int iconPadding = DimensionUtil.dpToPx(3.0F);
        ivIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        FrameLayout.LayoutParams ivIconLayoutParams = new FrameLayout.LayoutParams(DimensionUtil.dpToPx(20.0F), DimensionUtil.dpToPx(20.0F));
        ivIconLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        frameLayout.addView(ivIcon, ivIconLayoutParams);

        // Runs after tvContent and ivIcon exist, so both the placeholder and the arrow are
        // applied. Being a virtual call, it also runs any subclass override, such as the one in
        // DeletableOptionFormItemView.
        setOptionFormItemContent(null);

        // The listener field is read on each click, so setOnOptionFormItemClickListener may be
        // called before or after the view is built.
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (optionFormItemClickListener != null) {
                    optionFormItemClickListener.onClick(v);
                }
            }
        });

        // The row fills the parent's width and has a fixed height of dpToPx(55).
        frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtil.dpToPx(55.0F)));
        return frameLayout;
    }

    @Override
    public boolean isFormItemComplete() {
        // Optional items always count as complete, even when empty.
        if (!isRequired) {
            return true;
        }
        // Only reached for required items, so this reduces to "content is non-empty"; both null
        // and "" fail.
        return !(isRequired && TextUtils.isEmpty(content));
    }

    /**
     * 设置选项表单项点击监听器
     *
     * @param optionFormItemClickListener 选项表单项点击监听器
     */
    public void setOnOptionFormItemClickListener(View.OnClickListener optionFormItemClickListener) {
        this.optionFormItemClickListener = optionFormItemClickListener;
    }

    /**
     * 设置选项表单项内容
     *
     * @param content 选项表单项内容
     */
    public void setOptionFormItemContent(String content) {
        // The field is set first, so getOptionFormItemContent returns the new value even before
        // the views exist.
        this.content = content;
        if (tvContent != null) {
            // TextUtils.isEmpty treats null and "" alike, and both show the placeholder in grey.
            if (TextUtils.isEmpty(content)) {
                tvContent.setTextColor(0xffd4d7e1);
                tvContent.setText("请选择");
            } else {
                tvContent.setTextColor(0xff33353b);
                tvContent.setText(content);
            }
        }
        // The icon is reset to the grey arrow on every call, whatever the content. Subclasses
        // change it afterwards.
        if (ivIcon != null) {
            ivIcon.setImageTintList(ColorStateList.valueOf(0xffd4d7e1));
            ivIcon.setImageResource(R.drawable.gloabl_right_jiantou);
        }
    }
}
