/*
 * Horizontal bottom tab strip built from a MainTabModel. setMainTabModel styles the bar with
 * background, top corner rounding and elevation, then rebuilds one tab per TabItem in index order.
 * Clicks and setCurrentItem both go through onTabItemClick, which asks the listener before
 * setSelectTab updates mCurrentPosition and the selected states. Nothing is selected until a
 * listener is set, except through a direct setSelectTab call.
 */
package com.valrinor.hshomepage.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.valrinor.hshomepage.maintab.MainTabModel;
import com.talvario.utils.ClickUtils;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页底部tab
 */
@AndroidEntryPoint
public class BottomBar extends Hilt_BottomBar {

    public MainTabModel mainTabModel;
    public OnTabSelectedListener mListener;
    public int mCurrentPosition;
    /**
     * Keyed by each TabItem's index, not by child position; the empty placeholder tab is never
     * stored here.
     */
    public Map<Integer, DesignerBottomBarTab> mTabMap = new HashMap<>();

    // 每个Tab两端间距左右各10
    public final Boolean TWO_ICON_MODE = true;
    /**
     * In dp, applied to each side; converted to px in generateDefaultLayoutParams.
     */
    public final int TWO_ICON_MODE_MARGIN = 10;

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

    public final void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    public LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Width 0 with weight 1 gives every child an equal share of the width left after margins;
        // with two tabs plus the placeholder, each gets a third.
        if (getOrientation() == HORIZONTAL) {
            LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            if (TWO_ICON_MODE) {
                params.leftMargin = DimensionUtil.dip2px(TWO_ICON_MODE_MARGIN);
                params.rightMargin = DimensionUtil.dip2px(TWO_ICON_MODE_MARGIN);
            }
            return params;
        }
        return super.generateDefaultLayoutParams();
    }

    public void setMainTabModel(MainTabModel mainTabModel) {
        this.mainTabModel = mainTabModel;
        setBottomBarBg();
        initTab();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.mListener = listener;
    }

    public final void setBottomBarBg() {
        // A non-empty colour wins; the image is only loaded when no colour is given.
        if (!TextUtils.isEmpty(mainTabModel.getBgColor())) {
            setBackgroundColor(ColorUtil.parseColorOrDefault(mainTabModel.getBgColor(), mainTabModel.getBgColor()));
        } else if (!TextUtils.isEmpty(mainTabModel.getBgImg())) {
            Phenix.instance().with(getContext()).load(mainTabModel.getBgImg()).succListener(new IPhenixListener<SuccPhenixEvent>() {
                @Override
                public boolean onHappen(SuccPhenixEvent successEvent) {
                    // Only the final, non-null drawable becomes the background, so a partial
                    // intermediate image never shows.
                    if (successEvent.getDrawable() != null && !successEvent.isIntermediate()) {
                        BitmapDrawable bgDrawable = successEvent.getDrawable();
                        setBackground(bgDrawable);
                    }
                    return true;
                }
            }).fetch();
        }

        if (mainTabModel.getCornerDp() > 0) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The rect is twice the view's height, so its bottom corners fall outside the
                    // view. For a 100px bar the rect spans 0–200px, and only the top two corners
                    // are visibly rounded.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() * 2, DimensionUtil.dip2px(mainTabModel.getCornerDp()));
                }
            });
        }

        if (mainTabModel.getElevation() > 0) {
            ViewCompat.setElevation(this, DimensionUtil.dip2px(mainTabModel.getElevation()));
        }
    }

    public final void initTab() {
        // Resetting to -1 leaves no tab selected after a rebuild, so the next click on any tab
        // counts as a change.
        mCurrentPosition = -1;
        mTabMap.clear();
        removeAllViews();
        List<MainTabModel.TabItem> tabs = mainTabModel.getTabs();
        if (tabs != null && !tabs.isEmpty()) {
            // Sorts the model's own list in place, in ascending index order.
            Collections.sort(tabs, new Comparator<MainTabModel.TabItem>() {
                @Override
                public int compare(MainTabModel.TabItem tabItem, MainTabModel.TabItem tabItem1) {
                    return tabItem.getIndex() - tabItem1.getIndex();
                }
            });
            // 两个Tab时，中间加一个空的占位Tab
            if (TWO_ICON_MODE && tabs.size() == 2) {
                addTabItem(tabs.get(0));
                // The placeholder gets no data, no click listener and no map entry, so it only
                // takes up the centre slot.
                addView(new DesignerBottomBarTab(getContext()), generateDefaultLayoutParams());
                addTabItem(tabs.get(1));
            } else {
                for (MainTabModel.TabItem tabItem : tabs) {
                    addTabItem(tabItem);
                }
            }
        }
    }

    // 增加一个tab点位
    public final void addTabItem(MainTabModel.TabItem tabItem) {
        DesignerBottomBarTab tab = new DesignerBottomBarTab(getContext());
        tab.setTabData(tabItem);
        ClickUtils.setThrottledClickListener(tab, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabItemClick(tab);
            }
        });
        addView(tab, generateDefaultLayoutParams());
        // A duplicate index replaces the earlier map entry, but both views stay in the bar.
        mTabMap.put(tabItem.getIndex(), tab);
    }


    public final void onTabItemClick(DesignerBottomBarTab designerBottomBarTab) {
        if (mListener != null) {
            // Uses the tab's own index as the position, matching the mTabMap keys.
            final int position = designerBottomBarTab.getTabIndex();
            final int oldPosition = mCurrentPosition;
            if (oldPosition == position) {
                // Re-applying the selection before notifying keeps the tab's selected state set
                // even if it was changed elsewhere.
                setSelectTab(position);
                mListener.onTabReselected(designerBottomBarTab, position);
            } else if (mListener.onTabSelected(designerBottomBarTab, position, oldPosition)) {
                setSelectTab(position);
            }
        }
    }

    public void setCurrentItem(int currentItem) {
        // The range check assumes indexes run from 0 to size-1. With indexes 1 and 2, the map size
        // is 2, so index 2 is rejected. The call still goes through the listener like a click.
        if (currentItem >= 0 && currentItem < mTabMap.size() && mTabMap.get(currentItem) != null) {
            onTabItemClick(mTabMap.get(currentItem));
        }
    }

    /**
     * 设置被选中的位置
     */
    public void setSelectTab(int position) {
        // Selects without calling the listener. An index outside 0 to size-1 is ignored.
        if (position >= 0 && position < mTabMap.size()) {
            if (mCurrentPosition != position) {
                // While mCurrentPosition is -1 this lookup returns null, so there is nothing to
                // deselect.
                DesignerBottomBarTab lastSelectedTab = mTabMap.get(mCurrentPosition);
                if (lastSelectedTab != null) {
                    lastSelectedTab.setSelected(false);
                }
            }
            mCurrentPosition = position;
            DesignerBottomBarTab tab = mTabMap.get(position);
            if (tab != null) {
                tab.setSelected(true);
            }
        }
    }

    /**
     * -1 until a tab is selected after the latest initTab.
     */
    public int getCurrentSelectedItemPosition() {
        return mCurrentPosition;
    }

    public interface OnTabSelectedListener {

        /**
         * 切换tab
         *
         * @param designerBottomBarTab 将要选中的tab对象
         * @param position             将要选中的tab位置
         * @param oldPosition          被替换的tab位置
         * @return true：切换tab生效；false：切换tab不生效
         */
        boolean onTabSelected(DesignerBottomBarTab designerBottomBarTab, int position, int oldPosition);

        /**
         * Called when the clicked tab is already current, after its selection has been re-applied.
         */
        void onTabReselected(DesignerBottomBarTab designerBottomBarTab, int position);
    }


}
