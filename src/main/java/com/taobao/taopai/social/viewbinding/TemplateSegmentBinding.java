/*
 * Shows the template recording segments in a RecyclerView. The host passes the guides, the
 * selection, the completed-segment map and the click listener straight to TemplateSegmentAdapter,
 * which holds all item state.
 */
package com.taobao.taopai.social.viewbinding;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.social.adapter.TemplateSegmentAdapter;
import com.taobao.taopai.social.bean.TemplateSegment;

import java.util.List;
import java.util.Map;

/**
 * 模板片段展示封装
 */
public class TemplateSegmentBinding extends BasicViewBinding {
    private RecyclerView mRecyclerView;

    private TemplateSegmentAdapter mAdapter;

    public TemplateSegmentBinding(Context rootView, View spawnerView){
        super(rootView,spawnerView);
        initView();
    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.taopai_segment_list);

        // Fixed size lets RecyclerView skip re-measuring the list itself when adapter contents
        // change; the default animator animates item updates.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new TemplateSegmentAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

    }

    public void setSegments(List<TaopaiParams.RecordingGuide> segments){
        mAdapter.setData(segments);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * Takes View visibility constants such as View.GONE and affects only the list.
     */
    public void setVisibility(int visibility){
        mRecyclerView.setVisibility(visibility);
    }

    public void setSelectedPosition(int position){
        mAdapter.setSelectedPosition(position);
    }

    public void setRecorderSegmentMap(Map<Integer,TemplateSegment> completeMap){
        mAdapter.setRecorderSegmentMap(completeMap);
    }

}
