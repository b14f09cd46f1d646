/*
 * A tag chip that shows a label name with an icon chosen by the label's bizType. It uses the
 * project icon for "designProjectType" and the styler icon for any other value. The constructors
 * chain to the three-argument one, which inflates the layout into this view.
 */
package com.valrinor.hscommunity.detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.databinding.ViewStylerTagBinding;
import com.valrinor.hscommunity.detail.bean.WebDesignDetailBean;

public class StylerTagView extends LinearLayout {

    private ViewStylerTagBinding binding;

    public StylerTagView(Context context) {
        this(context, null);
    }

    public StylerTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StylerTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        binding = ViewStylerTagBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Both bean and bean.bizType must be non-null, because equals is called on bizType. The match
     * is exact and case-sensitive, so "DesignProjectType" falls through to the styler icon.
     */
    public void setData(WebDesignDetailBean.LabelsInfoBean bean) {
        binding.tvTag.setText(bean.labelName);
        if (bean.bizType.equals("designProjectType")){
            binding.icon.setImageResource(R.drawable.ic_hs_icon_project);
        }else {
            binding.icon.setImageResource(R.drawable.ic_hs_icon_styler);
        }
    }
}
