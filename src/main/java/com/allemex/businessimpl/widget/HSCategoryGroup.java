/*
 * Turns an array of category names into tabs and reports the index of the tab the user selects.
 * bindCategory replaces all tabs with one per name and then stores the listener. The inner
 * listener is registered once, during construction. It passes on a selection only while a listener
 * is bound and the position falls inside the stored array.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

public class HSCategoryGroup extends TabLayout {

    public String[] categories;
    public OnCategorySelectListener onCategorySelectListener;
    /**
     * Field initializers run before the constructor body, so this is already non-null when
     * initView registers it.
     */
    public InnerTabSelectListener tabSelectListener = new InnerTabSelectListener();

    public HSCategoryGroup(Context context) {
        this(context, null);
    }

    public HSCategoryGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSCategoryGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        setTabRippleColor(null);
        addOnTabSelectedListener(tabSelectListener);
    }

    public void bindCategory(String[] categories, OnCategorySelectListener onCategorySelectListener) {
        removeAllTabs();
        // A null array throws here. The copy keeps later edits to the caller's array from changing
        // the bound checked in onTabSelected.
        this.categories = Arrays.copyOf(categories, categories.length);
        for (String category : this.categories) {
            addTab(newCategoryTab(category));
        }
        // The listener is stored only after the tabs are added. A selection raised while adding
        // them reaches the listener from an earlier bind, or no listener on the first bind.
        this.onCategorySelectListener = onCategorySelectListener;
    }

    public final Tab newCategoryTab(String categoryName) {
        TextView textView = new HSHotFlagItemView(getContext());
        textView.setText(categoryName);
        return newTab().setCustomView(textView);
    }

    public interface OnCategorySelectListener {
        void onSelectCategory(int index);
    }

    public class InnerTabSelectListener implements OnTabSelectedListener {

        @Override
        public void onTabSelected(Tab tab) {
            int position = tab.getPosition();
            if (onCategorySelectListener != null
                    && position < categories.length) {
                onCategorySelectListener.onSelectCategory(position);
            }
        }

        @Override
        public void onTabUnselected(Tab tab) {

        }

        @Override
        public void onTabReselected(Tab tab) {

        }
    }
}
