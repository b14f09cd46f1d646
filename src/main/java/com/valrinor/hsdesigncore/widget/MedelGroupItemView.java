/*
 * Shows a row of up to three medal images that come from an inflated layout. Every constructor
 * calls initView, which inflates the layout, keeps references to the three TUrlImageView children
 * and adds the inflated view as the only child. setMedalData sets all three medal views to GONE.
 */
package com.valrinor.hsdesigncore.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.valrinor.hsdesignapi.model.MedalListLimitResponse;
import com.valrinor.hsdesigncore.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

@SuppressLint("ClickableViewAccessibility")
public class MedelGroupItemView extends LinearLayout {
    public TUrlImageView ivMedal1;
    public TUrlImageView ivMedal2;
    public TUrlImageView ivMedal3;
    public final boolean isMedalEnabled = false;

    public MedelGroupItemView(Context context) {
        super(context);
        initView(context);
    }

    public MedelGroupItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MedelGroupItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initView(Context context) {
        // The layout is inflated with a null parent, so the root's layout attributes are not
        // applied. addView then gives it the default LinearLayout parameters.
        View itemView = View.inflate(context, R.layout.medel_group_item_view, null);
        ivMedal1 = itemView.findViewById(R.id.ivMedal1);
        ivMedal2 = itemView.findViewById(R.id.ivMedal2);
        ivMedal3 = itemView.findViewById(R.id.ivMedal3);
        addView(itemView);
    }

    public void setMedalData(MedalListLimitResponse itemData) {
        // GONE rather than INVISIBLE, so the hidden medals take no width in the row.
        ivMedal1.setVisibility(GONE);
        ivMedal2.setVisibility(GONE);
        ivMedal3.setVisibility(GONE);
    }
}
