/*
 * Shows a shop's items under a horizontal category strip and a filter bar, and reloads page one
 * whenever the search key, category, filter or login state changes. onAttach reads the arguments,
 * sets up the view model and starts the first category and item loads before any view exists.
 * onViewCreated then builds the category list and the layout container and observes the view
 * model's one-shot result events. Filter state lives in the shared SearchFilterManager singleton,
 * so new searches and category taps clear it before calling loadItems(true). The container's
 * load-more callback calls loadItems(false) to append pages.
 */
package com.talvario.designershop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerrender.filter.SearchFilterManager;
import com.talvario.designerrender.filter.SearchResultItemFilterView;
import com.talvario.designershop.adapter.ShopDetailCategoryAdapter;
import com.talvario.designershop.databinding.FragmentShopDetailItemBinding;
import com.talvario.designershop.entry.ShopDetailOldEntry;
import com.talvario.designershop.viewmodel.ShopDetailItemViewModel;
import com.talvario.layoutmanager.DesignerCenterLayoutManager;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailItemFragment extends BaseFragment{
    public String utPageName;
    public String shopId;
    public String searchKey;
    public String spmB;
    public ShopDetailItemViewModel viewModel;
    public FragmentShopDetailItemBinding binding;
    public ShopDetailCategoryAdapter adapter;
    public List<ShopDetailOldEntry.ShopDetailCategory> cateDataList;
    public TalvarioLayoutContainer container;

    /**
     * Last auth state seen, first captured in onAttach; the receiver compares against it so that a
     * broadcast which leaves the state unchanged causes no reload.
     */
    private boolean hasAuth;

    /**
     * Set only when onResume reports a page enter, so onPause reports a page leave only after a
     * matching enter; a resume while the parent is hidden sends neither event.
     */
    private boolean pageEntered;

    /**
     * Reloads page one only when the auth state has actually flipped since the last check.
     * Anything thrown while reloading is printed and swallowed inside the callback.
     */
    private final BroadcastReceiver mAuthInfoChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            try {
                boolean hasAuth = DesignerUserAuthManager.isUserAuthFinished();
                if(hasAuth == ShopDetailItemFragment.this.hasAuth){
                    return;
                }

                ShopDetailItemFragment.this.hasAuth = hasAuth;
                viewModel.loadItems(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Called from onViewCreated and undone in onDestroyView, so the receiver lives as long as the
     * view, not the fragment.
     */
    private void registerAuthInfoChangedListner() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mAuthInfoChangedReceiver, new IntentFilter("action_auth_info_changed"));
    }

    private void unregisterAuthInfoChangedListener() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mAuthInfoChangedReceiver);
    }

    /**
     * Starts a new search from a clean state: it clears filter params, every category selection
     * and the category id, sets the loading state, scrolls the category strip back to its first
     * entry and reloads page one. ShopDetailSearchFragment calls this when a result fragment
     * already exists.
     */
    public void handleSearch(String searchKey) {

        viewModel.setItemTitle(searchKey);
        SearchFilterManager.getInstance().resetParams();
        binding.filterView.refreshSortView();
        for (int i = 0; i < cateDataList.size(); i ++) {
            cateDataList.get(i).selected = false;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        SearchFilterManager.getInstance().setCateId("");
        binding.loadingView.setLoadType(0);
        binding.recyclerView.getLayoutManager().smoothScrollToPosition(binding.recyclerView, null, 0);
        viewModel.loadItems(true);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Loading starts here, before the view is inflated; results come back through the view
        // model's result streams, which onViewCreated observes.
        hasAuth = DesignerUserAuthManager.isUserAuthFinished();
        if (getArguments() != null) {
            shopId = getArguments().getString("shopId");
            searchKey = getArguments().getString("searchKey");
            utPageName = getArguments().getString("utPageName");
        }

        // Maps the page name to the B segment of the tracking spm "a2157c." + spmB; any other page
        // name leaves spmB unset.
        if (!TextUtils.isEmpty(utPageName)) {
            // 页面spm参数
            switch (utPageName) {
                case "Page_shopHomepageItem":
                    spmB = "26066651";
                    break;
                case "Page_shopsearchResult":
                    spmB = "26066646";
                    break;
            }
        }
        // The filter singleton is cleared before the first request, so filter values set earlier
        // on another screen are not sent with it.
        SearchFilterManager.getInstance().resetParams();
        // ViewModelProvider(this) scopes the view model to this fragment instance.
        viewModel = new ViewModelProvider(this).get(ShopDetailItemViewModel.class);
        viewModel.setShopId(shopId);
        if (!TextUtils.isEmpty(searchKey))
            viewModel.setItemTitle(searchKey);
        viewModel.setPageName(utPageName);
        viewModel.loadCategories();
        viewModel.loadItems(true);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShopDetailItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterAuthInfoChangedListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!pageEntered) return;
        pageEntered = false;
        Map<String, String> params = new HashMap<>();
        UTUtil.pageTrackEvent(getActivity(), utPageName, false, "a2157c." + spmB, params);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() == null || getParentFragment().isHidden()) return;
        Map<String, String> params = new HashMap<>();
        UTUtil.pageTrackEvent(getActivity(), utPageName, true, "a2157c." + spmB, params);
        pageEntered = true;
        if (container != null) container.refreshCurrentRecyclerView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        registerAuthInfoChangedListner();
        initCateRecycler();
        initLayoutContainer();
        // A null or empty category list hides the strip. Otherwise cateDataList is refilled in
        // place, because the adapter holds that same list object.
        viewModel.getCategoryResult().observe(getViewLifecycleOwner(), new EventObserver<List<ShopDetailOldEntry.ShopDetailCategory>>() {
            @Override
            public void onEvent(List<ShopDetailOldEntry.ShopDetailCategory> categories) {
                if (categories == null || categories.isEmpty()) {
                    binding.recyclerView.setVisibility(View.GONE);
                    return;
                }
                binding.recyclerView.setVisibility(View.VISIBLE);
                cateDataList.clear();
                cateDataList.addAll(categories);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // Items arrive one page per event; the total is pushed into the filter manager before the
        // page is handled.
        viewModel.getItemResult().observe(getViewLifecycleOwner(), new EventObserver<ShopDetailItemViewModel.ShopDetailItemResultData>() {
            @Override
            public void onEvent(ShopDetailItemViewModel.ShopDetailItemResultData data) {
                if(data == null) return;
                SearchFilterManager.getInstance().updateCountTotal(data.total);
                StateHub.getInstance().updateValue("search", "searchTotal", null);
                // Page one replaces the container content; any later page is merged in through
                // updateFromJson. Page one counts as empty unless its first child exists and has
                // children of its own.
                if (data.pageNo == 1) {
                    DXContainerModel model = AliDXContainerDataChange.parseContainerModel(data.response);
                    if (model == null || model.getChildren() == null || model.getChildren().isEmpty() || model.getChildren().get(0) == null
                            || model.getChildren().get(0).getChildren() == null || model.getChildren().get(0).getChildren().isEmpty()) {
                        // 无搜索数据

                        binding.loadingView.setLoadType(1);
                        AppMonitor.Alarm.commitFail("Page_shop", "shop_item_data", "0", "shop item result is empty");
                        return;
                    }

                    AppMonitor.Alarm.commitSuccess("Page_shop", "shop_item_data");
                    binding.loadingView.setLoadType(3);
                    // Scrolls to the top before setData, so a fresh result is shown from its start
                    // rather than from the old scroll offset.
                    container.scrollToTop();

                    container.setData(data.response);
                } else {
                    container.updateFromJson(data.response);
                }

                // Also checked for page one, so a result that fits on one page ends load-more at
                // once.
                if (!data.hasNext) {
                    container.setMainLoadMoreEnd();
                }
            }
        });

        // The same load type set before every reload, applied here because onAttach has already
        // started the first load.
        binding.loadingView.setLoadType(0);
        binding.filterView.setUtPageName(utPageName);
        // A filter change reloads page one without resetting the filter manager, because the
        // filter view has just written the new values there.
        binding.filterView.setOnFilterChange(new SearchResultItemFilterView.OnFilterChange() {
            @Override
            public void onFilterChange() {
               binding.loadingView.setLoadType(0);
               viewModel.loadItems(true);
            }
        });
    }


    /**
     * The list and the adapter are created once and reused if the view is recreated. The listener
     * is set again each time because it captures the current binding.
     */
    public void initCateRecycler() {
        if (cateDataList == null) cateDataList = new ArrayList<>();
        if (adapter == null) adapter = new ShopDetailCategoryAdapter(cateDataList);

        adapter.setCateSelectListener(new ShopDetailCategoryAdapter.OnCateSelect() {
            @Override
            public void onCategorySelected(int position, ShopDetailOldEntry.ShopDetailCategory category) {
                // Ignores taps whose position falls outside the current list.
                if (category == null || position >= cateDataList.size()) return;
                SearchFilterManager.getInstance().resetParams();
                binding.filterView.refreshSortView();
                // Tapping the selected category turns the category filter off; tapping any other
                // category selects it. Example: with entry 2 selected, tapping 2 sets the id to ""
                // and leaves none selected. Tapping an unselected entry 2 sets its cateId, selects
                // 2 and clears all the others.
                if (category.selected) {
                    SearchFilterManager.getInstance().setCateId("");
                } else {
                    SearchFilterManager.getInstance().setCateId(category.cateId);
                }

                for (int i = 0; i < cateDataList.size(); i ++) {
                    if (i == position) {
                        boolean selected = cateDataList.get(i).selected;
                        cateDataList.get(i).selected = !selected;
                    } else {
                        cateDataList.get(i).selected = false;
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

               binding.loadingView.setLoadType(0);
                viewModel.loadItems(true);
               // Scrolls the strip to the tapped entry after the reload has been started.
               binding.recyclerView.getLayoutManager().smoothScrollToPosition(binding.recyclerView, null, position);
                Map<String,String> params=new HashMap<>();
                params.put("catelogId",category.cateId);
                UTUtil.clickEventTrack(utPageName,"filterbycatelogClick",params);
            }
        });

        LinearLayoutManager linearLayoutManager = new DesignerCenterLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The container is built once per fragment, and each new view adds a fresh container view to
     * binding.container. The load-more callback ignores nextPage and leaves page counting to the
     * view model.
     */
    public void initLayoutContainer() {
        if (container == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName(utPageName);
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int nextPage) {
                    viewModel.loadItems(false);
                }
            });
            container = builder.build();
        }

        binding.container.addView(container.createContainerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
