/*
 * Shows a paged list: after the view is inflated it wires a pull-to-refresh layout and a load-more
 * recycler view, then asks the presenter for page one. The first display, pull-to-refresh and the
 * error view's retry click all call loadNewList(true), while reaching the end of the list calls
 * loadNextPage. Results come back through updateNewListData or showErrorView. Those end the
 * refresh animation only while isRefresh marks a pull in progress, and they switch the loading
 * view's state. The adapter and this fragment share one dataBeans list, so every change to it must
 * be followed by an adapter notify call.
 */
package com.talvario.designerhome;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.android.designerbusiness.helper.CCBusinessHelper;
import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.commonview.LoadingView;
import com.talvario.designerhome.adapter.NewListAdapter;
import com.talvario.designerhome.entry.NewListDataEntry;
import com.talvario.designerhome.interfaces.NewlistView;
import com.talvario.designerhome.presenter.NewListPresenter;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class NewListFragment extends BaseMVPFragment<NewListPresenter, NewlistView> implements NewlistView {

    private SmartRefreshLayout smartRefreshLayout;
    private TalvarioRecyclerView recyclerView;
    private ImageView iv_back;
    /**
     * The adapter receives this same list object, so rows appear only after it changes and the
     * adapter is notified.
     */
    private List<NewListDataEntry.Databean.DataBean> dataBeans;
    private NewListAdapter adapter;
    private LoadingView loadingView;
    private boolean isRefresh;
    /**
     * Set once a last page arrives and never cleared here, so every later refresh or retry calls
     * resetNoMoreData.
     */
    private boolean isNoMoreData;

    private void initRecycleView() {
        Context context = getContext();
        // Without a context this returns before an adapter is attached, leaving the recycler view
        // empty.
        if (context == null) return;
        if (dataBeans == null) {
            dataBeans = new ArrayList<>();
        }
        // The list and adapter are created only when null, so they survive a second onCreateView.
        if (adapter == null) {
            adapter = new NewListAdapter(context, dataBeans);
        }
        final LinearLayoutManager mLayoutManager = new DesignerLinearLayoutManager(context);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setOnLoadMorListener(new TalvarioRecyclerView.OnLoadMoreListner() {
            @Override
            public void onLoadMore() {
                getPresenter().loadNextPage();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initSmartRefreshLayout() {
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is off on the refresh layout because paging comes from the recycler view's own
        // listener.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getPresenter().loadNewList(true);
                isRefresh = true;
                if (isNoMoreData) {
                    // Clears the recycler view's end-of-data state so scrolling can trigger
                    // loadNextPage again after the reload.
                    recyclerView.resetNoMoreData();
                }
            }
        });
    }

    private void initView(View rootView) {
        recyclerView = (TalvarioRecyclerView) rootView.findViewById(R.id.recycler_view);
        smartRefreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartrefreshlayout);
        iv_back = rootView.findViewById(R.id.iv_back);
        loadingView = rootView.findViewById(R.id.loadingview);
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求数据
                getPresenter().loadNewList(true);
                if (isNoMoreData) {
                    recyclerView.resetNoMoreData();
                }
                // A retry shows load type 0 again, the same state the first load sets.
                loadingView.setLoadType(0);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    public static NewListFragment newInstance(Bundle param) {
        NewListFragment fragment = new NewListFragment();
        // A null bundle leaves the fragment's arguments unset.
        if (param != null) {
            fragment.setArguments(param);
        }
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newlist, container, false);
        // initView must run first, because the other two set-up steps use the views it looks up.
        initView(view);
        initRecycleView();
        initSmartRefreshLayout();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //加载数据
        getPresenter().loadNewList(true);
        // Load type 0 is shown while this first request is pending, and a callback later replaces
        // it.
        loadingView.setLoadType(0);
    }

    @Override
    public void showErrorView() {
        // Stops the recycler view's load-more state so a later load-more attempt can run.
        recyclerView.finishLoadDataError();
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(0);
            isRefresh = false;
        }
        // An error shows load type 2 only when nothing is listed; otherwise the rows already shown
        // stay visible.
        if (dataBeans.size() == 0) {
            loadingView.setLoadType(2);
        }
    }

    @Override
    public void updateNewListData(NewListDataEntry.Databean data, int pageIndex, boolean noMoreData) {
        if (noMoreData) {
            recyclerView.setNoMoreData();
            isNoMoreData = true;
        } else {
            recyclerView.finishLoadData();
        }
        if (isRefresh) {
            smartRefreshLayout.finishRefresh(0);
            isRefresh = false;
        }
        // An empty or missing page sets load type 1 and returns without touching the list, even
        // when earlier pages are already shown.
        if (data == null || data.list == null || data.list.size() == 0) {
            loadingView.setLoadType(1);
            return;
        }
        loadingView.setLoadType(3);
        // pos is the old row count, read before any clear. For example, with 20 rows and a page 2
        // of 10 beans, one of them null, 9 are added and notifyItemRangeInserted(20, 9) runs. The
        // range is measured after adding because null beans are skipped.
        int pos = dataBeans.size();
        if (pageIndex == 1) {
            dataBeans.clear();
        }
        for (NewListDataEntry.Databean.DataBean bean : data.list) {
            if (bean == null) continue;
            dataBeans.add(bean);
        }
        if (adapter != null) {
            if (pageIndex == 1) {
                // Page 1 replaced the whole list, so a full refresh is signalled rather than a
                // range insert.
                adapter.notifyDataSetChanged();
            } else {
                adapter.notifyItemRangeInserted(pos, dataBeans.size() - pos);
            }
        }
        // Reached only after a non-empty page has been applied.
        CCBusinessHelper.checkNotification();
    }

    @Override
    public NewListPresenter createPresenter() {
        return new NewListPresenter();
    }

    @Override
    public NewlistView getUi() {
        return this;
    }
}
