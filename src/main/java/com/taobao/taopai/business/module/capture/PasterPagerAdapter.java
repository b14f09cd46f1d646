/*
 * Supplies pager pages, one PasterPageContentView per paster type given to setPasterType, and
 * forwards each item click to an outer callback. Each page gets this adapter as its callback, so
 * clicks come back here, where the selected paster type is tracked. When a click lands in a
 * different type than the last one, the page of the previous type is reset. setPasterType must run
 * before pages are built, since getCount reports zero while the list is null.
 */
package com.taobao.taopai.business.module.capture;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class PasterPagerAdapter extends PagerAdapter implements PasterItemAdapter.Callback {
    private final CompositeDisposable subscription;

    private final int channelCode;

    /**
     * Holds pages in the order they were instantiated. A page is looked up by the position of its
     * type in pasterTypes through pageViewsByPosition, which also holds only live pages.
     */
    List<PasterPageContentView> pageContentViews = new ArrayList<>();

    /**
     * Maps a page position to the live page built there; entries leave in destroyItem, so a lookup
     * of a destroyed page yields null.
     */
    private final SparseArray<PasterPageContentView> pageViewsByPosition = new SparseArray<>();

    private List<PasterType> pasterTypes;

    /**
     * Selected paster type, compared by reference; set to the first type by setPasterType and then
     * to the type of the last clicked item.
     */
    private PasterType pasterType;

    private PasterItemAdapter.Callback itemCallback;

    private PasterItemBean topicItem;

    private TaopaiParams params;

    public PasterPagerAdapter(
            CompositeDisposable subscription,
            int channelCode,
            TaopaiParams params) {
        this.subscription = subscription;
        this.channelCode = channelCode;
        this.params = params;
    }

    public void setTopicItem(PasterItemBean topicItem) {
        this.topicItem = topicItem;
    }

    @Override
    public int getCount() {
        return pasterTypes == null ? 0 : pasterTypes.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PasterPageContentView view = PasterPageContentView
                .newInstance(container, this.subscription, channelCode, params, pasterTypes.get(position), position);
        view.setCallback(this);
        // The topic item only goes to the first page
        if (position == 0) {
            view.setTopicItem(topicItem);
        }
        container.addView(view.view);
        pageContentViews.add(view);
        pageViewsByPosition.put(position, view);
        return view;
    }

    public void resetUnselectedItem() {
        if (pasterTypes != null) {
            // indexOf gives -1 when the selected type is not in the list, and a SparseArray lookup
            // of a missing key gives null, so nothing is reset then.
            PasterPageContentView current = pageViewsByPosition.get(pasterTypes.indexOf(pasterType));
            if (current != null) {
                current.resetItems();
            }
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        if (object instanceof PasterPageContentView) {
            PasterPageContentView contentView = (PasterPageContentView) object;
            // Runs on every setPrimaryItem call the pager makes for the shown page, not only when
            // the page changes.
            contentView.requestMaterial(channelCode);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        PasterPageContentView view = (PasterPageContentView) object;
        view.release();
        container.removeView(view.view);
        pageContentViews.remove(object);
        // Only drops the entry if it still points at this page, so a newer page stored at the same
        // position is kept.
        if (pageViewsByPosition.get(position) == view) {
            pageViewsByPosition.remove(position);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page object owns its view in the view field, so the pager matches a child view to its
        // page through that field.
        return object instanceof PasterPageContentView && ((PasterPageContentView) object).view == view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pasterTypes != null ? pasterTypes.get(position).name : super.getPageTitle(position);
    }

    public void setPasterType(List<PasterType> pasterType) {
        this.pasterTypes = pasterType;
        // An empty or null list leaves the previously selected type in place.
        if (pasterTypes != null && pasterTypes.size() > 0) {
            this.pasterType = pasterType.get(0);
        }
    }

    public void setItemCallback(PasterItemAdapter.Callback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    public void onPasterItemClick(PasterItemBean pasterModel, PasterType pasterType, int position) {
        if (itemCallback != null) {
            itemCallback.onPasterItemClick(pasterModel, pasterType, position);
        }
        // Example: type at index 0 selected, a click comes from the page at index 2, so page 0 is
        // reset and the clicked type becomes selected.
        if (this.pasterType != pasterType) {
            PasterPageContentView previous = pageViewsByPosition.get(pasterTypes.indexOf(this.pasterType));
            if (previous != null) {
                previous.resetItems();
            }
        }
        this.pasterType = pasterType;
    }

    @Override
    public void onTemplatePasterItemClick(TPBVideoSlice videoSlice, ArrayList<PasterItemBean> modelFilters) {
        if (itemCallback != null) {
            itemCallback.onTemplatePasterItemClick(videoSlice, modelFilters);
        }
    }
}
