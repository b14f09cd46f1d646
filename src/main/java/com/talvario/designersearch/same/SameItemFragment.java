/*
 * Shows items similar to one source item, with a horizontal category strip and a sort filter above
 * a container of results. onAttach parses the item JSON from the arguments, obtains the ViewModel
 * and starts loading the categories and the first page. onViewCreated observes the ViewModel's
 * result and category events and wires up the filter, back button, category list and container.
 * Category clicks and sort changes both go through handleSearchItems, which copies the current
 * sort and selected category into the ViewModel and reloads from the start; the container's
 * load-more callback asks for further pages. onResume and onPause send page tracking events
 * carrying the source item's id and status.
 */
package com.talvario.designersearch.same;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designersearch.databinding.FragmentSameItemBinding;
import com.talvario.designersearch.imgsearch.ImageSearchUtParamsManager;
import com.talvario.designersearch.imgsearch.widget.ImageSearchFilterView;
import com.talvario.designersearch.same.adapter.SameItemCategoryAdapter;
import com.talvario.designersearch.same.viewmodel.SameItemViewModel;
import com.talvario.layoutmanager.DesignerCenterLayoutManager;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 找同款
 */
public class SameItemFragment extends BaseFragment {

    /**
     * Created in onAttach, before the observers exist; the observers registered in onViewCreated
     * receive the LiveData's latest value once the view lifecycle is active.
     */
    SameItemViewModel model;

    FragmentSameItemBinding binding;

    private List<SameItemCategoryEntry.SameItemCategoryItemEntry> categoryEntyList;
    private SameItemCategoryAdapter categoryAdapter;

    /**
     * Stays null when the arguments lack itemData, in which case no loading starts and the item
     * card receives null.
     */
    private DesignerItemEntry itemEntry;
    public String itemData;

    private TalvarioLayoutContainer layoutContainer;

    public static SameItemFragment newInstance(Bundle args) {
        SameItemFragment sameItemFragment = new SameItemFragment();
        if (args != null) {
            sameItemFragment.setArguments(args);
        }
        return sameItemFragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // itemData is a JSON string parsed into the item entry; its itemId goes through
            // Long.valueOf, which throws NumberFormatException if the id is not numeric.
            itemData = NavUtils.getParam(getArguments(), "itemData");
            if (!TextUtils.isEmpty(itemData)) {
                itemEntry = JSON.parseObject(itemData, DesignerItemEntry.class);
            }

        }
        if (model == null) {
            model = new ViewModelProvider(this).get(SameItemViewModel.class);
        }
        if (itemEntry != null) {
            model.setItemId(Long.valueOf(itemEntry.itemId));
            model.loadCategories();
            model.loadItems(true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSameItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        model.getResultLiveData().observe(getViewLifecycleOwner(), new EventObserver<SameItemViewModel.SameItemResultData>() {
            @Override
            public void onEvent(SameItemViewModel.SameItemResultData data) {
                if (data != null) {
                    // pageNo 1 means a fresh load: the container is scrolled to the top and its
                    // data replaced, while later pages go through updateFromJson.
                    if (data.pageNo == 1) {
                        // Null data on the first page sets the loading view to type 2 with a click
                        // listener that calls model.refresh and resets the view to type 0.
                        if (data.data == null) {
                            binding.loading.setLoadType(2);
                            binding.loading.setErrorListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    model.refresh();
                                    binding.loading.setLoadType(0);
                                }
                            });
                            return;
                        }

                        DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(data.data);

                        // An empty result is a missing model, no children, or a first child
                        // without children; it sets type 1 and leaves the container as it was.
                        if (containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().isEmpty() ||
                                (containerModel.getChildren().get(0) == null) || containerModel.getChildren().get(0).getChildren() == null || containerModel.getChildren().get(0).getChildren().isEmpty()) {
                            binding.loading.setLoadType(1);
                            return;
                        }

                        binding.loading.setLoadType(3);
                        layoutContainer.scrollToTop();
                        layoutContainer.setData(data.data);
                    } else {
                        layoutContainer.updateFromJson(data.data);
                    }
                    // Checked for both first and later pages, so a single-page result also ends
                    // load-more.
                    if (!data.hasNext) {
                        layoutContainer.setMainLoadMoreEnd();
                    }
                }
            }
        });

        model.getCategoryLiveData().observe(getViewLifecycleOwner(), new EventObserver<List<SameItemCategoryEntry.SameItemCategoryItemEntry>>() {
            @Override
            public void onEvent(List<SameItemCategoryEntry.SameItemCategoryItemEntry> data) {
                // The list is rebuilt in place because the adapter holds this same list; a
                // prepended entry with an empty id, selected at first, comes ahead of the server
                // categories.
                if (data != null && !data.isEmpty()) {
                    binding.recyclerviewCate.setVisibility(View.VISIBLE);
                    categoryEntyList.clear();
                    SameItemCategoryEntry.SameItemCategoryItemEntry first = new SameItemCategoryEntry.SameItemCategoryItemEntry();
                    first.categoryId = "";
                    first.categoryName = "全部";
                    first.selected = true;
                    categoryEntyList.add(first);
                    categoryEntyList.addAll(data);
                    categoryAdapter.notifyDataSetChanged();
                } else {
                    categoryEntyList.clear();
                    categoryAdapter.notifyDataSetChanged();
                    binding.recyclerviewCate.setVisibility(View.GONE);

                }
            }
        });

        binding.filterView.resetSort();
        binding.filterView.setPageName("Page_itemSimilar");
        binding.filterView.setOnSortChangeListener(new ImageSearchFilterView.OnSortChangeListener() {
            @Override
            public void onSortChanged(String sort) {
                handleSearchItems();
            }
        });
        binding.back.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // itemEntry may be null here if the arguments carried no item.
        binding.customItemCard.updateItemData(itemEntry);
        initCategoryRecyclerView();
        initTalvarioLayoutContainer();
        binding.loading.setLoadType(0);
    }

    /**
     * Each selected entry overwrites the category in turn, so the last selected one wins; if none
     * is selected, the ViewModel keeps its previous category.
     */
    public void handleSearchItems() {
        String sortDesc = binding.filterView.getCurrentSort();
        model.setSortDesc(sortDesc);

        for (int i = 0; i < categoryEntyList.size(); i++) {
            if (categoryEntyList.get(i) != null && categoryEntyList.get(i).selected) {
                SameItemCategoryEntry.SameItemCategoryItemEntry entry = categoryEntyList.get(i);
                model.setCate(entry.categoryId);
            }
        }

        // true requests a fresh first-page load, unlike the false used for load-more.
        model.loadItems(true);
        binding.loading.setLoadType(0);
    }


    /**
     * The list and adapter are created only once; the category observer mutates this same list and
     * then notifies the adapter.
     */
    public void initCategoryRecyclerView() {
        if (categoryEntyList == null) {
            categoryEntyList = new ArrayList<>();
        }
        if (categoryAdapter == null) {
            categoryAdapter = new SameItemCategoryAdapter(categoryEntyList);
        }
        DesignerCenterLayoutManager layoutManager = new DesignerCenterLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerviewCate.setLayoutManager(layoutManager);
        binding.recyclerviewCate.setAdapter(categoryAdapter);
        binding.recyclerviewCate.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView tRecyclerView, View view, int position, long id) {
                // Out-of-range positions and clicks on the already selected category are ignored,
                // so neither triggers a reload.
                if (position < 0 || position >= categoryEntyList.size()) {
                    return;
                }
                if (categoryEntyList.get(position).selected) {
                    return;
                }
                for (int i = 0; i < categoryEntyList.size(); i++) {
                    if (categoryEntyList.get(i) != null) {
                        categoryEntyList.get(i).selected = false;
                    }
                }
                categoryEntyList.get(position).selected = true;
                categoryAdapter.notifyDataSetChanged();
                // The sort is reset before the reload, so a newly chosen category is searched with
                // the default sort; the tracking category id is updated before the click event
                // below reads the params.
                binding.filterView.resetSort();
                ImageSearchUtParamsManager.getInstance().setCategoryId(categoryEntyList.get(position).categoryId);
                binding.recyclerviewCate.getLayoutManager().smoothScrollToPosition(binding.recyclerviewCate, null, position);

                handleSearchItems();
                UTUtil.clickEventTrack("Page_itemSimilar", "catalogClick", ImageSearchUtParamsManager.getInstance().getParams());
            }
        });
    }

    /**
     * The container is built once and kept, but a new container view is created and added to
     * flContainer on every call, filling the frame in both directions.
     */
    public void initTalvarioLayoutContainer() {
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_itemSimilar");
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int position) {
                    // The requested position is ignored; the ViewModel decides which page comes
                    // next.
                    model.loadItems(false);
                }
            });
            layoutContainer = builder.build();
        }
        binding.flContainer.addView(layoutContainer.createContainerView(), new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without an item entry, the event is sent with empty properties.
        Map<String, String> properties = new HashMap<>();
        if (itemEntry != null) {
            properties.put("originalitemid", itemEntry.itemId);
            properties.put("itemstatus", String.valueOf(itemEntry.itemStatus));
        }

        // true marks page entry here, matching the false sent from onPause with the same page name
        // and properties.
        UTUtil.pageTrackEvent(this, "Page_itemSimilar", true, "b44301101", properties);
    }

    @Override
    public void onPause() {
        super.onPause();

        Map<String, String> properties = new HashMap<>();
        if (itemEntry != null) {
            properties.put("originalitemid", itemEntry.itemId);
            properties.put("itemstatus", String.valueOf(itemEntry.itemStatus));
        }

        UTUtil.pageTrackEvent(this, "Page_itemSimilar", false, "b44301101", properties);
    }
}
