/*
 * Shows a college page made of a pull-to-refresh list of render blocks above a tab-driven pager of
 * category child fragments. onCreateView wires the views and empty lists, and onViewCreated asks
 * the presenter for dynamic data. The presenter answers through updateDynamicData, which fills the
 * top list and then requests categories; updateCollegeCategory rebuilds the pager and tabs from
 * that answer. The isRefresh flag is shared between the refresh listener and both result callbacks
 * so that a running pull-to-refresh is ended on success or error. refresh() expands the app bar
 * and posts a delayed message whose handler calls autoRefresh.
 */
package com.talvario.designercollege;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.android.designerbusiness.entry.DesignerCollegeCategoryEntry;
import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.base.features.IRefreshable;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designercollege.adapter.CollegePageAdapter;
import com.talvario.designercollege.fragment.CollegeChildFragment;
import com.talvario.designercollege.interfaces.CollegeView;
import com.talvario.designercollege.presenter.CollegePresenter;
import com.talvario.designerrender.CommonRenderAdapter;
import com.talvario.designerrender.RenderData;
import com.talvario.designerrender.module.BlockType;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CollegeFragment extends BaseMVPFragment<CollegePresenter, CollegeView> implements CollegeView, IRefreshable, IVisibilityTrack {

    private DesignerTabLayout designerTabLayout;
    private CommonRenderAdapter adapter;
    private TRecyclerView recyclerView_top;
    private MultiTouchViewPager viewPager;
    private LoadingView loadingView;
    private CollegePageAdapter pageAdapter;
    private Handler mHandler;
    private List<RenderData> renderDataList;
    private List<CollegePageAdapter.AdapterData> adapterDataList;
    private SmartRefreshLayout smartRefreshLayout;
    private AppBarLayout appBarLayout;
    private boolean isRefresh;
    /**
     * Built with this fragment at field initialization; observer registration and hidden-state
     * changes are forwarded to it below.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_college, container, false);
        // Order matters: initView assigns the view fields that the other init methods dereference,
        // and initTabs creates adapterDataList before initViewPager hands it to the page adapter.
        initView(root);
        initRefreshLayout();
        initRecyclerview();
        initTabs();
        initViewPager();

        return root;
    }

    private void initView(View root) {
        designerTabLayout = root.findViewById(R.id.tab_layout);
        recyclerView_top = root.findViewById(R.id.recyclerview_top);
        viewPager = root.findViewById(R.id.viewpager_tab);
        smartRefreshLayout = root.findViewById(R.id.smart_refreshlayout);
        appBarLayout = root.findViewById(R.id.appBar);
        // The handler holds the fragment only weakly, so a pending delayed message does not keep
        // it strongly reachable.
        mHandler = new AutoRefreshHandler(this);

        loadingView = root.findViewById(R.id.loadingview);
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view reloads with the same true argument as
                // pull-to-refresh, but leaves isRefresh unset, so no refresh is finished when the
                // answer arrives.
                getPresenter().loadDynamicData(true);
                loadingView.setLoadType(0);
            }
        });
    }

    @Override
    public CollegePresenter createPresenter() {
        return new CollegePresenter();
    }

    @Override
    public CollegeView getUi() {
        return this;
    }

    public void initRefreshLayout() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadDynamicData(true);
                isRefresh = true;
            }
        });
    }

    public void initRecyclerview() {
        // The list and adapter are created only when null, so a recreated view reuses the existing
        // data list and adapter objects instead of starting empty.
        if (renderDataList == null) {
            renderDataList = new ArrayList<>();
        }
        LinearLayoutManager linearLayoutManager = new DesignerLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView_top.setLayoutManager(linearLayoutManager);

        if (adapter == null) {
            // The adapter is given renderDataList, the same list that updateDynamicData later
            // clears and refills before calling notifyDataSetChanged.
            adapter = new CommonRenderAdapter(renderDataList, getContext(), true);
        }
        recyclerView_top.setAdapter(adapter);
    }

    private static final class AutoRefreshHandler extends Handler {
        public static final int MESSAGE_AUTO_REFRESH = 0x123;
        private final WeakReference<CollegeFragment> fragmentRef;

        public AutoRefreshHandler(CollegeFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CollegeFragment fragment = fragmentRef.get();

            // Messages with any other what value, or arriving after the fragment has been
            // collected, are ignored.
            if (msg.what == MESSAGE_AUTO_REFRESH && fragment != null) {
                fragment.autoRefresh();
            }
        }
    }


    private void initTabs() {
        if (adapterDataList == null) {
            adapterDataList = new ArrayList<>();
        }
    }

    public void initViewPager() {
        if (pageAdapter == null) {
            pageAdapter = new CollegePageAdapter(getChildFragmentManager(), adapterDataList);
        }
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pageAdapter);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first load passes false, while the retry and pull-to-refresh paths pass true.
        getPresenter().loadDynamicData(false);
        loadingView.setLoadType(0);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page name tracked here is the same one stamped on each RenderData and used for tab
        // click events.
        PageTrackHelper.trackFragmentPage(this, "Page_designerxueyuan", "a2157c.14569594");

    }

    @Override
    public void updateDynamicData(DynamicBlockDataEntry.DataBean dataBean) {

        if (isRefresh) {//刷新成功，还原装状态
            // Ends the refresh with no delay, also when the answer has no blocks.
            smartRefreshLayout.finishRefresh(0);
            isRefresh = false;
        }

        // A null bean, a null block list or an empty one sets the loading view to type 2 and
        // returns early, leaving the current rows shown and not requesting categories.
        if (null == dataBean || null == dataBean.blockDetailDTOS || dataBean.blockDetailDTOS.size() <= 0) {
            loadingView.setLoadType(2);
            return;
        }
        loadingView.setLoadType(3);

        // For example, five blocks where one is null and one has a type BlockType does not know
        // yield three rows after this loop.
        if (renderDataList != null) {
            renderDataList.clear();
        }
        for (int i = 0; i < dataBean.blockDetailDTOS.size(); i++) {
            if (dataBean.blockDetailDTOS.get(i) != null
                    && BlockType.checkoutBlockExist(dataBean.blockDetailDTOS.get(i).type)) {
                RenderData data = new RenderData();
                data.viewType = dataBean.blockDetailDTOS.get(i).type;
                data.blockData = dataBean.blockDetailDTOS.get(i);
                data.pageName = "Page_designerxueyuan";
                renderDataList.add(data);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Categories are requested only after a non-empty dynamic-data answer, so the tabs are
        // never built while the block list is empty.
        getPresenter().loadCategories();
    }


    @Override
    public void updateCollegeCategory(List<DesignerCollegeCategoryEntry.DataBean> categories) {

        // A null or empty answer leaves the existing tabs and pages untouched.
        if (categories == null || categories.isEmpty()) {
            return;
        }
        // Null entries are skipped; each other entry becomes a page whose arguments carry its id
        // and name, with the id also kept as the tab tag.
        adapterDataList.clear();
        for (int i = 0; i < categories.size(); i++) {
            DesignerCollegeCategoryEntry.DataBean dataBean = categories.get(i);
            if (dataBean == null) {
                continue;
            }
            Bundle args = new Bundle();
            args.putString("category_id", dataBean.id);
            args.putString("category_name", dataBean.name);
            CollegePageAdapter.AdapterData data = new CollegePageAdapter.AdapterData(CollegeChildFragment.class, args, dataBean.name, dataBean.id);
            adapterDataList.add(data);
        }
        // A fresh page adapter is set on every answer, and the tab layout is attached afterwards
        // so it reads the new pages.
        pageAdapter = new CollegePageAdapter(getChildFragmentManager(), adapterDataList);
        viewPager.setAdapter(pageAdapter);
        designerTabLayout.setUpWithViewPager(viewPager);
        designerTabLayout.setOnTabItemClickListener(new DesignerTabLayout.OnTabItemClickListener() {
            @Override
            public boolean onTabItemClick(int position) {
                Map<String, String> params = new HashMap<>();
                // The position indexes adapterDataList as it is at click time, which matches the
                // pages as long as the list is not changed without rebuilding the adapter.
                params.put("tabID", adapterDataList.get(position).tag);
                UTUtil.clickEventTrack("Page_designerxueyuan", "hsDesignerApp.xueyuan.classtab", params);

                return false;
            }
        });
    }

    @Override
    public void showDynamicDataError(boolean isEmpty) {
        if (isRefresh) {//刷新失败，还原状态
            // Unlike the success path, this finish uses the layout's default delay.
            smartRefreshLayout.finishRefresh();
            isRefresh = false;
        }

        // The empty state is shown only when nothing was loaded before; earlier rows stay visible
        // after a failed reload. The list is non-null here because initRecyclerview runs in
        // onCreateView.
        if (renderDataList.size() <= 0) {
            loadingView.setLoadType(2);
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // An offset of 0 puts the app bar back at its fully expanded position before the refresh
        // starts, 100 ms later.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            appBarLayoutBehavior.setTopAndBottomOffset(0);
            // When the behavior is not an AppBarLayout.Behavior, neither the reset nor the refresh
            // happens.
            mHandler.sendEmptyMessageDelayed(AutoRefreshHandler.MESSAGE_AUTO_REFRESH, 100);
        }
    }

    public void autoRefresh() {
        // Starts the refresh through SmartRefreshLayout, which runs the listener from
        // initRefreshLayout, so isRefresh is set and the reload uses the true argument.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    public void addVisibilityTrackObserver(final IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void removeVisibilityTrackObserver(final IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Forwarded after the superclass call so the helper sees the new hidden state.
        fragmentVisibilityTrackHelper.onHiddenChanged(hidden);
    }
}
