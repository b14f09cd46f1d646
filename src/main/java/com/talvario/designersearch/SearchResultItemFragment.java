/*
 * Shows item search results for the "searchKey" argument, with a filter view, a horizontal
 * category strip, a brand entry and a layout container. Filter changes, category taps, load-more
 * and auth changes all call fetchItemResult, each with its own flag pair. The single result
 * observer then updates the shared filter total, rebuilds the brand and category areas on refresh
 * results, and sets or appends the container data. It talks to other components through the
 * StateHub "search" namespace: it listens for "scrollTop" and publishes "scrollTopShow",
 * "searchTotal" and "imageSearchNotice". onAttach starts the first fetch; onViewCreated wires the
 * observer, loading views, container and category strip, in that order.
 */
package com.talvario.designersearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.uikit.TalvarioEmptyUIKit;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerrender.filter.SearchFilterManager;
import com.talvario.designerrender.filter.SearchResultItemFilterView;
import com.talvario.designersearch.adapter.SearchItemResultCateAdapter;
import com.talvario.designersearch.customview.DXTPDesignerSearchEmptyWordsViewWidgetNode;
import com.talvario.designersearch.databinding.FragmentSearchResultItemBinding;
import com.talvario.designersearch.entry.SearchItemCateEntry;
import com.talvario.designersearch.viewmodel.SearchResultItemViewModel;
import com.talvario.dxcext.sameitem.HomeCustomClick;
import com.talvario.dxcext.sameitem.SameItemPlugin;
import com.talvario.log.DesignerLog;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.dxcontainer.adapter.DXContainerBaseLayoutManager;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchResultItemFragment extends BaseFragment implements IVisibilityTrack, StateListener {

    SearchResultItemViewModel viewModel;
    FragmentSearchResultItemBinding binding;
    public TalvarioLayoutContainer container;
    private boolean hasAuth;
    public String searchKey;
    public static final String TAG = SearchResultItemFragment.class.getSimpleName();
    private SearchItemResultCateAdapter adapter;
    /**
     * Owned by this fragment and given to the adapter's constructor in initCateRecycler.
     * handlerFirstData refills it in place, and taps toggle its selected flags.
     */
    private List<SearchItemCateEntry> cateDataList;
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);
    /**
     * Last value published to scrollTopShow. It starts false, so the first scroll event landing at
     * position 3 or less publishes true.
     */
    private boolean topState;

    /**
     * 注册登录态监听
     */
    private void registerAuthInfoChangedListner() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mAuthInfoChangedReceiver,
                new IntentFilter("action_auth_info_changed"));
    }

    private final BroadcastReceiver mAuthInfoChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null) {
                    boolean hasAuth = DesignerUserAuthManager.isUserAuthFinished();
                    // Refetches only when the auth state actually flips; the refetch passes true,
                    // true, the same pair as in onAttach.
                    if(hasAuth == SearchResultItemFragment.this.hasAuth){
                        return;
                    }
                    SearchResultItemFragment.this.hasAuth = hasAuth;
                    viewModel.fetchItemResult(true, true);
                }
            } catch (Throwable e) {
                // Failures during the refetch are printed and swallowed, so the broadcast delivery
                // does not throw.
                e.printStackTrace();
            }
        }
    };
    /**
     * 反注册登录态监听
     */
    private void unregisterAuthInfoChangedListener() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mAuthInfoChangedReceiver);
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    /**
     * Called only for results flagged refresh. It sets load type 3 on loadingView and rebuilds the
     * brand entry and category strip from that result.
     */
    public void handlerFirstData(SearchResultItemViewModel.SearcItemResultData itemResultData){
        DesignerLog.infoWithTag("search",TAG,"handlerFirstData");
        binding.loadingView.setLoadType(3);

        //店铺入口
        if(itemResultData.shopEntry != null){
            binding.brandView.setVisibility(View.VISIBLE);
            // The brand view receives the current search key together with the shop entry.
            binding.brandView.setBrandData(searchKey,itemResultData.shopEntry);
        }else{
            binding.brandView.setVisibility(View.GONE);
        }

        //品类
        if(itemResultData.cateList != null && !itemResultData.cateList.isEmpty()){
            binding.recyclerview.setVisibility(View.VISIBLE);
            // Cleared and refilled rather than replaced, so the list instance passed to the
            // adapter's constructor stays the same.
            cateDataList.clear();
            cateDataList.addAll(itemResultData.cateList);
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            Map<String,String> params = new HashMap<>();
            params.put("keyword", searchKey);
            // The exposure event is sent with the keyword on each refresh that brings a non-empty
            // category list.
            UTUtil.showEventTrack("Page_selectionsearchResult","filterbycatelogShow",params);
        }else{
            binding.recyclerview.setVisibility(View.GONE);
        }
    }

    public void initCateRecycler() {
        // Both guards keep the list and adapter from being recreated when the view is, so selected
        // flags survive view recreation. The select callback and layout manager are set again on
        // every call.
        if (cateDataList == null) {
            cateDataList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new SearchItemResultCateAdapter(cateDataList);
        }
        adapter.setOnCateSelect(new SearchItemResultCateAdapter.OnCateSelect() {
            @Override
            public void onSelect(int pos, SearchItemCateEntry cateEntry) {
                // A null entry or a position outside the list is ignored, and nothing is fetched.
                if (cateEntry != null && pos < cateDataList.size()) {
                    // resetParams is called before the category is applied, and the sort view is
                    // refreshed right after.
                    SearchFilterManager.getInstance().resetParams();
                    binding.filterView.refreshSortView();
                    // selected is read before the loop below flips it. Tapping the already
                    // selected entry sets cateId to an empty string; tapping any other entry sets
                    // its own cateId.
                    if(cateEntry.selected){
                        SearchFilterManager.getInstance().setCateId("");
                    }else{
                        SearchFilterManager.getInstance().setCateId(cateEntry.cateId);
                    }
                    // Example with three entries where index 1 is selected: tapping 1 leaves all
                    // three false; tapping 2 leaves only index 2 true. Every other entry is always
                    // cleared.
                    for(int i=0;i<cateDataList.size();i++){
                        if(i == pos){
                            boolean select = cateDataList.get(i).selected;
                            cateDataList.get(i).selected = !select;
                        }else{
                            cateDataList.get(i).selected = false;
                        }
                    }
                    if(adapter != null){
                        adapter.notifyDataSetChanged();
                    }

                    // Uses the same false, true pair as a filter change, and sets the global
                    // loading view to type 0 after the request.
                    viewModel.fetchItemResult(false, true);
                    binding.gloablLoading.setLoadType(0);
                    Map<String,String> params = new HashMap<>();
                    params.put("catelogId", cateEntry.cateId);
                    params.put("keyword", searchKey);
                    UTUtil.clickEventTrack("Page_selectionsearchResult","filterbycatelogClick", params);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        binding.recyclerview.setAdapter(adapter);
    }

    public void initLayoutContainer(){
        if(container == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_selectionsearchResult");
            builder.addPlugin(new ITalvarioDxcModelPlugin() {
                @Override
                public void onItemBind(int eventType, DXContainerModel containerModel, View view, int page) {
                    super.onItemBind(eventType, containerModel, view, page);
                    // Binding a model with this event type publishes a null value under
                    // search/imageSearchNotice.
                    if(eventType == 24){
                        StateHub.getInstance().updateValue("search","imageSearchNotice",null);
                    }
                }

                @Override
                public void onItemShow(int eventType, DXContainerModel containerModel, View view, int page) {
                    super.onItemShow(eventType, containerModel, view, page);
                    if (containerModel != null && containerModel.getFields() != null) {
                        JSONObject data = containerModel.getFields();
                        // When a model carries rewriteQueries, its text field is rebuilt each time
                        // it is shown. For ["a","b"] the queries are joined by single spaces
                        // inside 「」, between the fixed prefix and suffix.
                        if (data.containsKey("rewriteQueries")) {
                            JSONArray rewriteQueries = data.getJSONArray("rewriteQueries");
                            SpannableStringBuilder str = new SpannableStringBuilder();
                            str.append("未找到相关商品，推荐 ").append("「");
                            for (int i = 0; i < rewriteQueries.size(); i++) {
                                str.append((String) rewriteQueries.get(i));
                                if (i != rewriteQueries.size() - 1) {
                                    str.append(" ");
                                }
                            }
                            str.append("」").append(" 的搜索结果");
                            data.put("text", str.toString());
                        }
                    }
                }

                @Override
                public void onRecyclerScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onRecyclerScrolled(recyclerView, dx, dy);
                    // The cast assumes the recycler's layout manager is a
                    // DXContainerBaseLayoutManager.
                    DXContainerBaseLayoutManager layoutManager = (DXContainerBaseLayoutManager) recyclerView.getLayoutManager();
                    int firstComletePos = layoutManager.findFirstCompletelyVisibleItemPosition();
                    // topState is published only when it changes. A first fully visible position
                    // of 5 publishes false; scrolling back to 2 publishes true. Further events in
                    // the same range return early.
                    if(firstComletePos > 3){
                        //返回顶部
                        if(!topState){
                            return;
                        }
                        topState = false;
                        StateHub.getInstance().updateValue("search","scrollTopShow",topState);
                    }else{
                        if(topState){
                            return;
                        }
                        topState = true;
                        StateHub.getInstance().updateValue("search","scrollTopShow",topState);
                    }

                }
            });
            // The same-item plugin and the click handler are registered along with the inline
            // plugin, all on this one builder.
            builder.addPlugin(new SameItemPlugin());
            builder.setClickListener(new HomeCustomClick("Page_selectionsearchResult"));
            builder.addWidgetNode(-2557554515076175870L,new DXTPDesignerSearchEmptyWordsViewWidgetNode.Builder());
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int pageCount) {
                    // Load-more is the only call site that passes false, false.
                    viewModel.fetchItemResult(false, false);
                }
            });
            container = builder.build();
        }
        // Runs on every call, attaching the reused container's new view to the current binding at
        // full size.
        binding.container.addView(container.createContainerView(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            searchKey = getArguments().getString("searchKey");
        }
        // Fragment-scoped view model. The first fetch starts here with true, true, before any view
        // exists.
        viewModel = new ViewModelProvider(this).get(SearchResultItemViewModel.class);
        viewModel.setItemTitle(searchKey);
        viewModel.fetchItemResult(true, true);
        // Baseline for the auth receiver's change check, read after the fetch has started.
        hasAuth = DesignerUserAuthManager.isUserAuthFinished();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackVisibilityPage(this, "Page_selectionsearchResult", "a2157c.24179938");
        registerAuthInfoChangedListner();
        // The scrollTop listener lives from onCreate to onDestroy, matching the auth receiver's
        // lifetime.
        StateHub.getInstance().addStateListener("search","scrollTop",this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchResultItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAuthInfoChangedListener();
        StateHub.getInstance().removeStateListener("search","scrollTop",this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        fragmentVisibilityTrackHelper.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(container != null){
            container.refreshCurrentRecyclerView();
        }
    }

    @Override
    public void onStateUpdate(String stateKey, Object o) {
        // Empty keys are ignored. Only scrollTop acts, and only once the container has been built.
        if(TextUtils.isEmpty(stateKey)){
            return;
        }
        if(stateKey.equals("scrollTop")){
            //返回顶部
            if(container != null){
                container.scrollToTop();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A filter change sets global loading type 0 and refetches with false, true, the same pair
        // a category tap uses.
        binding.filterView.setOnFilterChange(new SearchResultItemFilterView.OnFilterChange() {
            @Override
            public void onFilterChange() {
                binding.gloablLoading.setLoadType(0);
                viewModel.fetchItemResult(false, true);
            }
        });
        binding.filterView.setSearchKey(searchKey);
        viewModel.getItemResultData().observe(getViewLifecycleOwner(), new EventObserver<SearchResultItemViewModel.SearcItemResultData>() {
            @Override
            public void onEvent(SearchResultItemViewModel.SearcItemResultData searcItemResultData) {
                if (searcItemResultData != null) {
                    //更新结果总数
                    SearchFilterManager.getInstance().updateCountTotal(searcItemResultData.total);
                    StateHub.getInstance().updateValue("search","searchTotal",null);

                    // Refresh results update the brand entry and categories before the list is
                    // checked, so those areas change even when the list turns out empty.
                    if(searcItemResultData.refresh){
                        handlerFirstData(searcItemResultData);
                    }

                    if (searcItemResultData.pageNo == 1) {
                        DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(searcItemResultData.rawData);
                        // Empty when the root has no children, or when its first child is null or
                        // has none.
                        if(containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().isEmpty()
                                || containerModel.getChildren().get(0) == null || containerModel.getChildren().get(0).getChildren() == null || containerModel.getChildren().get(0).getChildren().isEmpty()){
                            if(searcItemResultData.refresh){
                                // The filter view is hidden only for refresh results; an empty
                                // result from a filter or category change leaves it visible.
                                binding.filterView.setVisibility(View.GONE);
                            }
                            binding.gloablLoading.setLoadType(1);
                            DesignerLog.infoWithTag("search",TAG,"searchData is Empty");
                            return;
                        }
                        // With two or more root children, the second must also have children. For
                        // example, a root of [header with 3 children, list with 0] is treated as
                        // empty.
                        if(containerModel.getChildren().size() >= 2){
                            if(containerModel.getChildren().get(1) == null || containerModel.getChildren().get(1).getChildren() == null || containerModel.getChildren().get(1).getChildren().isEmpty()){
                                if(searcItemResultData.refresh){
                                    binding.filterView.setVisibility(View.GONE);
                                }
                                binding.gloablLoading.setLoadType(1);
                                DesignerLog.infoWithTag("search",TAG,"searchData is Empty");
                                return;
                            }
                        }
                        //即首次加载有数据
                        DesignerLog.infoWithTag("search",TAG,"searchData success");
                        binding.filterView.setVisibility(View.VISIBLE);
                        binding.gloablLoading.setLoadType(3);
                        //滚到顶部
                        container.scrollToTop();
                        container.setData(searcItemResultData.rawData);
                    } else {
                        DesignerLog.infoWithTag("search",TAG,"searchData append");
                        // Pages after the first are merged into the existing data instead of
                        // replacing it.
                        container.updateFromJson(searcItemResultData.rawData);
                    }
                    if (!searcItemResultData.hasNext) {
                        // The end of load-more is signalled whenever hasNext is false, whether the
                        // result was a first page or an appended one.
                        DesignerLog.infoWithTag("search",TAG,"searchData is no more");
                        //加载完成
                        container.setMainLoadMoreEnd();
                    }
                }
            }
        });
        binding.loadingView.setLoadType(0);
        binding.gloablLoading.setEmptyUIKit(TalvarioEmptyUIKit.create("没有找到匹配的商品，换个关键词试试～"));
        initLayoutContainer();
        initCateRecycler();
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }
}
