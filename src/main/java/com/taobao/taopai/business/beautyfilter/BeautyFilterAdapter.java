/*
 * Pager adapter that builds one FilterPageContentView per tab from a list of BeautyFilterType
 * entries. Each page is handed the compositor bridge, the face template and filter managers, and
 * the params. The owning window calls setTypes before attaching the adapter to the pager. Pages
 * are created in instantiateItem and torn down in destroyItem, which keep contentViews in step
 * with the live pages. setPrimaryItem reports tab changes to RecordPageTracker.
 */
package com.taobao.taopai.business.beautyfilter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.edit.CompositorBridge;
import com.taobao.taopai.business.ut.RecordPageTracker;

import java.util.ArrayList;
import java.util.List;

public class BeautyFilterAdapter extends PagerAdapter {
    private final CompositorBridge bridge;
    private final FaceTemplateManager faceTemplateManager;
    private final FilterManager filterManager;
    private TaopaiParams params;

    private List<BeautyFilterType> types = new ArrayList<>();
    private List<FilterPageContentView> contentViews = new ArrayList<>();

    public BeautyFilterAdapter(CompositorBridge bridge, FaceTemplateManager faceTemplateManager, FilterManager filterManager,
                               TaopaiParams params) {
        this.bridge = bridge;
        this.faceTemplateManager = faceTemplateManager;
        this.filterManager = filterManager;
        this.params = params;
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    /**
     * Last primary position. Starting at -1 makes the first setPrimaryItem call report the opening
     * tab.
     */
    private int tabPosition = -1;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FilterPageContentView content = new FilterPageContentView(container, position, bridge, types, faceTemplateManager,
                filterManager, params);
        container.addView(content.view);
        contentViews.add(content);
        // The page object, not its view, is the pager key; isViewFromObject matches it back
        // through content.view.
        return content;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        //仅当从一个Item切换至另一个Item时上报，最一开始进来只上报当前的Tab点击事件
        if (this.tabPosition != position) {
            // Positions 0, 1 and 2 send the filter, beauty and face tab events. Any other position
            // reports nothing, but tabPosition is still updated.
            if (position == 0) {
                RecordPageTracker.TRACKER.onfilterTabClick(params);
                RecordPageTracker.TRACKER.filterTabExposure();
            } else if (position == 1) {
                RecordPageTracker.TRACKER.onbeautyTabClick(params);
                RecordPageTracker.TRACKER.beautyTabExposure(params);
            } else if (position == 2) {
                RecordPageTracker.TRACKER.onfaceTabClick(params);
                RecordPageTracker.TRACKER.faceTabExposure(params);
            }
        }
        //不管有无发生事件，都需要更新上一次选中的Tab的position
        this.tabPosition = position;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return object instanceof FilterPageContentView && ((FilterPageContentView) object).view == view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        FilterPageContentView contentView = (FilterPageContentView) object;
        container.removeView(contentView.view);
        contentViews.remove(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types != null ? types.get(position).name : super.getPageTitle(position);
    }

    /**
     * Replaces the list reference without notifying the pager, so it has to be called before
     * setAdapter. A null list makes getCount return 0.
     */
    public void setTypes(List<BeautyFilterType> types) {
        this.types = types;
    }

}
