/*
 * Shows a designer's 3D works as a paged list and switches between that list and a loading, empty
 * or error panel. onCreate keeps the umsId argument. onCreateView finds the views before setting
 * up the list, because the list setup needs the recycler view already found. onViewCreated passes
 * the id to the presenter and then asks for page 1. The presenter answers through updateUser3Dwork
 * or showErrorView, and both of these change dataList and the panel. Scrolling to the end asks for
 * the next page, and tapping the error panel starts again from page 1.
 */
package com.talvario.userhomepage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.android.designerbusiness.entry.DesignerUserHomePageInformationEntry;
import com.talvario.android.designerbusiness.entry.DesignerUserHomePageWorkEntry;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.designeruserhomepage.R;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.userhomepage.adapter.User3DworkAdapter;
import com.talvario.userhomepage.interfaces.DesignerUserHomepageView;
import com.talvario.userhomepage.presenter.DesignerUserHomepagePresenter;
import com.talvario.utils.NavUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师个人的作品列表
 */
public class UserWorkListFragment extends BaseMVPFragment<DesignerUserHomepagePresenter, DesignerUserHomepageView> implements DesignerUserHomepageView {

    private TalvarioRecyclerView recyclerView;
    /**
     * Backing list handed to the adapter; updateUser3Dwork changes it in place and then notifies
     * the adapter of what changed.
     */
    private List<DesignerUserHomePageWorkEntry.DataBean.ListBean> dataList;
    private User3DworkAdapter adapter;
    private LoadingView loadingView;
    private NestedScrollView nestedScrollView;
    /**
     * Designer id read from the fragment arguments; it stays null when there are no arguments and
     * is passed to the presenter unchanged.
     */
    private String umsId;

    public void initRecyclerView() {
        // The list and adapter are created only once, so a view built again for this fragment
        // reuses the items already loaded.
        if(dataList==null){
            dataList = new ArrayList<>();
        }
        if(adapter==null){
            adapter = new User3DworkAdapter(getContext(),dataList);
        }
        DesignerLinearLayoutManager layoutManager = new DesignerLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Reaching the end of the list asks the presenter for the following page, whose result
        // arrives in updateUser3Dwork with a pageIndex above 1.
        recyclerView.setOnLoadMorListener(new TalvarioRecyclerView.OnLoadMoreListner() {
            @Override
            public void onLoadMore() {
                getPresenter().loadNextPage();
            }
        });
        recyclerView.setAdapter(adapter);
    }


    public void initView(View view){

        recyclerView = (TalvarioRecyclerView) view.findViewById(R.id.recyclerview);
        loadingView = (LoadingView)view.findViewById(R.id.loading);
        nestedScrollView = (NestedScrollView)view.findViewById(R.id.nestedScrollview);

        //点击加载 获取网络数据
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadWorks(true);
                // The panel goes back to type 0, the same state onViewCreated sets when the first
                // request starts.
                nestedScrollView.setVisibility(View.VISIBLE);
                loadingView.setLoadType(0);

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            umsId = NavUtils.getParam(getArguments(),"umsId");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_userwork,container,false);
        initView(view);
        initRecyclerView();
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id is set before loadWorks so that the first request is made for this designer.
        getPresenter().setDesignerId(umsId);
        getPresenter().loadWorks(true);

        nestedScrollView.setVisibility(View.VISIBLE);
        loadingView.setLoadType(0);
    }

    @Override
    public DesignerUserHomepagePresenter createPresenter() {
        return new DesignerUserHomepagePresenter();
    }

    @Override
    public DesignerUserHomepageView getUi() {
        return this;
    }

    @Override
    public void updateUserInformation(DesignerUserHomePageInformationEntry.DataBean dataBean) {

    }

    @Override
    public void showErrorView() {
        recyclerView.finishLoadDataError();
        // When items are already shown, only the footer reports the failure; the panel with type 2
        // appears only while the list is empty.
        if(dataList.size()<=0){
            nestedScrollView.setVisibility(View.VISIBLE);
            loadingView.setLoadType(2);
        }

    }

    @Override
    public void updateUser3Dwork(DesignerUserHomePageWorkEntry.DataBean dataBean,int pageIndex,boolean isLastPage) {
        // A missing or empty result shows the empty state only for page 1; an empty later page
        // leaves the list as is and marks the footer as having no more data.
        if (dataBean == null || dataBean.list == null || dataBean.list.size() <= 0) {
            if (pageIndex == 1) {
                nestedScrollView.setVisibility(View.VISIBLE);
                loadingView.setLoadType(1);
            } else {
                recyclerView.setNoMoreData();
            }
            return;
        }
        nestedScrollView.setVisibility(View.GONE);
        loadingView.setLoadType(3);
        // The size is read before any clear, so for a later page it is the insert position. For
        // example, with 20 items and 10 new ones, positions 20 to 29 are reported as inserted.
        // Page 1 refreshes the whole list instead, because clear has changed every position.
        int listSize = dataList.size();
        if (pageIndex == 1) {
            dataList.clear();
        }
        dataList.addAll(dataBean.list);
        if (adapter != null) {
            if (pageIndex == 1) {
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(listSize, dataList.size() - listSize);
            }
        }
        // A last page sets the footer to no more data; otherwise finishLoadData ends the footer's
        // current loading state.
        if (isLastPage) {
            recyclerView.setNoMoreData();
        } else {
            recyclerView.finishLoadData();
        }


    }
}
