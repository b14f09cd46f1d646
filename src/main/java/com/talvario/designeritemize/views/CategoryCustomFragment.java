/*
 * Shows one paged feed of customized category content in a dynamic container fed by the view
 * model. onAttach starts the first load, the container's load-more requests the next page, and
 * pull-to-refresh requests the first page again. Every reply goes through a single observer that
 * replaces the content on page 1 and appends on later pages. Page-1 replies are also reported to
 * AppMonitor and the log as success or failure, and an empty first page counts as failure.
 */
package com.talvario.designeritemize.views;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.android.designerbusiness.shop.ShopUtil;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designercategory.databinding.FragmentCategoryCustomBinding;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designeritemize.viewmodel.CategoryCustomViewModel;
import com.talvario.log.DesignerLog;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.math.BigDecimal;

public class CategoryCustomFragment extends BaseFragment {

    public static final String TAG = CategoryCustomFragment.class.getSimpleName();
    public CategoryCustomViewModel viewModel;
    FragmentCategoryCustomBinding binding;
    public TalvarioLayoutContainer layoutContainer;

    /**
     * The container is built once per fragment. Its view is added to the binding's frame on each
     * onViewCreated, because every new binding starts with an empty frame.
     */
    public void initLayoutContainer() {
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int page) {
                    // false asks the view model for the next page, while true elsewhere restarts
                    // from the first page.
                    viewModel.loadCustomData(false);
                }
            });
            builder.setPageName("Page_CustomizedCategory");
            builder.addPlugin(new ITalvarioDxcModelPlugin() {
                @Override
                public void onItemShow(int index, DXContainerModel itemModel, View itemView, int index1) {
                    // Before an item is shown, writes commissionRate from averageCommission,
                    // displayCommission for each nested item, and a clickUrl built from the shop
                    // detail prefix and shopId.
                    super.onItemShow(index, itemModel, itemView, index1);
                    if (itemModel != null && itemModel.getFields() != null) {
                        JSONObject jsonObject = itemModel.getFields();
                        if (jsonObject.containsKey("averageCommission")) {
                            BigDecimal raw = itemModel.getFields().getBigDecimal("averageCommission");
                            itemModel.getFields().put("commissionRate", String.valueOf(ShopUtil.ceilPercent(raw)));
                        }
                        if (jsonObject.containsKey("items")) {
                            JSONArray items = jsonObject.getJSONArray("items");
                            for (int i = 0; i < items.size(); i++) {
                                JSONObject item = items.getJSONObject(i);
                                if (item != null) {
                                    // Nested commission values are written only after user
                                    // authentication has finished.
                                    if (DesignerUserAuthManager.isUserAuthFinished()) {
                                        if (item.containsKey("actualCommissionFee")) {
                                            item.put("displayCommission", ItemUtils.formatPriceWan(item.getIntValue("actualCommissionFee")));
                                        }
                                    }
                                }
                            }
                        }
                        jsonObject.put("clickUrl", H5UrlUtils.getShopDetailUrl() + jsonObject.getString("shopId"));
                    }
                }
            });
            layoutContainer = builder.build();
        }
        binding.layoutContainer.addView(layoutContainer.createContainerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Loading starts before the view exists. The LiveData keeps the reply until the observer
        // in onViewCreated is active.
        viewModel = new ViewModelProvider(this).get(CategoryCustomViewModel.class);
        viewModel.loadCustomData(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCategoryCustomBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking runs only when a parent fragment exists and is not hidden.
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            UTUtil.pageTrack(getActivity(), "Page_CustomizedCategory", false, "a2157c.b69161761");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            UTUtil.pageTrack(getActivity(), "Page_CustomizedCategory", true, "a2157c.b69161761");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initLayoutContainer();
        viewModel.getCustomDataLiveData().observe(getViewLifecycleOwner(), new EventObserver<CategoryCustomViewModel.CategoryCustomData>() {
            @Override
            public void onEvent(CategoryCustomViewModel.CategoryCustomData categoryListData) {
                // The refresh spinner is stopped before the null check, so it never keeps spinning
                // after a null reply.
                binding.refreshLayout.finishRefresh();
                if (categoryListData == null) {
                    return;
                }
                if (categoryListData.pageNo == 1) {
                    DXContainerModel model = AliDXContainerDataChange.parseContainerModel(categoryListData.json);
                    // Page 1 counts as empty unless the parsed model's first child has at least
                    // one child. An empty page shows loading type 1, records a failure alarm and
                    // leaves the container unchanged.
                    if (model == null || model.getChildren() == null || model.getChildren().isEmpty() || model.getChildren().get(0) == null || model.getChildren().get(0).getChildren() == null
                            || model.getChildren().get(0).getChildren().isEmpty()) {
                        binding.loadingView.setLoadType(1);
                        AppMonitor.Alarm.commitFail("Page_category", "category_custome", "0", "custome category is empty");
                        DesignerLog.infoWithTag("category", TAG, "categoryCustome  is empty");
                        return;
                    }
                    // A non-empty first page records success and switches the loading view to type
                    // 3 before the data is set.
                    AppMonitor.Alarm.commitSuccess("Page_category", "category_custome");
                    DesignerLog.infoWithTag("category", TAG, "categoryCustome  initdata");
                    binding.loadingView.setLoadType(3);
                    layoutContainer.setData(categoryListData.json);
                } else {
                    DesignerLog.infoWithTag("category", TAG, "categoryCustome  append");
                    layoutContainer.updateFromJson(categoryListData.json);
                }
                // A reply with no next page ends load-more on the container.
                if (!categoryListData.hasNext) {
                    DesignerLog.infoWithTag("category", TAG, "categoryCustome  is no more");
                    layoutContainer.setMainLoadMoreEnd();
                }
            }
        });

        // The refresh layout's own load-more is turned off because paging is handled by the
        // container's load-more callback.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadCustomData(true);
            }
        });
        // Runs before any reply is shown, because LiveData delivers to this observer only once the
        // view lifecycle has started. Type 0 is therefore the first state a reply can change.
        binding.loadingView.setLoadType(0);
    }
}
