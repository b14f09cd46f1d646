/*
 * A row of up to three medal images. Each constructor inflates a fixed layout and caches its three
 * image views. setMedalData then shows as many of those views as the medal list fills, loading
 * each entry's small image URL.
 */
package com.valrinor.hscommunity.detail.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valrinor.hscommunity.R;
import com.valrinor.hsdesignapi.model.MedalListLimitResponse;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

@SuppressLint("ClickableViewAccessibility")
public class MedelCommentGroupItemView extends LinearLayout {

    private TUrlImageView ivMedal1;
    private TUrlImageView ivMedal2;
    private TUrlImageView ivMedal3;

    public MedelCommentGroupItemView(Context context) {
        super(context);
        initView(context);
    }

    public MedelCommentGroupItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedelCommentGroupItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        // The layout is inflated without a parent and then added as a child. Because of that, the
        // XML root's layout_ attributes are not applied, and it takes LinearLayout's default
        // layout params.
        View view = View.inflate(context, R.layout.medel_coment_group_item_view, null);
        ivMedal1 = view.findViewById(R.id.ivMedal1);
        ivMedal2 = view.findViewById(R.id.ivMedal2);
        ivMedal3 = view.findViewById(R.id.ivMedal3);
        addView(view);

    }

    public void setMedalData(MedalListLimitResponse imageTextItemBean) {
        // Hiding all three first clears medals left from a previous bind, so a null response, a
        // null list or a short list shows no stale images.
        ivMedal1.setVisibility(GONE);
        ivMedal2.setVisibility(GONE);
        ivMedal3.setVisibility(GONE);
        if (imageTextItemBean != null && imageTextItemBean.getMedalList() != null) {
            // Slot n (1 to 3) is shown only when the list holds at least n entries. For example, a
            // list of two shows ivMedal1 and ivMedal2 and leaves ivMedal3 hidden. Entries past the
            // third are ignored.
            if (imageTextItemBean.getMedalList().size() > 0){
                ivMedal1.setVisibility(VISIBLE);
                ivMedal1.setImageUrl(imageTextItemBean.getMedalList().get(0).getSmallImageUrl());
            }
            if (imageTextItemBean.getMedalList().size() > 1){
                ivMedal2.setVisibility(VISIBLE);
                ivMedal2.setImageUrl(imageTextItemBean.getMedalList().get(1).getSmallImageUrl());
            }
            if (imageTextItemBean.getMedalList().size() > 2){
                ivMedal3.setVisibility(VISIBLE);
                ivMedal3.setImageUrl(imageTextItemBean.getMedalList().get(2).getSmallImageUrl());
            }
        }
    }
}
