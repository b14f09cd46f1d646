/*
 * Shows a designer's detail information as a vertical list of rows bound by UserDetailAdapter.
 * onCreateView finds the list view and then attaches a vertical layout manager and the adapter.
 * Data arrives later through updateInformation, which copies the given entries into the list the
 * adapter was built with and asks the adapter to redraw. updateInformation also works before the
 * view exists, since it creates the list itself and only notifies an adapter that is already
 * present.
 */
package com.talvario.userhomepage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.android.designerbusiness.entry.DesignerUserHomePageInformationEntry;
import com.talvario.base.components.BaseFragment;
import com.talvario.designeruserhomepage.R;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.userhomepage.adapter.UserDetailAdapter;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师的详细信息界面
 */
public class UserInformationFragment extends BaseFragment {

    private TRecyclerView tRecyclerView;
    private UserDetailAdapter adapter;
    /**
     * Created by whichever of initRecyclerView or updateInformation runs first, and afterwards
     * only cleared and refilled, never reassigned.
     */
    private List<DesignerUserHomePageInformationEntry.DataBean.DetailInfoListBean> detailList;

    private void initRecyclerView() {
        if (detailList == null) {
            detailList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new UserDetailAdapter(getContext(), detailList);
        }

        DesignerLinearLayoutManager layoutManager = new DesignerLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        tRecyclerView.setLayoutManager(layoutManager);
        tRecyclerView.setAdapter(adapter);
    }

    private void initView(View view) {
        tRecyclerView = (TRecyclerView) view.findViewById(R.id.recyclerview);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userinformation, container, false);
        // initView must run first because initRecyclerView uses the list view it finds.
        initView(view);
        initRecyclerView();

        return view;
    }


    /**
     * 更新数据列表
     */
    public void updateInformation(List<DesignerUserHomePageInformationEntry.DataBean.DetailInfoListBean> detailList) {
        // A null or empty list returns early, so the rows already shown stay on screen instead of
        // being cleared.
        if (detailList == null || detailList.size() <= 0) {
            return;
        }

        if (this.detailList == null) {
            this.detailList = new ArrayList<>();
        }
        this.detailList.clear();
        this.detailList.addAll(detailList);

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
