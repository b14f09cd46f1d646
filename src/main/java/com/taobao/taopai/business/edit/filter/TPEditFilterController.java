/*
 * Builds the edit screen's list of video filters inside a given container and reports the user's
 * choice. The constructor creates a FilterManager for the channel and registers a material
 * callback. It then fills one shared resource list, hands it to a FilterBeautyAdapter and attaches
 * that adapter to the RecyclerView. When the adapter reports a chosen index, the controller looks
 * up that entry in the same list, passes it to the listener and logs its name. Callbacks from the
 * manager are passed on to the adapter to refresh selection, item status or click handling.
 */
package com.taobao.taopai.business.edit.filter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.beautyfilter.FilterBeautyAdapter;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.filter.FilterItemDecoration;
import com.taobao.taopai.business.util.TPUTUtil;

import java.util.ArrayList;

public class TPEditFilterController {
    private RecyclerView mFilterList;
    private LinearLayout mContainer;
    private Context mContext;
    private FilterBeautyAdapter filterBeautyAdapter;
    /**
     * Starting selected position, handed to the adapter once in initView.
     */
    private int mFilterIndex = 0;
    private IFilterChangedListener mFilterChangedListener;
    private final FilterManager filterManager;
    private ArrayList<FilterRes1> resArrayList = new ArrayList<>();
    private FilterRes1 filterRes;
    public TPEditFilterController(Context context, int index, FilterRes1 filterRes, LinearLayout container,
                                  int channelCode) {
        this.mContext = context;
        this.mFilterIndex = index;
        this.filterRes = filterRes;
        this.mContainer = container;
        filterManager = new FilterManager(context, channelCode);
        // The callback field is already set here, because field initializers run before the
        // constructor body.
        filterManager.setMaterialCallback(materialCallback);
        initView();
    }

    public void setIFilterChangedListener(IFilterChangedListener listener) {
        mFilterChangedListener = listener;
    }

    private void initView() {
        mFilterList = (RecyclerView) mContainer.findViewById(R.id.tp_edit_video_filter);
        mFilterList.addItemDecoration(new FilterItemDecoration(mContext));
        // The list is replaced by whatever the manager returns. The adapter and the choice handler
        // both index into this same reference.
        resArrayList = filterManager.initBeautyFilterRes(resArrayList);
        filterBeautyAdapter = new FilterBeautyAdapter(mContext, filterManager, resArrayList, mFilterIndex, filterRes, FilterBeautyAdapter.TYPE_EDIT);
        filterBeautyAdapter.setFilterInterface(new FilterBeautyAdapter.FilterInterface() {
            @Override
            public void onItemChoosed(int filterIndex) {
                if (mFilterChangedListener != null) {
                    // The listener is optional, but the name is logged even when no listener is
                    // set. filterIndex must be a valid index into resArrayList.
                    mFilterChangedListener.filterChanged(resArrayList.get(filterIndex), filterIndex);
                }
                TPUTUtil.VideoEdit.specificFilterSelected(resArrayList.get(filterIndex).name);
            }
        });
        mFilterList.setAdapter(filterBeautyAdapter);

    }

    public interface IFilterChangedListener {
        void filterChanged(FilterRes1 filterRes, int filterIndex);
    }

    /**
     * Each callback checks the adapter for null, because the manager may call back before initView
     * has created it.
     */
    private final FilterManager.MaterialCallback materialCallback = new FilterManager.MaterialCallback() {
        @Override
        public void onFilterUpdate(ArrayList<FilterRes1> mResArrayList) {
            if(filterBeautyAdapter != null){
                filterBeautyAdapter.updateChooseStatus();
                filterBeautyAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void updateFilterItemStatus(String zipUrl) {
            if(filterBeautyAdapter != null){
                filterBeautyAdapter.updateFilterItemStatus(zipUrl);
            }
        }

        @Override
        public void onItemOnClick(FilterRes1 filter, int position) {
            if(filterBeautyAdapter != null){
                filterBeautyAdapter.onItemOnClick(filter, position);
            }
        }
    };

}
