/*
 * Shows a vertical list of recommended lives in a RecyclerView and, on a tap, hands a bundle with
 * that item's live id to the navigation helper. onCreateView binds the view and creates the
 * adapter. resetRecommendData may run before or after that, since it always stores the list and
 * refreshes the adapter only once one exists.
 */
package com.talvario.android.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.live.adpater.LiveDetailRecommendAdapter;
import com.talvario.android.live.entry.LiveDetailRecommendMode;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerlive.R;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;

import java.util.ArrayList;
import java.util.List;

public class DesignerLiveDetailRecommendFragment extends BaseFragment {


    RecyclerView recyclerView;
    LiveDetailRecommendAdapter adapter;
    /**
     * Starts empty so an adapter created before any data arrives gets a non-null list;
     * resetRecommendData replaces it.
     */
    List<LiveDetailRecommendMode> recommendModes = new ArrayList<>();
    private String liveId;


    /**
     * Needs recyclerView bound by initView first; the adapter is built from whatever
     * recommendModes holds at this moment.
     */
    public void initRecyclerView() {
        DesignerLinearLayoutManager layoutManager = new DesignerLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LiveDetailRecommendAdapter(getContext(), recommendModes);
        adapter.setOnItemClickListener(new LiveDetailRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String liveId, int methodTpe, int position, View view) {
                // The target is the tapped item's id, not this fragment's own liveId.
                Bundle bundle = new Bundle();
                bundle.putString("liveId", liveId);
                Nav nav = Nav.f(view.getContext());
                nav.C(bundle);
                nav.A("appscheme://m.app.example/live");
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recyclerView);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_designer_live_detail_recommend, container, false);
        initView(view);
        initRecyclerView();
        if (getArguments() != null) {
            liveId = NavUtils.getParam(getArguments(), "liveId");
        }
        return view;
    }

    /**
     * Before onCreateView the adapter is null, so only the field is replaced and initRecyclerView
     * later builds the adapter from it; afterwards the adapter receives the new list directly.
     */
    public void resetRecommendData(List<LiveDetailRecommendMode> modes) {
        recommendModes = modes;
        if(adapter != null){
            adapter.notifyDataSetChanged(modes);
        }
    }

}
