/*
 * A TabLayout that builds one text tab per category name and reports the chosen name, not the tab
 * index, to a single listener. bindCategory replaces all tabs and the name list together. An inner
 * selection listener, registered by every constructor, maps the selected tab's position back into
 * that list.
 */
package com.talvario.designermywork.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvario.designermywork.R;
import com.talvario.utils.DimensionUtil;

import java.util.Arrays;
import java.util.List;

public class CategoryTabLayout extends TabLayout {
    private OnCategorySelectListener onCategorySelectListener;
    private List<String> categories;
    private final TabSelectListener tabSelectListener = new TabSelectListener();

    public CategoryTabLayout(Context context) {
        super(context);
        init();
    }

    private void init() {
        this.addOnTabSelectedListener(tabSelectListener);
    }

    private Tab newCategoryTab(String category) {
        TextView tabView = new TextView(getContext());
        int tabWidth;
        // Names of up to two characters get a fixed 64dp width. Longer names wrap their text with
        // 18dp side padding, and every tab is 32dp high.
        if (category.length() <= 2) {
            tabWidth = DimensionUtil.dpToPx(64);
            tabView.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, DimensionUtil.dpToPx(32)));
        } else {
            tabView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtil.dpToPx(32)));
            int padding = DimensionUtil.dpToPx(18);
            tabView.setPadding(padding, 0, padding, 0);
        }
        tabView.setTextSize(14);
        tabView.setBackgroundResource(R.drawable.bg_category_item);
        // A color state list lets the text color follow the view's state, such as selection.
        tabView.setTextColor(getResources().getColorStateList(R.color.text_color_category_item));
        tabView.setGravity(Gravity.CENTER);
        tabView.setText(category);
        return newTab().setCustomView(tabView);
    }

    public void bindCategory(String[] categoryNames, OnCategorySelectListener onCategorySelectListener) {
        this.removeAllTabs();
        // Arrays.asList is backed by the given array, so later writes to categoryNames change the
        // names that get reported.
        categories = Arrays.asList(categoryNames);
        for (int i = 0; i < categories.size(); i++) {
            this.addTab(newCategoryTab(categories.get(i)));
        }
        // The listener is set after the tabs are added, so any selection raised while adding them
        // goes to the previous listener.
        this.onCategorySelectListener = onCategorySelectListener;
    }

    public void setOnCategorySelectListener(OnCategorySelectListener onCategorySelectListener) {
        this.onCategorySelectListener = onCategorySelectListener;
    }

    public CategoryTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoryTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private class TabSelectListener implements OnTabSelectedListener {

        @Override
        public void onTabSelected(Tab tab) {
            int pos = tab.getPosition();
            // The size check stops a tab position outside the bound list from reaching get.
            if (onCategorySelectListener != null && pos < categories.size()) {
                onCategorySelectListener.onCategorySelected(categories.get(pos));
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {

        }

        @Override
        public void onTabReselected(Tab tab) {

        }
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(String categoryName);
    }
}
