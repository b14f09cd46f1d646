/*
 * Shows two 25dp icons side by side, linear and waterfall, 10dp apart, as a two-way switch of
 * MultiLayoutType. Clicking the icon that is not current sets the type, retints both icons, then
 * calls the OnLayoutSwitchListener. setCurrentLayoutType called from code only retints and does
 * not notify the listener. The type starts as null, so neither icon is tinted until a type is set
 * or clicked.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.allemex.businessimpl.R;
import com.talvario.android.common.MultiLayoutType;
import com.talvario.utils.DimensionUtil;

/**
 * 切换 布局按钮组
 */
public class SwitchLayoutGroup extends LinearLayout {

    /**
     * Null until first set, so a first click on either icon counts as a change.
     */
    private MultiLayoutType currentLayoutType;

    private AppCompatImageView ivLinear;

    private AppCompatImageView ivWaterFall;

    private OnLayoutSwitchListener layoutSwitchListener;


    public SwitchLayoutGroup(Context context) {
        this(context, null);
    }

    public SwitchLayoutGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLayoutGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        ivLinear = new AppCompatImageView(getContext());
        ivLinear.setImageResource(R.drawable.ic_switch_layout_linear);
        addView(ivLinear, DimensionUtil.dip2px(25), DimensionUtil.dip2px(25));


        ivWaterFall = new AppCompatImageView(getContext());
        ivWaterFall.setImageResource(R.drawable.ic_switch_layout_waterfall);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtil
                .dip2px(25), DimensionUtil.dip2px(25));
        layoutParams.setMarginStart(DimensionUtil.dip2px(10));
        addView(ivWaterFall,layoutParams);

        ivLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the icon already selected does nothing, so the listener hears only
                // real changes.
                if (currentLayoutType != MultiLayoutType.Linear) {

                    setCurrentLayoutType(MultiLayoutType.Linear);

                    notifyLayoutSwitchListener();
                }
            }
        });

        ivWaterFall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentLayoutType != MultiLayoutType.WaterFall) {

                    setCurrentLayoutType(MultiLayoutType.WaterFall);

                    notifyLayoutSwitchListener();
                }
            }
        });
    }

    /**
     * Called for setup from code, which does not notify, and by the click handlers, which notify
     * right after.
     */
    public void setCurrentLayoutType(@NonNull MultiLayoutType currentLayoutType) {
        this.currentLayoutType = currentLayoutType;
        updateUI();
    }

    public MultiLayoutType getCurrentLayoutType() {
        return currentLayoutType;
    }

    public void setLayoutSwitchListener(OnLayoutSwitchListener layoutSwitchListener) {
        this.layoutSwitchListener = layoutSwitchListener;
    }

    private void notifyLayoutSwitchListener() {
        if (null != layoutSwitchListener) {
            layoutSwitchListener.onSwitch(currentLayoutType);
        }
    }

    public interface OnLayoutSwitchListener {
        void onSwitch(MultiLayoutType multiLayoutType);
    }

    private void updateUI() {
        // The selected icon gets the dark tint and the other the grey one. Any type other than
        // Linear highlights the waterfall icon.
        if (currentLayoutType == MultiLayoutType.Linear) {
            ivLinear.setImageTintList(ColorStateList.valueOf(0xFF1C1C1C));
            ivWaterFall.setImageTintList(ColorStateList.valueOf(0xFF9B9FAB));
        } else {
            ivLinear.setImageTintList(ColorStateList.valueOf(0xFF9B9FAB));
            ivWaterFall.setImageTintList(ColorStateList.valueOf(0xFF1C1C1C));
        }
    }
}
