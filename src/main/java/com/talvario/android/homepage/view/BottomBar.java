/*
 * Lays out a horizontal row of tabs built from a MainTabModel and tracks which one is selected.
 * setMainTabModel stores the model, applies its background, then rebuilds the tab views sorted by
 * index and keeps each one in a map keyed by that index. Taps and setCurrentItem both go through
 * onTabItemClick, which asks the listener before calling setSelectTab, while setSelectTab changes
 * the selection without asking. mCurrentPosition is -1 until a tab is selected and is reset to -1
 * on every rebuild.
 */
package com.talvario.android.homepage.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.talvario.android.homepage.maintab.MainTabModel;
import com.talvario.utils.ClickUtils;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.ImageStrategyUtil;
import com.taobao.ihomed.R;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomBar extends LinearLayout {

    /**
     * Keyed by each item's index, not by child order. An item with a repeated index replaces the
     * earlier entry here, but both views stay in the layout.
     */
    private final Map<Integer, DesignerBottomBarTab> mTabMap = new HashMap<>();

    private MainTabModel mainTabModel;

    private OnTabSelectedListener mListener;

    /**
     * Index of the selected tab, or -1 when none is selected. It is handed to the listener as the
     * old position.
     */
    private int mCurrentPosition;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * In a horizontal bar each child gets zero width and weight 1, so the tabs split the width
     * evenly: four tabs each take a quarter.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        if (getOrientation() == HORIZONTAL) {
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;
            return params;
        } else {
            return super.generateDefaultLayoutParams();
        }
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        // With clipping off, a tab may draw outside the bar's bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Clears the selection, the map and the views first, so a new model leaves no stale tabs. With
     * no tabs, the bar stays empty.
     */
    private void initTab() {
        mCurrentPosition = -1;
        mTabMap.clear();
        removeAllViews();
        List<MainTabModel.TabItem> tabs = mainTabModel.getTabs();
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        // Sorts the model's own list in place by ascending index, so views are added left to right
        // in index order.
        Collections.sort(tabs, new Comparator<MainTabModel.TabItem>() {
            @Override
            public int compare(MainTabModel.TabItem o1, MainTabModel.TabItem o2) {
                return o1.getIndex() - o2.getIndex();
            }
        });
        for (MainTabModel.TabItem item : tabs) {
            addTabItem(item);
        }
    }

    private void addTabItem(final MainTabModel.TabItem item) {
        final DesignerBottomBarTab bottomBarTab = new DesignerBottomBarTab(getContext());
        bottomBarTab.setTabData(item);
        ClickUtils.setThrottledClickListener(bottomBarTab, new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabItemClick(bottomBarTab);
            }
        });
        addView(bottomBarTab, generateDefaultLayoutParams());
        mTabMap.put(item.getIndex(), bottomBarTab);
    }

    /**
     * Does nothing without a listener. Tapping the current tab reports a reselect. Any other tab
     * is selected only if shouldSelectTab returns true, and before the first selection that call
     * gets -1 as the old position.
     */
    private void onTabItemClick(DesignerBottomBarTab tab) {
        if (mListener != null) {
            int position = tab.getTabIndex();
            if (mCurrentPosition == position) {
                mListener.onTabReselected(tab, position);
            } else {
                if (mListener.shouldSelectTab(tab, position, mCurrentPosition)) {
                    setSelectTab(position);
                }
            }
        }
    }

    /**
     * A non-empty colour string wins over an image. With neither, the bg_bottom_bar drawable is
     * used. mainTabModel must be set before this runs.
     */
    private void setBottomBarBg() {
        if (!TextUtils.isEmpty(mainTabModel.getBgColor())) {
            setBackgroundColor(ColorUtil.parseColorOrDefault(mainTabModel.getBgColor(), mainTabModel.getBgColor()));
        } else if (!TextUtils.isEmpty(mainTabModel.getBgImg())) {
            String imageUrl = ImageStrategyUtil.toHttpsUrl(mainTabModel.getBgImg());
            Phenix phenix = Phenix.v();
            phenix.H(getContext());
            PhenixCreator creator = phenix.y(imageUrl);
            creator.k(R.drawable.bg_bottom_bar);
            creator.P(new IPhenixListener<SuccPhenixEvent>() {
                // Replaces the background only when the event carries a drawable and h() is false.
                @Override
                public boolean onHappen(SuccPhenixEvent event) {
                    if (event.f() != null && !event.h()) {
                        BitmapDrawable drawable = event.f();
                        setBackground(drawable);
                    }
                    return true;
                }
            });
            creator.m();
        } else {
            setBackgroundResource(R.drawable.bg_bottom_bar);
        }
    }

    public int getCurrentSelectedItemPosition() {
        return mCurrentPosition;
    }

    /**
     * Uses the same bounds check as setSelectTab, but goes through onTabItemClick, so the listener
     * can veto the change or see a reselect.
     */
    public void setCurrentItem(int newPosition) {
        if (newPosition < 0 || newPosition >= mTabMap.size()) {
            return;
        }
        final DesignerBottomBarTab tab = mTabMap.get(newPosition);
        if (tab == null) {
            return;
        }
        onTabItemClick(tab);
    }

    public void setMainTabModel(MainTabModel mainTabModel) {
        this.mainTabModel = mainTabModel;
        setBottomBarBg();
        initTab();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.mListener = listener;
    }

    /**
     * Accepts only positions from 0 to one below the number of mapped tabs. The old tab is
     * deselected before the new one is selected. Example: moving from 1 to 3 unselects tab 1, sets
     * mCurrentPosition to 3, then selects tab 3.
     */
    public void setSelectTab(int position) {
        if (position < 0 || position >= mTabMap.size()) {
            return;
        }
        int oldPosition = mCurrentPosition;
        if (oldPosition != position) {
            DesignerBottomBarTab tab = mTabMap.get(oldPosition);
            if (tab != null) {
                tab.setSelected(false);
            }
        }
        mCurrentPosition = position;
        DesignerBottomBarTab tab = mTabMap.get(mCurrentPosition);
        if (tab != null) {
            tab.setSelected(true);
        }
    }

    /**
     * shouldSelectTab decides whether a different tab becomes selected, and onTabReselected
     * reports a tap on the current tab.
     */
    public interface OnTabSelectedListener {
        boolean shouldSelectTab(DesignerBottomBarTab tab, int newPosition, int oldPosition);

        void onTabReselected(DesignerBottomBarTab tab, int position);
    }

}
