/*
 * Shows the brand (shop) search results for a search key inside a TalvarioLayoutContainer.
 * onAttach reads the key, creates the fragment-scoped view model, requests the first page and
 * records the current auth state. onViewCreated builds the container and observes the results:
 * page 1 replaces the container data, or shows an empty state when the first child has no
 * children, and later pages are merged in. The container's load-more callback asks the view model
 * for more, and a plugin adds derived fields to each item as it is shown. A local broadcast
 * receiver, registered in onCreate and unregistered in onDestroy, fetches again with true when the
 * auth state changes.
 */
package com.talvario.designersearch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.shop.ShopUtil;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designersearch.databinding.FragmentSearchResultBrandBinding;
import com.talvario.designersearch.viewmodel.SearchResultShopViewModel;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.PageTrackHelper;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.math.BigDecimal;

public class SearchResultBrandFragment extends BaseFragment implements IVisibilityTrack {
    FragmentSearchResultBrandBinding binding;
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);
    private String searchKey;
    SearchResultShopViewModel viewModel;
    /**
     * Auth state last seen by this fragment. The receiver compares against it to skip a refetch
     * when nothing changed, and onItemShow reads it to decide whether to add displayCommission.
     */
    private boolean hasAuth;
    private TalvarioLayoutContainer container;

    /**
     * 注册登录态监听
     */
    private void registerAuthInfoChangedListner() {
        // Uses getContext(), so it must run while the fragment is attached. onCreate calls it and
        // onDestroy undoes it. The action string must match the one the auth broadcast is sent
        // with.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mAuthInfoChangedReceiver,
                new IntentFilter("action_auth_info_changed"));
    }

    private final BroadcastReceiver mAuthInfoChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent != null ) {
                    boolean hasAuth = DesignerUserAuthManager.isUserAuthFinished();
                    // Equal states mean a repeated broadcast, so no request is made.
                    if(hasAuth == SearchResultBrandFragment.this.hasAuth){
                        return;
                    }
                    SearchResultBrandFragment.this.hasAuth = hasAuth;
                    // The same call with true that onAttach makes for the first request. Its
                    // result comes back through the observer in onViewCreated.
                    viewModel.fetchShopResult(true);
                }
            } catch (Throwable e) {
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
     * The container is built once and kept for the fragment's life. The view from
     * createContainerView is added to the current binding's flContainer on every call, including
     * when the container already exists, because a recreated view has a new binding.
     */
    public void initLayouContainer(){
        if(container == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int pageCount) {
                    // pageCount is not passed on; the call with false leaves paging to the view
                    // model.
                    viewModel.fetchShopResult(false);
                }
            });
            builder.setPageName("Page_selectionsearchResult_brand");
            builder.addPlugin(new ITalvarioDxcModelPlugin() {
                @Override
                public void onItemShow(int eventType, DXContainerModel containerModel, View view, int page) {
                    super.onItemShow(eventType, containerModel, view, page);
                    if (containerModel != null && containerModel.getFields() != null) {
                        JSONObject data = containerModel.getFields();
                        if(data.containsKey("averageCommission")){
                            BigDecimal averageCommission = containerModel.getFields().getBigDecimal("averageCommission");
                            // The ceilPercent result is stored as a string under commissionRate.
                            // Items without averageCommission get no such key.
                            String commissionRate = String.valueOf(ShopUtil.ceilPercent(averageCommission));
                            containerModel.getFields().put("commissionRate", commissionRate);
                        }

                        if(data.containsKey("items")){
                            JSONArray items = data.getJSONArray("items");
                            for(int i =0;i< items.size();i++){
                                JSONObject item = items.getJSONObject(i);
                                // Checked per item when it is shown. If the user is not authed at
                                // that moment, displayCommission is not written, and null entries
                                // are skipped.
                                if(item != null && SearchResultBrandFragment.this.hasAuth ) {
                                    if (item.containsKey("actualCommissionFee")) {
                                        // actualCommissionFee is read with getIntValue and
                                        // formatted by formatPriceWan.
                                        item.put("displayCommission", ItemUtils.formatPriceWan(item.getIntValue("actualCommissionFee")));
                                    }
                                }
                            }
                        }
                        // If shopId is absent, fastjson's getString gives null and the
                        // concatenation appends the text "null".
                        String clickUrl = H5UrlUtils.getShopDetailUrl() + data.getString("shopId");
                        data.put("clickUrl",clickUrl);
                    }
                }
            });
            container = builder.build();
        }
        binding.flContainer.addView(container.createContainerView(),
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            searchKey = getArguments().getString("searchKey");
        }
        // Scoped to this fragment rather than its view, so the same view model and request outlive
        // view recreation.
        viewModel = new ViewModelProvider(this).get(SearchResultShopViewModel.class);
        viewModel.setSearchWord(searchKey);
        viewModel.fetchShopResult(true);
        // Recorded after the first fetch starts. The receiver compares later broadcasts against
        // this value.
        hasAuth = DesignerUserAuthManager.isUserAuthFinished();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracked under the same page name the container is built with.
        PageTrackHelper.trackVisibilityPage(this, "Page_selectionsearchResult_brand", "a2157c.24392990");
        registerAuthInfoChangedListner();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here; the fragment machinery adds the returned root.
        binding = FragmentSearchResultBrandBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAuthInfoChangedListener();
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
            // container is null until the first onViewCreated, so resuming earlier does nothing.
            container.refreshCurrentRecyclerView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayouContainer();
        // Load type 0 is set before any result is observed.
        binding.loadingView.setLoadType(0);
        viewModel.getShopResultData().observe(getViewLifecycleOwner(), new EventObserver<SearchResultShopViewModel.ShopResultData>() {
            @Override
            public void onEvent(SearchResultShopViewModel.ShopResultData shopResultData) {
                if (shopResultData != null) {
                    // Set for every non-null result, before the empty check may switch it to type
                    // 1.
                    binding.loadingView.setLoadType(3);
                    if (shopResultData.pageNo == 1) {
                        DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(shopResultData.rawData);
                        // Page 1 counts as empty unless the root model has a first child that
                        // itself has children. Then type 1 is shown and the early return also
                        // skips setMainLoadMoreEnd.
                        if(containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().isEmpty()
                                || containerModel.getChildren().get(0) == null || containerModel.getChildren().get(0).getChildren() == null || containerModel.getChildren().get(0).getChildren().isEmpty()){
                            binding.loadingView.setLoadType(1);
                            return;
                        }
                        container.setData(shopResultData.rawData);
                    }else{
                        // Pages after 1 are merged through updateFromJson instead of replacing the
                        // data.
                        container.updateFromJson(shopResultData.rawData);
                    }
                    if (!shopResultData.hasNext) {
                        // Checked after both page 1 and later pages, so a single-page result is
                        // marked ended at once.
                        container.setMainLoadMoreEnd();
                    }
                }
            }
        });
    }

    /**
     * Counterpart of addVisibilityTrackObserver, removing from the same helper.
     */
    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }
}
