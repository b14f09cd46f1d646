/*
 * Paged list of a shop's stores, rendered by a layout container from JSON pages produced by
 * ShopStoreListViewModel. onAttach reads the shop id and requests the first page; onViewCreated
 * builds the container and observes results, where page 1 replaces the content and sets the header
 * total and later pages are merged in. Reaching the end calls loadStores() again, so the view
 * model decides which page comes next. A plugin adds a map page URL to each store's fields when
 * its item is shown, and visibility observers are passed through to a helper built on this
 * fragment.
 */
package com.talvario.designershop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designershop.databinding.FragmentShopStoreListBinding;
import com.talvario.designershop.viewmodel.ShopStoreListViewModel;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.net.URLEncoder;

public class ShopStoreListFragment extends BaseFragment implements IVisibilityTrack {

    FragmentShopStoreListBinding binding;
    /**
     * Built once in initLayoutContainer and kept across view recreation; each new binding gets a
     * newly created container view.
     */
    public TalvarioLayoutContainer container;
    public String shopId;
    ShopStoreListViewModel viewModel;
    /**
     * Holds the observers added and removed through the IVisibilityTrack methods at the end of
     * this class.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    public static ShopStoreListFragment newInstance(Bundle bundle) {
        ShopStoreListFragment fragment = new ShopStoreListFragment();
        if (bundle != null) fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (getArguments() != null) {
            shopId = NavUtils.getParam(getArguments(), "shopId");
        }

        // Scoped to this fragment; the first loadStores call starts before any view exists, and
        // its result is handled by the observer in onViewCreated.
        viewModel = new ViewModelProvider(this).get(ShopStoreListViewModel.class);
        viewModel.setShopId(shopId);
        viewModel.loadStores();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers page visibility tracking for "Page_storeList" with its spm value.
        PageTrackHelper.trackVisibilityPage(this, "Page_storeList", "a2157c.26074776");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShopStoreListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        viewModel.getStoreListResult().observe(getViewLifecycleOwner(), new EventObserver<ShopStoreListViewModel.ShopStroeListResult>() {
            @Override
            public void onEvent(ShopStoreListViewModel.ShopStroeListResult shopStroeListResult) {
                if (shopStroeListResult == null) return;
                // For page 1 the parsed model must have a first child that itself has at least one
                // child; otherwise load type 1 is set, the container content stays as it was and
                // the total is not updated.
                if (shopStroeListResult.pageNo == 1) {
                    DXContainerModel model = AliDXContainerDataChange.parseContainerModel(shopStroeListResult.response);
                    if (model == null || model.getChildren() == null || model.getChildren().isEmpty() || model.getChildren().get(0) == null
                            || model.getChildren().get(0).getChildren() == null || model.getChildren().get(0).getChildren().isEmpty()) {
                        // 无搜索数据
                        binding.loadingView.setLoadType(1);
                        return;
                    }

                    binding.loadingView.setLoadType(3);
                    // Scrolls to the top before replacing the data, then sets the total shown in
                    // the header.
                    container.scrollToTop();
                    container.setData(shopStroeListResult.response);
                    updateTotal(shopStroeListResult.total);
                } else {
                    // Later pages are merged into the current content, and the header total is
                    // left as set by page 1.
                    container.updateFromJson(shopStroeListResult.response);
                }

                // With hasMore false, the main list's load-more is marked as ended.
                if (!shopStroeListResult.hasMore) {
                    container.setMainLoadMoreEnd();
                }
            }
        });
        // The container created by initLayoutContainer on the next line is used by the observer
        // above without a null check.
        binding.loadingView.setLoadType(0);
        initLayoutContainer();
    }

    public void updateTotal(long total) {
        // Example: a total of 12 shows the label followed by "（12）" in full-width parentheses.
        binding.tvStoreTotal.setText("门店列表（" + total + "）");
    }


    public void initLayoutContainer() {
        if (container == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_storeList");
            // When an item is shown, builds
            // "lng=<posx>&lat=<posy>&name=<name>&address=<fullAddress>" from its fields,
            // URL-encodes it and puts the result into a fixed map page URL as storeInfo. Example:
            // posx 120.1, posy 30.2, name A, fullAddress B give
            // "lng=120.1&lat=30.2&name=A&address=B", encoded as
            // "lng%3D120.1%26lat%3D30.2%26name%3DA%26address%3DB". The URL is then put under
            // "shopMapUrl" in the JSONObject that getFields() returned.
            builder.addPlugin(new ITalvarioDxcModelPlugin() {
                @Override
                public void onItemShow(int viewType, DXContainerModel containerModel, View view, int index) {
                    super.onItemShow(viewType, containerModel, view, index);
                    JSONObject jsonObject = containerModel.getFields();
                    String param = "lng=" + jsonObject.getString("posx") + "&lat=" + jsonObject.getString("posy")
                            + "&name=" + jsonObject.getString("name") + "&address=" + jsonObject.getString("fullAddress");
                    String shopMapUrl = String.format("https://market.m.taobao.com/app/deco/tp-rax-pkg-wrapper/store-navigation.html?storeInfo=%s&disableNav=YES&titleVisible=false", URLEncoder.encode(param));
                    jsonObject.put("shopMapUrl", shopMapUrl);
                }
            });
            // nextPage is ignored; each call asks the view model for its next page.
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int nextPage) {
                    viewModel.loadStores();
                }
            });
            container = builder.build();
        }

        // Adds a newly created container view to this binding's frame, filling it in both
        // directions.
        binding.flContainer.addView(container.createContainerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        // Delegates to the helper so the helper can notify the observer of this fragment's
        // visibility changes.
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        // Removes an observer previously added through addVisibilityTrackObserver.
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }
}
