/*
 * Shows a two-level category browser: a horizontal strip of top categories, a vertical list of
 * brand tabs for the chosen category, and a dynamic container that pages through the chosen
 * brand's content. Data moves through the view model as one chain. onAttach requests categories,
 * the category observer requests brands for the first category, the brand observer opens the first
 * brand, and the brand-list observer fills or extends the container. Taps on either list re-enter
 * that chain at the matching step. currentPosition is the shared index into dataList that
 * handleContent and load-more both depend on.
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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.shop.ShopUtil;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designercategory.databinding.FragmentCategoryBrandBinding;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designeritemize.adapter.CategoryBrandTabAdapter;
import com.talvario.designeritemize.adapter.CategoryListItemAdapter;
import com.talvario.designeritemize.entry.CategoryBrandEntry;
import com.talvario.designeritemize.entry.CategoryListEntry;
import com.talvario.designeritemize.viewmodel.CategoryBrandViewModel;
import com.talvario.layoutmanager.DesignerCenterLayoutManager;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryBrandFragment extends BaseFragment {

    /**
     * Brand tabs for the current category. The same list instance is handed to the tab adapter, so
     * it is cleared and refilled in place and never replaced.
     */
    private List<CategoryBrandEntry.CategoryFirstBrandEntry> dataList;
    private CategoryBrandTabAdapter adapter;
    private TalvarioLayoutContainer layoutContainer;
    CategoryBrandViewModel viewModel;
    FragmentCategoryBrandBinding binding;
    /**
     * Index in dataList of the open brand. It is reset to 0 whenever a new brand list arrives or a
     * category is tapped.
     */
    private int currentPosition;

    /**
     * Top categories, shared by reference with categoryListItemAdapter in the same way as
     * dataList.
     */
    private List<CategoryListEntry> categoryListEntries;
    private CategoryListItemAdapter categoryListItemAdapter;

    /**
     * True until the first non-empty page 1 has been shown. It stops the initial display from
     * scrolling, while later brand switches scroll the container back to the top.
     */
    private boolean isFirstLoad = true;

    /**
     * Opens the brand at currentPosition by showing its name and asking the view model for its
     * content; the reply arrives in the brand-list observer. dataList must already hold an entry
     * at currentPosition, or get throws. isFirst is true after a tab switch or a fresh brand list
     * and resets the loading view to type 0. It is false from load-more and leaves the visible
     * content alone.
     */
    public void handleContent(boolean isFirst) {
        CategoryBrandEntry.CategoryFirstBrandEntry entry = dataList.get(currentPosition);
        if (entry != null) {
            binding.tvTitle.setText(entry.name);
            viewModel.loadBrandList(entry.id);
            if (isFirst) {
                //初始化状态，第一次加载这个类目
                binding.loadingView.setLoadType(0);
            }
        }
    }

    public void handleItemClick(int position) {
        // Tapping the tab that is already selected does nothing, so no repeat request or tracking
        // event is sent.
        if (dataList.get(position).selected) {
            return;
        }
        this.currentPosition = position;

        // Makes the tapped tab the only selected entry. For example, with four tabs and position
        // 2, entries 0, 1 and 3 become false and 2 becomes true. A full notify then redraws them
        // all.
        for (int i = 0, size = dataList.size(); i < size; i++) {
            CategoryBrandEntry.CategoryFirstBrandEntry entry = dataList.get(i);
            if (entry != null) {
                entry.selected = i == position;
            }
        }
        adapter.notifyDataSetChanged();

        // 品牌切换，上报
        Map<String, String> args = new HashMap<>();
        args.put("catelogId", dataList.get(position).id);
        UTUtil.clickEventTrack("Page_sellerCategory", "catalogClick", args);
        // Passes true so the loading view resets while the new brand's first page loads.
        handleContent(true);
    }

    /**
     * The list and adapter are created only when missing, so a recreated view reuses the entries
     * already loaded.
     */
    public void initCateListRecyclerView() {
        if (categoryListEntries == null) {
            categoryListEntries = new ArrayList<>();
        }
        if (categoryListItemAdapter == null) {
            categoryListItemAdapter = new CategoryListItemAdapter(categoryListEntries);
        }

        LinearLayoutManager linearLayoutManager = new DesignerCenterLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        binding.recyclerviewCateList.setLayoutManager(linearLayoutManager);
        binding.recyclerviewCateList.setAdapter(categoryListItemAdapter);
        binding.recyclerviewCateList.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView recyclerView, View view, int i, long l) {
                // Ignores positions outside the list, such as taps that land on no entry.
                if (i < 0 || i >= categoryListEntries.size()) {
                    return;
                }
                if (categoryListEntries.get(i).selected) {
                    return;
                }

                // Finds the previously selected category so that only the two changed rows are
                // redrawn. For example, with chip 0 selected and chip 2 tapped, j stops at 0, row
                // 0 gets the "scale_small" payload and row 2 gets "scale_big".
                int lastItemCliked = -1;
                for (int j = 0; j < categoryListEntries.size(); j++) {
                    if (categoryListEntries.get(j) != null && categoryListEntries.get(j).selected) {
                        lastItemCliked = j;
                        break;
                    }
                }
                if (lastItemCliked >= 0) {
                    categoryListEntries.get(lastItemCliked).selected = false;
                    categoryListItemAdapter.notifyItemChanged(lastItemCliked, "scale_small");
                }

                categoryListEntries.get(i).selected = true;
                categoryListItemAdapter.notifyItemChanged(i, "scale_big");

                // Brands for the new category come back through the brand observer, which opens
                // its first brand. The brand tab list is scrolled up and currentPosition reset so
                // the tab shown at the top matches index 0.
                viewModel.loadBrands(categoryListEntries.get(i).cateListId);
                binding.recyclerviewItemize.scrollToPosition(0);
                currentPosition = 0;

                // Moves the tapped chip into view through the strip's layout manager.
                binding.recyclerviewCateList.getLayoutManager().smoothScrollToPosition(binding.recyclerviewCateList, null, i);
                Map<String, String> data = new HashMap<>();
                data.put("catelogListId", categoryListEntries.get(i).cateListId);
                UTUtil.clickEventTrack("Page_sellerCategory", "maincatalogClick", data);
            }
        });
    }

    public void initRecyclerView() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        // The adapter is created once and bound to dataList, which later updates fill in place.
        if (adapter == null) {
            adapter = new CategoryBrandTabAdapter(dataList);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        binding.recyclerviewItemize.setLayoutManager(linearLayoutManager);
        binding.recyclerviewItemize.setAdapter(adapter);
        binding.recyclerviewItemize.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView recyclerView, View view, int i, long l) {
                handleItemClick(i);
            }
        });
    }

    /**
     * The container is built once per fragment. Its view is created and added to the binding's
     * frame on every onViewCreated, because each new binding starts with an empty frame.
     */
    public void initLayoutContainer() {
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int page) {
                    // Load-more re-requests the current brand with isFirst false. The page number
                    // in the reply decides in the brand-list observer whether content is replaced
                    // or appended.
                    handleContent(false);
                }
            });
            builder.setPageName("Page_sellerCategory");
            builder.addPlugin(new ITalvarioDxcModelPlugin() {
                @Override
                public void onItemShow(int index, DXContainerModel itemModel, View itemView, int index1) {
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
                                    // Per-item commission is filled only once user authentication
                                    // has finished; before that, displayCommission is left unset.
                                    if (DesignerUserAuthManager.isUserAuthFinished()) {
                                        if (item.containsKey("actualCommissionFee")) {
                                            item.put("displayCommission", ItemUtils.formatPriceWan(item.getIntValue("actualCommissionFee")));
                                        }
                                    }
                                }
                            }
                        }

                        // Every shown item that has fields gets a clickUrl built from the shop
                        // detail prefix and its shopId.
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
        // The view model and first load start before any view exists. LiveData keeps the result
        // and hands it over once the observers in onViewCreated are active.
        viewModel = new ViewModelProvider(this).get(CategoryBrandViewModel.class);
        viewModel.loadCategories();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking and the container refresh happen only when a parent fragment exists and is
        // not hidden. This fragment is skipped while it sits in a hidden parent.
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            UTUtil.pageTrack(getActivity(), "Page_sellerCategory", true, "a2157c.24136037");
            if (layoutContainer != null) {
                layoutContainer.refreshCurrentRecyclerView();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCategoryBrandBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            UTUtil.pageTrack(getActivity(), "Page_sellerCategory", false, "a2157c.24136037");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lists and container are set up before the observers, because every observer below
        // writes into dataList, the adapters or layoutContainer.
        initCateListRecyclerView();

        initRecyclerView();

        initLayoutContainer();

        viewModel.getBrandsLiveData().observe(getViewLifecycleOwner(), new EventObserver<List<CategoryBrandEntry.CategoryFirstBrandEntry>>() {
            @Override
            public void onEvent(List<CategoryBrandEntry.CategoryFirstBrandEntry> categoryFirstBrandEntries) {
                // A null or empty reply is ignored, so the previous tabs and content stay on
                // screen.
                if (categoryFirstBrandEntries == null || categoryFirstBrandEntries.isEmpty()) {
                    return;
                }
                dataList.clear();
                dataList.addAll(categoryFirstBrandEntries);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // New tabs always start at the first brand.
                currentPosition = 0;
                // 品牌列表更新后，进入第一个品牌
                handleContent(true);
            }
        });

        viewModel.getBrandListLiveData().observe(getViewLifecycleOwner(), new EventObserver<CategoryBrandViewModel.BrandListData>() {
            @Override
            public void onEvent(CategoryBrandViewModel.BrandListData data) {
                if (data == null) {
                    return;
                }
                // Page 1 replaces the container content; any other page is appended.
                if (data.pageNo == 1) {
                    DXContainerModel model = AliDXContainerDataChange.parseContainerModel(data.json);
                    // Page 1 counts as empty unless the parsed model has a first child with at
                    // least one child of its own. In that case the loading view shows type 1 and
                    // the container keeps its old data.
                    if (model == null || model.getChildren() == null || model.getChildren().isEmpty() || model.getChildren().get(0) == null || model.getChildren().get(0).getChildren() == null || model.getChildren().get(0).getChildren().isEmpty()) {
                        binding.loadingView.setLoadType(1);
                        return;
                    }
                    binding.loadingView.setLoadType(3);
                    layoutContainer.setData(data.json);
                    if (!isFirstLoad) {
                        layoutContainer.scrollToTop();
                    }
                    isFirstLoad = false;
                } else {
                    layoutContainer.updateFromJson(data.json);
                }
                // When the server reports no further page, load-more is ended on the container.
                if (!data.hasNext) {
                    layoutContainer.setMainLoadMoreEnd();
                }
            }
        });

        viewModel.getCategoryListLiveData().observe(getViewLifecycleOwner(), new EventObserver<List<CategoryListEntry>>() {
            @Override
            public void onEvent(List<CategoryListEntry> categoryListEntries) {
                // An empty category reply is ignored and nothing further is loaded.
                if (categoryListEntries == null || categoryListEntries.isEmpty()) {
                    return;
                }
                CategoryBrandFragment.this.categoryListEntries.clear();
                CategoryBrandFragment.this.categoryListEntries.addAll(categoryListEntries);
                if (categoryListItemAdapter != null) {
                    categoryListItemAdapter.notifyDataSetChanged();
                }
                // The chain continues by loading brands for the first category in the list.
                if (CategoryBrandFragment.this.categoryListEntries.size() > 0) {
                    viewModel.loadBrands(CategoryBrandFragment.this.categoryListEntries.get(0).cateListId);
                }
            }
        });
    }
}
