/*
 * Shows a two-level category browser: a horizontal list of category lists, a vertical first-level
 * tab column, and a three-column grid of second-level entries with a sticky section header, plus
 * an optional configured resource panel. Fetches go through CategoryItemViewModel, and the results
 * come back through three LiveData observers registered in onViewCreated: the category lists, then
 * the items for the chosen list, then the resource JSON. Each first-level tab and grid section
 * store each other's positions in their index fields, set by refreshSecondData. Tab clicks,
 * sticky-header changes and scroll callbacks share currentPosition, currentDataPosition,
 * isClickTag and isBottom to keep the tab column and the grid in step.
 */
package com.talvario.designeritemize.views;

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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designercategory.databinding.FragmentCategoryItemBinding;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designeritemize.adapter.CategoryItemTabAdapter;
import com.talvario.designeritemize.adapter.CategoryListItemAdapter;
import com.talvario.designeritemize.adapter.SecondCategoryAdapter;
import com.talvario.designeritemize.entry.CategoryItemEntry;
import com.talvario.designeritemize.entry.CategoryListEntry;
import com.talvario.designeritemize.ext.OnStickyChangeListener;
import com.talvario.designeritemize.ext.SpaceDecoration;
import com.talvario.designeritemize.ext.StickyHeadContainer;
import com.talvario.designeritemize.ext.StickyItemDecoration;
import com.talvario.designeritemize.viewmodel.CategoryItemViewModel;
import com.talvario.designerresource.resource.ResourceManager;
import com.talvario.layoutmanager.DesignerCenterLayoutManager;
import com.talvario.log.DesignerLog;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryItemFragment extends BaseFragment {

    public static final String TAG = CategoryItemFragment.class.getSimpleName();
    FragmentCategoryItemBinding binding;
    private CategoryItemViewModel viewModel;
    private CategoryItemTabAdapter adapter;
    private SecondCategoryAdapter secondCateAdapter;
    private List<CategoryItemEntry.ItemizeFirstItemEntry> dataList;
    private List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry> secondDataList;
    private TalvarioLayoutContainer talvarioLayoutContainer;

    /**
     * Category list id passed in the arguments; the matching entry is preselected when the list
     * arrives.
     */
    private String cateListId;

    private List<CategoryListEntry> categoryListEntries;
    private CategoryListItemAdapter categoryListItemAdapter;

    /**
     * Set when the grid stops scrolling and cannot scroll further down; at that point the sections
     * near the end may never reach the sticky header, so onScrolled syncs the tab directly.
     */
    private boolean isBottom;
    public String pageName;
    public String spmB;
    public String currentCateListId;
    /**
     * True when the current category list has a configured resource, which puts a synthetic entry
     * at position 0 of dataList with no matching section in the grid.
     */
    public boolean hasResource;

    /**
     * Set when moveToPosition had to start a smooth scroll to an off-screen target; onScrolled
     * then calls moveToPosition(mToPosition) again so the target can be aligned to the top once it
     * is laid out.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * First-level tab that is currently selected, as set by refreshFirstTab.
     */
    private int currentPosition;
    /**
     * First-level tab position of the section now shown in the sticky header.
     */
    private int currentDataPosition;
    /**
     * True while a scroll started by a tab click is running, so that sticky-header changes during
     * that scroll do not move the tab selection.
     */
    private boolean isClickTag;

    private String type;


    /**
     * A null bundle leaves the arguments unset, so onAttach reads no id or type.
     */
    public static CategoryItemFragment newInstance(Bundle bundle) {
        CategoryItemFragment fragment = new CategoryItemFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Reads the arguments and starts the category list fetch here, before any view exists; the
        // result is consumed by the observer registered in onViewCreated.
        if (getArguments() != null) {
            cateListId = NavUtils.getParam(getArguments(), "categoryListId");
            type = NavUtils.getParamOrDefault(getArguments(), "type", "");
        }
        DesignerLog.infoWithTag("category", TAG, "categoryItemFragment:" + type);
        // A type of "finish" in any letter case selects the first page name and spm pair; every
        // other type, including empty, gets the second pair.
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("finish")) {
            pageName = "Page_HardcoverCategory";
            spmB = "b68821212";
        } else {
            pageName = "Page_itemCategory";
            spmB = "24135945";
        }
        viewModel = new ViewModelProvider(this).get(CategoryItemViewModel.class);
        // The flag passed to initLiveData is true only when no category list id was given and the
        // type is exactly "furniture" (case-sensitive here, unlike the check above).
        if (TextUtils.isEmpty(this.cateListId) && !TextUtils.isEmpty(this.type) && this.type.equals("furniture")) {
            viewModel.initLiveData(true);
        } else {
            viewModel.initLiveData(false);

        }
        viewModel.fetchCategoryList(this.type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCategoryItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page tracking runs only when the fragment sits inside a parent fragment that is not
        // hidden; the false/true flag separates leaving the page from entering it.
        if ((getParentFragment() != null) && !getParentFragment().isHidden()) {
            UTUtil.pageTrack(getActivity(), pageName, false, "a2157c." + spmB);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if ((getParentFragment() != null) && !getParentFragment().isHidden()) {
            UTUtil.pageTrack(getActivity(), pageName, true, "a2157c." + spmB);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The two list setups must run first, because the observers below write into the lists and
        // adapters they create.
        initCateListRecyclerView();
        initRecyclerView();
        // Must run after onAttach has set pageName, because the container builder takes it.
        initTalvarioLayoutContainer();
        viewModel.getCategoryListLiveData().observe(getViewLifecycleOwner(), new EventObserver<List<CategoryListEntry>>() {
            @Override
            public void onEvent(List<CategoryListEntry> entries) {
                if (entries == null || entries.isEmpty()) {
                    return;
                }
                DesignerLog.infoWithTag("category", TAG, "categoryList:" + entries.size());
                // Picks the entry to select: the one whose id matches cateListId, otherwise the
                // first entry. For example, an id that matches none of three entries selects entry
                // 0. The chosen entry's items are then fetched and its id becomes
                // currentCateListId.
                if (!TextUtils.isEmpty(cateListId)) {
                    boolean found = false;
                    for (int i = 0; i < entries.size(); i++) {
                        if (entries.get(i) != null && cateListId.equals(entries.get(i).cateListId)) {
                            entries.get(i).selected = true;
                            viewModel.fetchItems(entries.get(i).cateListId);
                            currentCateListId = entries.get(i).cateListId;
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        if (entries.size() > 0) {
                            entries.get(0).selected = true;
                            viewModel.fetchItems(entries.get(0).cateListId);
                            currentCateListId = entries.get(0).cateListId;
                        }
                    }
                } else {
                    if (entries.size() > 0) {
                        entries.get(0).selected = true;
                        viewModel.fetchItems(entries.get(0).cateListId);
                        currentCateListId = entries.get(0).cateListId;
                    }
                }
                categoryListEntries.clear();
                categoryListEntries.addAll(entries);
                if (categoryListItemAdapter != null) {
                    categoryListItemAdapter.notifyDataSetChanged();
                }
                // The horizontal list is shown only when there is more than one category list to
                // choose from.
                if(categoryListEntries.size()>1){
                    binding.rlCateList.setVisibility(View.VISIBLE);
                }else{
                    binding.rlCateList.setVisibility(View.GONE);
                }
            }
        });
        viewModel.getItemsLiveData().observe(getViewLifecycleOwner(), new EventObserver<List<CategoryItemEntry.ItemizeFirstItemEntry>>() {
            @Override
            public void onEvent(List<CategoryItemEntry.ItemizeFirstItemEntry> firstItemEntries) {
                // currentCateListId must already name the list these items belong to, because the
                // resource lookup and the monitor reports use it.
                if (firstItemEntries != null && !firstItemEntries.isEmpty()) {
                    AppMonitor.Alarm.commitSuccess("Page_category", "category_item", currentCateListId);
                    dataList.clear();
                    String resource = ResourceManager.getInstance().getResourceConfigId(currentCateListId);
                    // With a configured resource, a synthetic tab with a fixed label is put before
                    // the fetched tabs and selected, the resource panel is shown, and its JSON is
                    // fetched. Without one, the first fetched tab is selected and the panel
                    // hidden.
                    if (!TextUtils.isEmpty(resource)) {
                        DesignerLog.infoWithTag("category", TAG, "categoryList  has config resource:" + currentCateListId);
                        CategoryItemEntry.ItemizeFirstItemEntry itemizeFirstItemEntry = new CategoryItemEntry.ItemizeFirstItemEntry();
                        itemizeFirstItemEntry.cateName = "\u4e3a\u4f60\u63a8\u8350";
                        itemizeFirstItemEntry.selected = true;
                        dataList.add(itemizeFirstItemEntry);
                        binding.flContainer.setVisibility(View.VISIBLE);
                        hasResource = true;
                        viewModel.fetchJsonData(currentCateListId, resource);
                    } else {
                        if (firstItemEntries != null && firstItemEntries.size() > 0) {
                            firstItemEntries.get(0).selected = true;
                        }
                        hasResource = false;
                        binding.flContainer.setVisibility(View.GONE);
                    }
                    // The order matters: hasResource must be set before refreshSecondData, which
                    // uses it to skip the synthetic tab at position 0.
                    dataList.addAll(firstItemEntries);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    binding.container.setData(dataList);
                    refreshSecondData();
                } else {
                    AppMonitor.Alarm.commitFail("Page_category", "category_item", currentCateListId, "0", "category itemFailed");

                }

            }
        });
        viewModel.getJsonLiveData().observe(getViewLifecycleOwner(), new EventObserver<JSONObject>() {
            @Override
            public void onEvent(JSONObject jsonObject) {
                // Shows the resource JSON in the layout container, marks load-more as finished and
                // scrolls the container to the top.
                if (jsonObject != null) {
                    DesignerLog.infoWithTag("category", TAG, "categoryList  init resource:" + currentCateListId);
                    talvarioLayoutContainer.setData(jsonObject);
                    talvarioLayoutContainer.setMainLoadMoreEnd();
                    talvarioLayoutContainer.scrollToTop();
                }
            }
        });

    }


    public void initTalvarioLayoutContainer() {
        // The container is built once, but a new container view is added to flContainer on every
        // call.
        if (talvarioLayoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setLoadMoreEnabled(false);
            builder.setPageName(pageName);
            talvarioLayoutContainer = builder.build();
        }
        binding.flContainer.addView(talvarioLayoutContainer.createContainerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }


    /**
     * Sets up the horizontal category list. A click moves the selection, fetches that list's
     * items, and resets both the tab column and the grid to their start.
     */
    public void initCateListRecyclerView() {
        if (categoryListEntries == null) {
            categoryListEntries = new ArrayList<>();
        }
        if (categoryListItemAdapter == null) {
            categoryListItemAdapter = new CategoryListItemAdapter(categoryListEntries);
        }
        DesignerCenterLayoutManager layoutManager = new DesignerCenterLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerviewCateList.setLayoutManager(layoutManager);
        binding.recyclerviewCateList.setAdapter(categoryListItemAdapter);
        binding.recyclerviewCateList.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                // Clicks outside the list or on the entry that is already selected do nothing, so
                // the same list is not fetched again.
                if (position < 0 || position >= categoryListEntries.size()) {
                    return;
                }
                if (categoryListEntries.get(position).selected) {
                    return;
                }
                int lastPosition = -1;
                for (int i = 0; i < categoryListEntries.size(); i++) {
                    if (categoryListEntries.get(i) != null && categoryListEntries.get(i).selected) {
                        lastPosition = i;
                        break;
                    }
                }
                // The old entry is deselected with the "scale_small" payload and the new one
                // selected with "scale_big", so the adapter can rebind just those two rows.
                if (lastPosition >= 0) {
                    categoryListEntries.get(lastPosition).selected = false;
                    categoryListItemAdapter.notifyItemChanged(lastPosition, "scale_small");
                }
                categoryListEntries.get(position).selected = true;
                DesignerLog.infoWithTag("category", TAG, "categoryList has click" + categoryListEntries.get(position).cateListId);
                categoryListItemAdapter.notifyItemChanged(position, "scale_big");
                viewModel.fetchItems(categoryListEntries.get(position).cateListId);
                currentCateListId = categoryListEntries.get(position).cateListId;
                // Resets the tab state for the new list, since the items about to arrive begin
                // again at tab 0.
                currentPosition = 0;
                currentDataPosition = 0;
                moveToPosition(0);
                binding.recyclerviewItemize.scrollToPosition(0);
                binding.recyclerviewCateList.getLayoutManager().smoothScrollToPosition(binding.recyclerviewCateList, null, position);
                //ut上报
                Map<String, String> utMap = new HashMap<>();
                utMap.put("catelogListId", categoryListEntries.get(position).cateListId);
                UTUtil.clickEventTrack(pageName, "maincatalogClick", utMap);
            }
        });
    }


    /**
     * Sets up the first-level tab column and the three-column grid. It also wires the sticky
     * header, whose changes update the selected tab, and the scroll listener, which finishes
     * click-driven moves and handles the bottom of the grid.
     */
    public void initRecyclerView() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new CategoryItemTabAdapter(dataList);

        }
        DesignerCenterLayoutManager layoutManager = new DesignerCenterLayoutManager(getContext());

        binding.recyclerviewItemize.setLayoutManager(layoutManager);
        binding.recyclerviewItemize.setAdapter(adapter);
        binding.recyclerviewItemize.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                handleItemClick(position);
            }
        });
        if (secondDataList == null) {
            secondDataList = new ArrayList<>();
        }
        if (secondCateAdapter == null) {
            secondCateAdapter = new SecondCategoryAdapter(getContext(), secondDataList);
        }
        secondCateAdapter.setPageName(pageName);
        // 10dp spacing between grid cells, with no spacing at the outer edges.
        SpaceDecoration itemDecoration = new SpaceDecoration(DimensionUtil.dpToPx(10.0F));
        itemDecoration.setEdgeSpacingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.recyclerview.addItemDecoration(itemDecoration);
        binding.recyclerview.setLayoutManager(manager);
        // Section header entries built by refreshSecondData carry type 2, the same value passed to
        // this decoration.
        StickyItemDecoration stickyItemDecoration = new StickyItemDecoration(binding.container, 2);
        stickyItemDecoration.setOnStickyChangeListener(new OnStickyChangeListener() {
            @Override
            public void onInvisible() {
            }

            @Override
            public void onScrollChanged(int position) {
                binding.container.scrollChild(position);
                binding.container.setVisibility(View.VISIBLE);
            }
        });
        binding.container.setDataCallback(new StickyHeadContainer.DataCallback() {
            @Override
            public void onDataChange(int position) {
                // position is an index into secondDataList; the entry's index field is the
                // first-level tab position of that section.
                if (secondDataList.get(position) != null) {
                    // 点击标签触发的滑动过程中不同步一级标签
                    if (!isClickTag) {
                        // When a resource tab is present and selected (currentPosition 0),
                        // scrolling the grid does not take the selection away from it.
                        if (!hasResource || currentPosition != 0) {
                            refreshFirstTab(false, secondDataList.get(position).index);
                            binding.recyclerviewItemize.getLayoutManager().smoothScrollToPosition(binding.recyclerviewItemize, null, secondDataList.get(position).index);
                        }
                    }
                    // The click-driven scroll is over once the sticky header reaches the section
                    // of the tab that was clicked.
                    if (isClickTag && currentPosition == secondDataList.get(position).index) {
                        isClickTag = false;
                    }
                    binding.container.setItemData(secondDataList.get(position).index);
                    currentDataPosition = secondDataList.get(position).index;
                }
            }
        });
        binding.recyclerview.addItemDecoration(stickyItemDecoration);
        binding.recyclerview.setAdapter(secondCateAdapter);
        binding.recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // On idle, records whether the grid is at its bottom, and clears isClickTag after
                // 20 ms so that later user scrolls sync the tab again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isBottom = !(binding.recyclerview.canScrollVertically(1));
                    MainThreadUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClickTag = false;
                        }
                    }, 20L);

                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mShouldScroll) {
                    mShouldScroll = false;
                    moveToPosition(mToPosition);
                }
                if (!isClickTag) {
                    // At the bottom, the last sections can stop below the sticky header. The tab
                    // is then synced to the header's section if it differs, once per time the grid
                    // reaches the bottom.
                    if (isBottom && (currentPosition != currentDataPosition)) {
                        refreshFirstTab(false, currentDataPosition);
                        isBottom = false;
                    }
                }
            }
        });

    }


    /**
     * Scrolls the grid so the item at position ends at the top. An off-screen target is first
     * brought into view, then aligned on the next onScrolled. For example, with items 0 to 8
     * visible, position 5 scrolls by the top offset of child 5; position 20 smooth-scrolls and
     * sets mShouldScroll.
     */
    public void moveToPosition(int position) {
        // 第一个可见位置
        int firstItem = binding.recyclerview.getChildLayoutPosition(binding.recyclerview.getChildAt(0));
        // 最后一个可见位置
        int lastItem = binding.recyclerview.getChildLayoutPosition(binding.recyclerview.getChildAt(binding.recyclerview.getChildCount() - 1));
        if (position < firstItem || position > lastItem) {
            // 跳转位置不在可见范围内，用smoothScrollToPosition跳转
            binding.recyclerview.smoothScrollToPosition(position);
            // 之后在onScrolled方法里继续处理
            mShouldScroll = true;
            mToPosition = position;
        } else {
            // 跳转位置在可见范围内,smoothScrollBy更合适
            //  获取要置顶的项顶部离RecyclerView顶部的距离
            int top = binding.recyclerview.getChildAt(position - firstItem).getTop();
            // A zero offset means no scroll will happen, so no idle event will clear isClickTag;
            // it is cleared here instead.
            if(top ==0){
                isClickTag  = false;
            }
            // 最后的移动
            binding.recyclerview.smoothScrollBy(0, top);
        }
    }


    /**
     * Selects the tapped tab and centers it. The resource tab shows the resource panel; any other
     * tab hides the panel and scrolls the grid to that tab's section header, marking the scroll as
     * click-driven.
     */
    public void handleItemClick(int position) {
        if (dataList.get(position).selected) {
            return;
        }
        refreshFirstTab(true, position);
        binding.recyclerviewItemize.getLayoutManager().smoothScrollToPosition(binding.recyclerviewItemize, null, position);
        CategoryItemEntry.ItemizeFirstItemEntry tmpEntry = dataList.get(position);
        if (hasResource && position == 0) {
            binding.flContainer.setVisibility(View.VISIBLE);
        } else {
            binding.flContainer.setVisibility(View.GONE);
            isClickTag = true;
            // index is the section header's position in secondDataList, set by refreshSecondData.
            int index = tmpEntry.index;
            if (index >= 0) {
                moveToPosition(index);
            }
        }
    }

    /**
     * isAuto is true for tab clicks. Other callers are ignored while a click-driven scroll is
     * running. Otherwise only the tab at position stays selected, and currentPosition is updated.
     */
    public void refreshFirstTab(boolean isAuto, int position) {
        if (isClickTag && !isAuto) {
            return;
        }
        currentPosition = position;
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i) != null) {
                dataList.get(i).selected = i == position;
            }
        }
        adapter.notifyDataSetChanged();
    }


    /**
     * Flattens dataList into the grid list, one section per tab: a type 2 header, the tab's
     * children, then a type 1 entry. For example, with hasResource and tabs [R, A with 2 children,
     * B with 1], A's header lands at 0 with index 1 and A.index=0; B's header lands at 4 with
     * index 2 and B.index=4.
     */
    public void refreshSecondData() {
        secondDataList.clear();
        int start = 0;
        if (hasResource) {
            start = 1;
        }
        // Starts at 1 when a resource tab is present, so that tab gets no section and keeps its
        // existing index.
        for (int i = start; i < dataList.size(); i++) {
            if (dataList.get(i) != null) {
                CategoryItemEntry.ItemizeFirstItemEntry temp = dataList.get(i);
                CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry itemizeSecondItemEntry = new CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry();
                itemizeSecondItemEntry.type = 2;
                itemizeSecondItemEntry.cateId = temp.cateId;
                itemizeSecondItemEntry.cateName = temp.cateName;
                itemizeSecondItemEntry.index = i;
                temp.index = secondDataList.size();
                secondDataList.add(itemizeSecondItemEntry);
                secondDataList.addAll(temp.children);
                CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry itemizeSecondItemEntry1 = new CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry();
                itemizeSecondItemEntry1.type = 1;
                secondDataList.add(itemizeSecondItemEntry1);
            }
        }
        if (secondCateAdapter != null) {
            secondCateAdapter.notifyDataSetChanged();
        }
    }

}
