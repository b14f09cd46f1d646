/*
 * Shows the items of one category with a search box, a horizontal strip of subcategories, a filter
 * bar and a paged list rendered by a TalvarioLayoutContainer. onAttach reads categoryId, seeds the
 * shared SearchFilterManager and the view model, and starts both loads before any view exists.
 * onViewCreated then builds the views and observes the two LiveData streams. Search, subcategory
 * taps, filter changes and auth broadcasts change or reset the shared filter state and call
 * loadItems(true), while reaching the list end calls loadItems(false).
 */
package com.talvario.designeritemize;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designercategory.databinding.FragmentCategoryMainBinding;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designeritemize.adapter.CategoryMainCategotyAdapter;
import com.talvario.designeritemize.entry.CategoryItemEntry;
import com.talvario.designeritemize.viewmodel.CategoryMainViewModel;
import com.talvario.designerrender.filter.SearchFilterManager;
import com.talvario.designerrender.filter.SearchResultItemFilterView;
import com.talvario.layoutmanager.DesignerCenterLayoutManager;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设计中心品类
 */
public class CategoryMainFragment extends BaseFragment implements IVisibilityTrack {


    /**
     * Created in onAttach, before the view exists, so the auth receiver and every listener set
     * later can use it.
     */
    CategoryMainViewModel viewModel;
    FragmentCategoryMainBinding binding;
    /**
     * Shared by reference with the adapter. It is cleared and refilled in place and never
     * reassigned once created, so the adapter keeps seeing updates; each entry's selected flag
     * marks the chosen subcategory.
     */
    private List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry> cateDataList;
    private CategoryMainCategotyAdapter adapter;

    /**
     * Built once and kept across views; initLayoutContainer adds a fresh view from it to each new
     * binding.
     */
    public TalvarioLayoutContainer container;
    /**
     * Read from the arguments in onAttach. It stays null when there are no arguments and is then
     * passed on as is to the view model and the filter manager.
     */
    String categoryId;
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    /**
     * Leaves the arguments unset when args is null, so getArguments() later returns null and
     * categoryId stays null.
     */
    public static CategoryMainFragment newInstance(Bundle args) {
        CategoryMainFragment fragment = new CategoryMainFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Last auth state seen. onAttach sets it and the receiver updates it, so a broadcast only
     * triggers a reload when the state has actually changed.
     */
    private boolean hasAuth;
    private final BroadcastReceiver mAuthInfoChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            // Any exception from the auth check or the reload is caught and printed, so it does
            // not escape onReceive.
            try {
                boolean hasAuth = DesignerUserAuthManager.isUserAuthFinished();
                // Example: stored false and now true means the new value is stored and the list
                // reloads from the first page; stored true and still true means nothing happens.
                if (hasAuth == CategoryMainFragment.this.hasAuth) {
                    return;
                }
                CategoryMainFragment.this.hasAuth = hasAuth;
                viewModel.loadItems(true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Registered in onViewCreated and removed in onDestroyView, so the receiver is active only
     * while a view exists and is registered again for each new view.
     */
    private void registerAuthInfoChangedListner() {
        IntentFilter intentFilter = new IntentFilter("action_auth_info_changed");
        LocalBroadcastManager.getInstance(this.getContext()).registerReceiver(mAuthInfoChangedReceiver, intentFilter);
    }

    private void unregisterAuthInfoChangedListener() {
        LocalBroadcastManager.getInstance(this.getContext()).unregisterReceiver(mAuthInfoChangedReceiver);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Page tracking is set up once per fragment instance, not once per view.
        PageTrackHelper.trackVisibilityPage(this, "Page_categoryResult", "a2157c.24179954");
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        this.fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        this.fragmentVisibilityTrackHelper.removeObserver2(observer);
    }


    /**
     * Runs a keyword search. It stores the text in the view model, clears the shared filter
     * params, makes the first subcategory both selected and the active category id, then reloads
     * from the start.
     */
    public void handlerSearch() {
        viewModel.setKeyword(binding.edit.getText().toString());
        SearchFilterManager.getInstance().resetParams();
        binding.filterView.refreshSortView();

        // With three entries, index 0 becomes selected and supplies setCateId while 1 and 2 are
        // cleared; with an empty list no category id is set after the reset.
        for (int i = 0; i < cateDataList.size(); i++) {
            if (i == 0) {
                cateDataList.get(i).selected = true;
                SearchFilterManager.getInstance().setCateId(cateDataList.get(i).cateId);

            } else {
                cateDataList.get(i).selected = false;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        binding.loadingView.setLoadType(0);
        viewModel.loadItems(true);
        // Scrolls the strip back to position 0 to match the selection just made.
        binding.recyclerview.getLayoutManager().smoothScrollToPosition(binding.recyclerview, null, 0);
        hideKeyBoard();
        Map<String, String> params = new HashMap<>();
        params.put("keywords", binding.edit.getText().toString());
        UTUtil.clickEventTrack("Page_categoryResult", "searchClick", params);
    }

    /**
     * Clears focus and hides the cursor, then hides the soft keyboard only if the input service is
     * available.
     */
    public void hideKeyBoard() {
        binding.edit.clearFocus();
        binding.edit.setCursorVisible(false);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(binding.edit.getWindowToken(), 0);
        }
    }

    /**
     * The list and adapter are created only when null, so they survive across views, while the
     * listener, layout manager and adapter binding are set again on every call.
     */
    public void initCateRecycler() {
        if (cateDataList == null) {
            cateDataList = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new CategoryMainCategotyAdapter(cateDataList);

        }
        adapter.setOnCateSelect(new CategoryMainCategotyAdapter.OnCateSelect() {
            @Override
            public void onCateSelected(int index, CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry itemizeSecondItemEntry) {

                // Ignores a null entry or an index past the end of the list.
                if (itemizeSecondItemEntry == null || index >= cateDataList.size()) {
                    return;
                }
                // Tapping the entry that is already selected does nothing, so no reload happens.
                if (itemizeSecondItemEntry.selected) {
                    return;
                }
                // Filter params are reset on every category change, so sort and filter choices do
                // not carry over to the new category.
                SearchFilterManager.getInstance().resetParams();
                binding.filterView.refreshSortView();
                if (itemizeSecondItemEntry.selected) {
                    SearchFilterManager.getInstance().setCateId("");
                } else {
                    SearchFilterManager.getInstance().setCateId(itemizeSecondItemEntry.cateId);
                }
                // Only the tapped entry has its flag flipped, and because it was unselected it
                // becomes selected; every other entry is cleared.
                for (int i = 0; i < cateDataList.size(); i++) {
                    if (i == index) {
                        boolean isSelected = cateDataList.get(i).selected;
                        cateDataList.get(i).selected = !isSelected;
                    } else {
                        cateDataList.get(i).selected = false;
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                binding.loadingView.setLoadType(0);
                viewModel.loadItems(true);
                // Brings the tapped entry into view in the strip.
                binding.recyclerview.getLayoutManager().smoothScrollToPosition(binding.recyclerview, null, index);
                hideKeyBoard();
                Map<String, String> params = new HashMap<>();
                params.put("catelogId", itemizeSecondItemEntry.cateId);
                UTUtil.clickEventTrack("Page_categoryResult", "filterbycatelogClick", params);
            }
        });
        LinearLayoutManager linearLayoutManager = new DesignerCenterLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(adapter);

    }

    /**
     * The container is built once, with a load-more callback that fetches the next page, but its
     * view is created and added to binding.container for each new view.
     */
    public void initLayoutContainer() {
        if (container == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_categoryResult");
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int position) {
                    // false marks a next-page load, as opposed to the true used by every reload in
                    // this class.
                    viewModel.loadItems(false);
                }
            });
            container = builder.build();
        }
        binding.container.addView(container.createContainerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Loads start here, before onCreateView, and their results are picked up once onViewCreated
     * observes the LiveData.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            categoryId = NavUtils.getParam(getArguments(), "categoryId");
        }
        // Clears the shared filter state first, so choices made on an earlier screen do not apply,
        // then seeds it with this category id.
        SearchFilterManager.getInstance().resetParams();
        viewModel = new ViewModelProvider(this).get(CategoryMainViewModel.class);
        viewModel.setCategoryId(categoryId);
        SearchFilterManager.getInstance().setCateId(categoryId);
        viewModel.loadSecondLevelItems();

        viewModel.loadItems(true);
        // Baseline for the receiver's comparison.
        hasAuth = DesignerUserAuthManager.isUserAuthFinished();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCategoryMainBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterAuthInfoChangedListener();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerAuthInfoChangedListner();
        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        binding.edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.edit.setCursorVisible(true);
                }
            }
        });
        binding.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyBoard();
            }
        });

        // Only IME_ACTION_SEARCH is consumed, and handlerSearch is posted so it runs after this
        // callback returns; other actions return false, so default handling continues.
        binding.edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    binding.edit.post(new Runnable() {
                        @Override
                        public void run() {
                            handlerSearch();
                        }
                    });
                    handled = true;
                }
                return handled;
            }
        });

        binding.iconDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edit.setText("");
            }
        });
        binding.edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // The delete icon is visible only while the box holds text.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(binding.edit.getText())) {
                    binding.iconDelete.setVisibility(View.GONE);
                } else {
                    binding.iconDelete.setVisibility(View.VISIBLE);
                }
            }
        });
        // Each result first updates the total in the filter manager and notifies StateHub. Page 1
        // then replaces the list after its parsed model is checked, and later pages go through
        // updateFromJson.
        viewModel.getResultLiveData().observe(getViewLifecycleOwner(), new EventObserver<CategoryMainViewModel.CategoryItemResultData>() {
            @Override
            public void onEvent(CategoryMainViewModel.CategoryItemResultData data) {
                if (data == null) {
                    return;
                }
                SearchFilterManager.getInstance().updateCountTotal(data.total);
                StateHub.getInstance().updateValue("search", "searchTotal", null);
                // first page replaces the list, later pages are appended
                if (data.pageNo == 1) {
                    DXContainerModel dxContainerModel = AliDXContainerDataChange.parseContainerModel(data.json);
                    // The page counts as empty unless the model has a first child that itself has
                    // at least one child; when it is empty, the loading view gets type 1 and the
                    // hasNext check below is skipped.
                    if (dxContainerModel == null || dxContainerModel.getChildren() == null || dxContainerModel.getChildren().isEmpty() || dxContainerModel.getChildren().get(0) == null || dxContainerModel.getChildren().get(0).getChildren() == null || dxContainerModel.getChildren().get(0).getChildren().isEmpty()) {
                        binding.loadingView.setLoadType(1);
                        return;
                    } else {
                        binding.loadingView.setLoadType(3);
                        // Scrolls to the top before setting the new data, so a fresh result starts
                        // at its first row.
                        container.scrollToTop();
                        container.setData(data.json);
                    }
                } else {
                    container.updateFromJson(data.json);
                }
                // Applies to first and later pages alike: once there is no next page, load-more is
                // ended.
                if (!data.hasNext) {
                    container.setMainLoadMoreEnd();
                }
            }
        });
        viewModel.getSecondItemsLiveData().observe(getViewLifecycleOwner(), new EventObserver<List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry>>() {
            @Override
            public void onEvent(List<CategoryItemEntry.ItemizeFirstItemEntry.ItemizeSecondItemEntry> itemizeSecondItemEntries) {
                // The global loading view is set to type 3 whether or not any subcategories
                // arrived, and the strip is hidden when the list is null or empty.
                binding.gloablLoading.setLoadType(3);
                if (itemizeSecondItemEntries == null || itemizeSecondItemEntries.isEmpty()) {
                    binding.recyclerview.setVisibility(View.GONE);
                } else {
                    binding.recyclerview.setVisibility(View.VISIBLE);
                    cateDataList.clear();
                    cateDataList.addAll(itemizeSecondItemEntries);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                // After a 200 ms delay, scrolls the strip to the first selected entry, or to
                // position 0 if none is selected.
                MainThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int index = 0;
                        for (int i = 0; i < cateDataList.size(); i++) {
                            if (cateDataList.get(i).selected) {
                                index = i;
                                break;
                            }
                        }
                        binding.recyclerview.getLayoutManager().scrollToPosition(index);
                    }
                }, 200);
            }
        });
        // LiveData only delivers to these observers once the view lifecycle is started, which is
        // after this method returns, so the adapter and container are ready when results arrive.
        initCateRecycler();
        // Both loading views start at type 0 until the first results arrive.
        binding.gloablLoading.setLoadType(0);
        binding.loadingView.setLoadType(0);
        initLayoutContainer();
        binding.filterView.setUtPageName("Page_categoryResult");
        // A filter change reloads from the first page using the current shared filter params.
        binding.filterView.setOnFilterChange(new SearchResultItemFilterView.OnFilterChange() {
            @Override
            public void onFilterChange() {
                binding.loadingView.setLoadType(0);
                viewModel.loadItems(true);
                hideKeyBoard();
            }
        });
    }

    /**
     * Focuses the box at once, then focuses it again after 500 ms and shows the keyboard; the
     * delayed step returns early when getContext() is null.
     */
    public void showKeyBoard() {
        binding.edit.requestFocus();
        binding.edit.setCursorVisible(true);
        binding.edit.postDelayed(new Runnable() {
            @Override
            public void run() {
                Context context = getContext();
                if (context == null) {
                    return;
                }
                binding.edit.requestFocus();
                binding.edit.setCursorVisible(true);
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.showSoftInput(binding.edit, 0);
                }
            }
        }, 500);
    }


}
