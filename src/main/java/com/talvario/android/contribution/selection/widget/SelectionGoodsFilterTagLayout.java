/*
 * Shows filter tags as a row of pill-shaped tabs, one per tag, each labelled with the tag name and
 * its item count in parentheses, and reports which tag the user picks. bindData replaces all tabs
 * and stores the list so that tab positions match list indices. The inner tab listener is
 * registered once from every constructor and maps a selected position back into that list before
 * forwarding the tag to the caller's listener. getSelectTag and selectTag use the same
 * position-to-index mapping, so they only act after bindData has supplied a list.
 */
package com.talvario.android.contribution.selection.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;
import com.talvario.utils.DimensionUtil;

import java.util.List;

public class SelectionGoodsFilterTagLayout extends TabLayout {

    public interface OnTagSelectListener {
        void onTagSelected(SelectionGoodsFilterTag tag);
    }

    private class TabSelectListener implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int index = tab.getPosition();
            // The size check drops a selected position that has no matching tag, so the callback
            // only ever receives an element of the current list.
            if (onTagSelectListener != null && index < tagList.size()) {
                onTagSelectListener.onTagSelected(tagList.get(index));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    private final TabSelectListener tabSelectListener = new TabSelectListener();

    @Nullable
    private OnTagSelectListener onTagSelectListener;

    /**
     * Kept in step with the tabs, so the tab at position i shows element i. It stays null until
     * bindData runs, which is why the getters check it.
     */
    private List<SelectionGoodsFilterTag> tagList;

    public SelectionGoodsFilterTagLayout(Context context) {
        super(context);
        init();
    }

    public SelectionGoodsFilterTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SelectionGoodsFilterTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addOnTabSelectedListener(tabSelectListener);
    }

    private Tab newCategoryTab(SelectionGoodsFilterTag tag) {
        TextView tv = new AppCompatTextView(getContext());
        // The height is fixed at 30dp and the 15dp corner radius below is half of it, so each
        // background is a fully rounded pill.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DimensionUtil.dpToPx(30)
        );
        tv.setLayoutParams(params);
        int padding = DimensionUtil.dpToPx(15);
        tv.setPadding(padding, 0, padding, 0);

        tv.setTextSize(12);

        GradientDrawable unSelect = new GradientDrawable();
        unSelect.setCornerRadius(DimensionUtil.dpToPx(15));
        unSelect.setColor(0xFFF6F8FC);

        GradientDrawable selected = new GradientDrawable();
        selected.setCornerRadius(DimensionUtil.dpToPx(15));
        selected.setColor(0xFF33353B);

        StateListDrawable drawable = new StateListDrawable();
        // The selected entry must be added before the empty state set, because StateListDrawable
        // uses the first matching entry and an empty set matches every state.
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        drawable.addState(new int[]{}, unSelect);

        tv.setBackground(drawable);
        // Selected tabs get white text on the dark fill. Unselected tabs use that same dark value
        // as their text color over the light fill.
        tv.setTextColor(new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{},
        }, new int[]{
                0xFFFFFFFF,
                0xFF33353B,
        }));

        tv.setGravity(Gravity.CENTER);

        tv.setText(tag.getName() + "(" + tag.getItemCount() + ")");

        Tab tab = newTab();
        tab.setCustomView(tv);
        return tab;
    }

    public void bindData(List<SelectionGoodsFilterTag> tagList, OnTagSelectListener onTagSelectListener) {
        // Old tabs are cleared before the list is replaced, so positions never point into a stale
        // list.
        removeAllTabs();

        this.tagList = tagList;
        for (int i = 0; i < this.tagList.size(); i++) {
            SelectionGoodsFilterTag tag = this.tagList.get(i);
            addTab(newCategoryTab(tag));
        }
        // The listener is stored only after the tabs are added. The selection TabLayout makes when
        // the first tab is added therefore reaches the previously bound listener, or none on the
        // first bind.
        this.onTagSelectListener = onTagSelectListener;
    }

    @Nullable
    public SelectionGoodsFilterTag getSelectTag() {
        if (tagList != null) {
            // This is -1 when no tab is selected, and the range check turns that into null.
            int position = getSelectedTabPosition();
            if (position >= 0 && position < tagList.size()) {
                return tagList.get(position);
            }
        }
        return null;
    }

    public void selectTag(@Nullable SelectionGoodsFilterTag tag) {
        if (tagList != null && tag != null) {
            // indexOf matches by equals. An absent tag gives -1, which yields no tab, so nothing
            // is selected.
            Tab tab = getTabAt(tagList.indexOf(tag));
            if (tab != null) {
                selectTab(tab);
            }
        }
    }

}
