/*
 * Shows the filters from a FilterManager as a horizontal list and applies each tapped filter to
 * the video at once. Taps send a "type_filter" job with the tapped FilterRes1 to the EffectEditor
 * and record its index. When the panel opens, it records the index of the filter already flagged
 * choosed. Rollback uses that index and the last tapped index to restore the flags. A
 * FilterScrollHelper realigns the list on the selection when scrolling stops. Material callbacks
 * from the manager refresh the adapter as filters load or change.
 */
package com.taobao.taopai.container.edit.impl.modules.filter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.beautyfilter.FilterBeautyAdapter;
import com.taobao.taopai.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.util.FilterScrollHelper;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.container.edit.module.show.fragment.EditorFragment;

import java.util.ArrayList;

import tb.EffectEditor;
import tb.FilterItemDecoration;

public final class FilterPanelFragment extends EditorFragment<FilterEditorModule> {

    private FilterBeautyAdapter filterBeautyAdapter;
    private FilterManager mFilterManager;
    private RecyclerView mFilterRecyclerView;
    /**
     * One list is shared by the FilterManager, the adapter, the click listener and rollback, so an
     * adapter position is also an index into this list.
     */
    private ArrayList<FilterRes1> resArrayList = new ArrayList<>();
    /**
     * Index of the last tapped filter, or -1 if nothing has been tapped since the view was
     * created.
     */
    private int mCurrentPosition = -1;
    /**
     * Index of the first filter flagged choosed when the list was loaded, or -1 if none was
     * flagged.
     */
    private int mPrePosition = -1;

    private EffectEditor mEffectEditor;
    private FilterScrollHelper helper;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ResourceIds.layout.ly_filter_panel, null);
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);

        TaopaiParams params = mEditorModule.getTaopaiParams();
        mEffectEditor = mEditorModule.getEditorManager().getEffectEditor();
        mFilterManager = new FilterManager(getContext(), params.getFilterChannelCode());
        // The callback is registered before the adapter and the helper exist, so each callback
        // method checks them for null.
        mFilterManager.setMaterialCallback(materialCallback);
        mFilterRecyclerView = (RecyclerView) rootView.findViewById(ResourceIds.id.tp_edit_video_filter);

        mFilterRecyclerView.addItemDecoration(new FilterItemDecoration(getContext()));
        // The returned list replaces the field, and that list is what the adapter and the index
        // fields refer to from here on.
        resArrayList = mFilterManager.loadFilters(resArrayList);


        // remember the filter chosen before editing, for rollback
        for (int i = 0; i < resArrayList.size(); i++) {
            if (resArrayList.get(i).choosed) {
                mPrePosition = i;
                break;
            }
        }
        filterBeautyAdapter =
            new FilterBeautyAdapter(
                getContext(), mFilterManager, resArrayList, 0, null,
                FilterBeautyAdapter.TYPE_EDIT_PANEL);

        filterBeautyAdapter.setOnItemClickListener(new FilterBeautyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int type, int position) {
                // The job goes straight to the EffectEditor, so the preview changes on every tap,
                // not on commit.
                EffectEditor.EditorJob editorJob = new EffectEditor.EditorJob();
                editorJob.type = "type_filter";
                editorJob.data = resArrayList.get(position);
                mEffectEditor.apply(editorJob);
                mCurrentPosition = position;
                TPUTUtil.EditTrack.trackFilterSelected(mEditorModule.getTaopaiParams(), resArrayList.get(position).name);
            }
        });


        mFilterRecyclerView.setAdapter(filterBeautyAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFilterRecyclerView.setLayoutManager(layoutManager);
        mFilterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The listener is attached before the helper is constructed below, hence the null
                // check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (helper != null) {
                        helper.alignSelection();
                    }
                }
            }
        });

        helper = new FilterScrollHelper(
            filterBeautyAdapter, layoutManager, mFilterRecyclerView);
        // Initial selection pass uses false, while a later list load in the callback calls it with
        // true.
        helper.updateSelection(false);
    }

    private final FilterManager.MaterialCallback materialCallback = new FilterManager.MaterialCallback() {
        @Override
        public void onMaterialListLoaded(ArrayList<FilterRes1> filterRes1List) {
            // Once loading finishes, the adapter re-reads its data and redraws, and then the
            // helper re-runs its selection against the new items.
            if (filterBeautyAdapter != null) {
                filterBeautyAdapter.refreshData();
                filterBeautyAdapter.notifyDataSetChanged();
            }

            if (helper != null) {
                helper.updateSelection(true);
            }

        }

        @Override
        public void onMaterialChanged(String id) {
            if (filterBeautyAdapter != null) {
                filterBeautyAdapter.updateItemById(id);
            }
        }

        @Override
        public void onMaterialUpdated(FilterRes1 filterRes1, int position) {
            if (filterBeautyAdapter != null) {
                filterBeautyAdapter.updateItem(filterRes1, position);
            }
        }
    };

    @Override
    public void rollback() {
        // Example: the pre-edit choice is 2 and the last tap is 5, so item 2 is set true and item
        // 5 false. If the last tap was 2, item 2 stays true.
        super.rollback();
        if (resArrayList != null) {
            // First the pre-edit choice is re-marked, then the flag on the last tapped filter is
            // cleared unless that filter is the pre-edit choice.
            if (mPrePosition != -1) {
                resArrayList.get(mPrePosition).choosed = true;
            }

            if (mCurrentPosition != -1 && mCurrentPosition != mPrePosition) {
                resArrayList.get(mCurrentPosition).choosed = false;
            }
        }
    }
}
