package com.valrinor.hshomepage.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.valrinor.hshomepage.maintab.MainTabModel;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * One tab of the main bottom bar: its title, in the tab's colours, switching to the selected text
 * and colour while selected. A tab built without data is an empty spacer with index -1.
 */
@AndroidEntryPoint
public class DesignerBottomBarTab extends Hilt_DesignerBottomBarTab {

    /**
     * The host activity, from the activity component.
     */
    @Inject
    public Activity mContext;

    @Nullable
    public MainTabModel.TabItem mTabItem;
    public TextView mTitleView;

    public DesignerBottomBarTab(Context context) {
        this(context, null);
    }

    public DesignerBottomBarTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerBottomBarTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        addView(mTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabData(MainTabModel.TabItem tabItem) {
        mTabItem = tabItem;
        applyText(isSelected());
    }

    @Nullable
    public MainTabModel.TabItem getTabItem() {
        return mTabItem;
    }

    public int getTabIndex() {
        return mTabItem == null ? -1 : mTabItem.getIndex();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        applyText(selected);
    }

    private void applyText(boolean selected) {
        if (mTabItem == null || mTitleView == null) {
            return;
        }
        MainTabModel.TabText text = selected && mTabItem.getSelectText() != null ? mTabItem.getSelectText() : mTabItem.getText();
        if (text == null) {
            return;
        }
        mTitleView.setText(text.getText());
        if (!TextUtils.isEmpty(text.getTextColor())) {
            try {
                mTitleView.setTextColor(Color.parseColor(text.getTextColor()));
            } catch (IllegalArgumentException e) {
                // keeps the previous colour
            }
        }
        if (text.getTextSizeSp() > 0) {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, text.getTextSizeSp());
        }
        LayoutParams params = (LayoutParams) mTitleView.getLayoutParams();
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                text.getBottomMarginDp(), getResources().getDisplayMetrics());
        mTitleView.setLayoutParams(params);
    }
}
