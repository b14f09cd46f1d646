/*
 * Shows the results of an image search and lets the user switch between detected anchors,
 * categories and sort order. onAttach creates the view model and reads the auth state, and
 * onCreate registers a local auth-change receiver that onDestroy removes. onViewCreated builds the
 * sort bar, the result container and the two horizontal lists, then observes paged results. The
 * anchor list, category list and adapters are created lazily and kept as the same instances, so
 * they survive view recreation. Every change of anchor, category or sort goes through
 * handleSearchItems, which reloads from the first page; later pages are appended when the
 * container asks for more.
 */
package com.talvario.designersearch.imgsearch;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designersearch.databinding.FragmentImagesearchResultBinding;
import com.talvario.designersearch.imgsearch.adapter.ImageSearchSelectCategoryAdapter;
import com.talvario.designersearch.imgsearch.adapter.ImageSearchTopSelectAdapter;
import com.talvario.designersearch.imgsearch.beans.ImageSearchAnchorEntry;
import com.talvario.designersearch.imgsearch.viewModel.ImageSearchResultViewModel;
import com.talvario.designersearch.imgsearch.widget.ImageSearchFilterView;
import com.talvario.layoutmanager.DesignerCenterLayoutManager;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ImageSearchResultFragment extends BaseFragment {
    private boolean hasAuth;
    FragmentImagesearchResultBinding binding;
    ImageSearchResultViewModel viewModel;
    private ImageSearchTopSelectAdapter topSelectAdapter;
    private ImageSearchSelectCategoryAdapter categoryAdapter;
    private List<ImageSearchAnchorEntry.ImageSearchCategoryEnty> categoryEntyList;
    private List<ImageSearchAnchorEntry> topAnchorData;
    private ImageSearchAnchorEntry currentSelectAnchorEntry;
    private TalvarioLayoutContainer layoutContainer;


    /**
     * Retries the search only when the auth state actually changes, so repeated broadcasts with
     * the same state do nothing. It relies on onAttach having set viewModel and hasAuth before
     * onCreate registers it.
     */
    private final BroadcastReceiver mAuthInfoChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) //接收广播
        {
            if (intent != null) {
                try {
                    boolean userAuthFinished = DesignerUserAuthManager.isUserAuthFinished();
                    if(userAuthFinished == hasAuth){
                        return;
                    }
                    hasAuth = userAuthFinished;
                    viewModel.retry();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    };

    private void registerAuthInfoChangedListner() {
        IntentFilter intent = new IntentFilter("action_auth_info_changed");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mAuthInfoChangedReceiver, intent);
    }

    private void unregisterAuthInfoChangedListener() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mAuthInfoChangedReceiver);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerAuthInfoChangedListner();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentImagesearchResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Appends an anchor added from outside and selects it, keeping at most one such entry, always
     * at the tail. For example, [A, B, X(addTag)] plus Y becomes [A, B, Y] and selects index 2.
     * When the list is null or empty, the anchor is ignored.
     */
    public void addOnAnchor(ImageSearchAnchorEntry anchorEntrys){
      if(topAnchorData != null && topAnchorData.size() > 0){
          ImageSearchAnchorEntry imageSearchAnchorEntry = topAnchorData.get(topAnchorData.size() - 1);
          if(imageSearchAnchorEntry.addTag){
              topAnchorData.remove(imageSearchAnchorEntry);
          }
          anchorEntrys.addTag = true;
          topAnchorData.add(anchorEntrys);
          refreshIndex(topAnchorData.size() - 1);
      }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 0: loading
        binding.loadingResult.setLoadType(0);
        initSortView();
        initTalvarioLayoutContainer();
        initTopSelectRecyclerView();
        initCategoryRecyclerView();
        //监听搜索结果数据
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), new EventObserver<ImageSearchResultViewModel.ImageSearcItemResultData>() {
            @Override
            public void onEvent(ImageSearchResultViewModel.ImageSearcItemResultData data) {

                if (data != null) {
                    if(data.pageNo == 1){
                        if(data.resultJson == null){
                            // 2: error
                            binding.loadingResult.setLoadType(2);
                            binding.loadingResult.setErrorListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    viewModel.retry();
                                    binding.loadingResult.setLoadType(0);
                                }
                            });

                            return;
                        }
                        DXContainerModel dxContainerModel = AliDXContainerDataChange.parseContainerModel(data.resultJson);
                        // A result counts as empty unless the parsed model has a non-null first
                        // child that has children of its own.
                        if (dxContainerModel == null || dxContainerModel.getChildren() == null || dxContainerModel.getChildren().isEmpty()
                                || dxContainerModel.getChildren().get(0) == null
                                || dxContainerModel.getChildren().get(0).getChildren() == null|| dxContainerModel.getChildren().get(0).getChildren().isEmpty()) {

                            // 1: empty
                            binding.loadingResult.setLoadType(1);
                            return;

                        } else {
                            // 3: content loaded
                            binding.loadingResult.setLoadType(3);
                            // Scrolls to the top before setting the data, so a new search does not
                            // open at the old scroll offset.
                            layoutContainer.scrollToTop();
                            layoutContainer.setData(data.resultJson);
                        }
                    }else{
                        layoutContainer.updateFromJson(data.resultJson);

                    }

                    // Tells the container to stop requesting more pages once the server reports no
                    // further page.
                    if (!data.hasNext){
                        layoutContainer.setMainLoadMoreEnd();
                    }
                }
            }
        });
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs before onCreate, so the view model and the initial auth state exist before the
        // receiver can fire.
        viewModel = new ViewModelProvider(this).get(ImageSearchResultViewModel.class);
        hasAuth = DesignerUserAuthManager.isUserAuthFinished();
    }

    public void setImageUrl(String url) {

        viewModel.setImgUrl(url);
    }

    public void setOnTopSelectListener(OnTopImageSelectListener listener) {
        this.listener = listener;
    }

    private OnTopImageSelectListener listener;

    /**
     * Needs initTopSelectRecyclerView to have created topAnchorData. The list is cleared and
     * refilled in place rather than replaced, because the adapter holds this same list instance.
     */
    public void setAnchorData(List<ImageSearchAnchorEntry> data) {
        topAnchorData.clear();
        topAnchorData.addAll(data);
        if (topSelectAdapter != null) {
            topSelectAdapter.notifyDataSetChanged();
        }
    }

    public interface OnTopImageSelectListener {
        void onTopImageSelected(int position, ImageSearchAnchorEntry data);
    }

    /**
     * Clears the first entry marked selected, marks the entry at position, resets the sort and
     * rebuilds the categories. A new search starts only through refreshCategory, so an anchor with
     * no categories keeps the old results.
     */
    public void refreshIndex(int position) {
        int selectedIndex = -1;
        for (int i = 0; i < topAnchorData.size(); i++) {
            if (topAnchorData.get(i) != null && topAnchorData.get(i).selected) {
                selectedIndex = i;
                break;
            }
        }
        if (selectedIndex >= 0) {
            topAnchorData.get(selectedIndex).selected = false;
        }
        topAnchorData.get(position).selected = true;
        currentSelectAnchorEntry = topAnchorData.get(position);
        topSelectAdapter.notifyDataSetChanged();
        binding.filterView.resetSort();
        refreshCategory(position);
    }

    /**
     * Rebuilds the category bar as a leading 全部 entry with an empty categoryId, selected, followed
     * by the anchor's own categories. Those category objects are shared with the anchor, so their
     * selected flags are cleared first; otherwise a selection from an earlier visit would show as
     * well.
     */
    public void refreshCategory(int position) {
        ImageSearchAnchorEntry selectedAnchorData = topAnchorData.get(position);
        if (selectedAnchorData != null && selectedAnchorData.categoryList != null && selectedAnchorData
                .categoryList.size() > 0) {
            categoryEntyList.clear();
            ImageSearchAnchorEntry.ImageSearchCategoryEnty allSelectedEnty = new ImageSearchAnchorEntry
                    .ImageSearchCategoryEnty();
            allSelectedEnty.categoryId = "";
            allSelectedEnty.categoryName = "全部";
            allSelectedEnty.selected = true;
            categoryEntyList.add(allSelectedEnty);
            for (int i = 0; i < selectedAnchorData.categoryList.size(); i++) {
                if (selectedAnchorData.categoryList.get(i) != null) {
                    selectedAnchorData.categoryList.get(i).selected = false;
                }
            }
            categoryEntyList.addAll(selectedAnchorData.categoryList);
            categoryAdapter.notifyDataSetChanged();
            handleSearchItems();
        }
    }

    /**
     * Returns null until initTalvarioLayoutContainer has built the container.
     */
    public RecyclerView getScrollView() {
        if (layoutContainer != null) {
            return layoutContainer.getRecyclerViewManager().getRecyclerView(-1);
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAuthInfoChangedListener();
    }

    /**
     * Clicks on the already selected anchor, or clicks made while no listener is set, are ignored.
     * Selection is not applied here; the listener decides and is expected to call back, for
     * example through refreshIndex.
     */
    public void initTopSelectRecyclerView() {
        if (topAnchorData == null) {
            topAnchorData = new ArrayList<>();
        }
        if (topSelectAdapter == null) {
            topSelectAdapter = new ImageSearchTopSelectAdapter(topAnchorData);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(topSelectAdapter);
        binding.recyclerview.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                if (listener != null) {
                    ImageSearchAnchorEntry data = topAnchorData.get(position);
                    if (data.selected) {
                        return;
                    }
                    listener.onTopImageSelected(position, data);
                }
            }
        });
    }


    public void initCategoryRecyclerView() {
        if (categoryEntyList == null) {
            categoryEntyList = new ArrayList<>();
        }
        if (categoryAdapter == null) {
            categoryAdapter = new ImageSearchSelectCategoryAdapter(categoryEntyList);
        }
        LinearLayoutManager linearLayoutManager = new DesignerCenterLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerviewCate.setLayoutManager(linearLayoutManager);
        binding.recyclerviewCate.setAdapter(categoryAdapter);
        binding.recyclerviewCate.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView parent, View view, int position, long itemId) {
                // Guards against stale positions reported after the list has been rebuilt.
                if (position < 0 || position >= categoryEntyList.size()) {
                    return;
                }
                if(categoryEntyList.get(position).selected){
                    return;
                }


                // Clears every flag before setting the new one, so exactly one category is
                // selected.
                for (int i = 0; i < categoryEntyList.size(); i++) {
                    if (categoryEntyList.get(i) != null) {
                        categoryEntyList.get(i).selected = false;
                    }
                }
                categoryEntyList.get(position).selected = true;
                // Updates the shared tracking parameters before the click event below reads them,
                // so the event carries the new categoryId.
                ImageSearchUtParamsManager.getInstance().setCategoryId(categoryEntyList.get(position)
                        .categoryId);
                categoryAdapter.notifyDataSetChanged();
                binding.filterView.resetSort();
                binding.recyclerviewCate.getLayoutManager().smoothScrollToPosition(binding.recyclerviewCate, null, position);
                handleSearchItems();
                UTUtil.clickEventTrack("Page_visualSearchResult", "catalogClick", ImageSearchUtParamsManager
                .getInstance().getParams());

            }
        });

    }
    /**
     * Builds the container only once, but creates and attaches a fresh container view on every
     * onViewCreated, because the previous binding's layout is gone. The load-more callback ignores
     * its page argument and passes false to loadPage, while handleSearchItems passes true.
     */
    public void initTalvarioLayoutContainer() {
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_visualSearchResult");
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int page) {
                    viewModel.loadPage(currentSelectAnchorEntry,false);
                }
            });
            layoutContainer = builder.build();
        }
        View view = layoutContainer.createContainerView();
        // The -1 values are MATCH_PARENT for both width and height.
        binding.flContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));

    }


    /**
     * Reads the current sort from the filter view before loading, so the sort and the page request
     * stay consistent. It then shows the loading state until the observer receives the result.
     */
    public void handleSearchItems() {
        viewModel.setSortDesc(binding.filterView.getCurrentSort());
        viewModel.loadPage(currentSelectAnchorEntry,true);
        binding.loadingResult.setLoadType(0);

    }

    /**
     * Resets the sort before the listener is attached, so the view starts from its default sort on
     * each view creation.
     */
    public void initSortView() {
        binding.filterView.resetSort();
        binding.filterView.setPageName("Page_visualSearchResult");
        binding.filterView.setOnSortChangeListener(new ImageSearchFilterView.OnSortChangeListener() {
            @Override
            public void onSortChanged(String sort) {
                handleSearchItems();
            }
        });
    }



}
