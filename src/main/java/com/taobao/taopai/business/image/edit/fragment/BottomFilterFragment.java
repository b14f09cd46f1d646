/*
 * Filter picker panel. onCreate reads TaopaiParams from the fragment arguments and builds a
 * FilterManager for its filter channel. onViewCreated fills resArrayList through the manager and
 * binds it to a FilterBeautyAdapter. Choosing an item reports the filter and its index to the
 * listener and records a filter-selection statistic. The manager's MaterialCallback refreshes the
 * adapter once it exists. setSelected lets the host select an item and scroll to it.
 */
package com.taobao.taopai.business.image.edit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.beautyfilter.FilterBeautyAdapter;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.filter.FilterItemDecoration;
import com.taobao.taopai.business.util.TPUTUtil;

import java.util.ArrayList;

public class BottomFilterFragment extends BaseFragment {

    private View.OnClickListener mOnCloseClickListener;
    private OnFilterChangedListener mOnFilterChangedListener;

    private RecyclerView mRecyclerView;
    /**
     * The index the adapter shows as selected when it is built.
     */
    private int mFilterIndex = 0;

    private FilterManager filterManager;
    private FilterBeautyAdapter filterBeautyAdapter;
    private ArrayList<FilterRes1> resArrayList = new ArrayList<>();
    private FilterRes1 filterRes;

    public void setOnCloseClickListener(View.OnClickListener onCloseClickListener) {
        mOnCloseClickListener = onCloseClickListener;
    }

    public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener) {
        mOnFilterChangedListener = onFilterChangedListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.taopai_bottom_filter_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments containing a TaopaiParams under this key, so the fragment must be
        // created with them.
        TaopaiParams mTaopaiParams = (TaopaiParams) getArguments().getSerializable("pissaro_taopai_param");
        filterManager = new FilterManager(getContext(), mTaopaiParams.getFilterChannelCode());
        filterManager.setMaterialCallback(materialCallback);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.close).setOnClickListener(mOnCloseClickListener);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.list);
        mRecyclerView.addItemDecoration(new FilterItemDecoration(getContext()));

        // The list returned by the manager replaces the field. The adapter and the item callback
        // both index into this same list.
        resArrayList = filterManager.initBeautyFilterRes(resArrayList);
        filterBeautyAdapter = new FilterBeautyAdapter(getContext(), filterManager, resArrayList, mFilterIndex, filterRes,
                FilterBeautyAdapter.TYPE_EDIT);
        filterBeautyAdapter.setFilterInterface(new FilterBeautyAdapter.FilterInterface() {
            @Override
            public void onItemChoosed(int index) {
                if (mOnFilterChangedListener != null) {
                    // The index comes from the adapter, so it picks from the same list the adapter
                    // shows.
                    mOnFilterChangedListener.onFilterChanged(resArrayList.get(index), index);
                }

                // The statistic is recorded even when no listener is set.
                TPUTUtil.VideoEdit.specificFilterSelected(resArrayList.get(index).name);
            }
        });
        mRecyclerView.setAdapter(filterBeautyAdapter);
    }

    public void setSelected(FilterRes1 filterRes, int position) {
        // Does nothing before the view is created, because the adapter is still null then.
        if (filterBeautyAdapter != null && position <= filterBeautyAdapter.getItemCount()) {
            // A null resource at position 0 is replaced by the manager's first entry, so position
            // 0 always has a resource to select.
            if (filterRes == null && position == 0) {
                filterRes = filterManager.getResArrayList().get(0);
            }

            filterBeautyAdapter.onItemOnClick(filterRes, position);
            if (mRecyclerView != null) {
                // The list scrolls only when it exists.
                mRecyclerView.smoothScrollToPosition(position);
            }
        }
    }

    public interface OnFilterChangedListener {
        void onFilterChanged(FilterRes1 filterRes, int position);
    }

    /**
     * Manager callbacks that arrive before the adapter is built are dropped by the null checks.
     */
    private final FilterManager.MaterialCallback materialCallback =
            new FilterManager.MaterialCallback() {
                @Override
                public void onFilterUpdate(ArrayList<FilterRes1> resArrayList) {
                    // Refreshes the adapter's selection state, then rebinds every row.
                    if (filterBeautyAdapter != null) {
                        filterBeautyAdapter.updateChooseStatus();
                        filterBeautyAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void updateFilterItemStatus(String itemId) {
                    if (filterBeautyAdapter != null) {
                        // Passes the item id to the adapter to update that item's state.
                        filterBeautyAdapter.updateFilterItemStatus(itemId);
                    }
                }

                @Override
                public void onItemOnClick(FilterRes1 filterRes, int position) {
                    if (filterBeautyAdapter != null) {
                        filterBeautyAdapter.onItemOnClick(filterRes, position);
                    }
                }
            };
}
