/*
 * Shows the user's selected goods as a feed in a child container, with filter tags and a search
 * bar whose results go into a second child container. The untagged feed is created in
 * onViewCreated, and every feed response is handed to the ViewModel to derive filter tags. The
 * first non-empty tag list is bound once, and picking a tag swaps in a new feed for it. Back
 * navigation is consumed here and handed to an ancestor host's refresh.
 */
package com.talvario.android.contribution.selection.view;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.FragmentGoodsSelectionMineBinding;
import com.talvario.android.contribution.selection.helper.SelectionGoodsFeedsUtils;
import com.talvario.android.contribution.selection.helper.SelectionUTHelper;
import com.talvario.android.contribution.selection.interf.SelectionCenterRouter;
import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;
import com.talvario.android.contribution.selection.model.viewmodel.MySelectionGoodViewModel;
import com.talvario.android.contribution.selection.widget.SelectionGoodsFilterTagLayout;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.utils.FragmentHelper;
import com.talvario.commonview.xpopup.util.KeyboardUtils;
import com.talvario.designerdxc.fragment.SjjDXCFragment;
import com.talvario.utils.ColorUtil;

import java.util.List;

public class MySelectionGoodsFragment extends BaseFragment {

    /**
     * Argument key for the tag preselected once the filter tags arrive.
     */
    private static final String KEY_DEFAULT_TAG = "__KEY_DEFAULT_TAG";

    private FragmentGoodsSelectionMineBinding binding;
    private MySelectionGoodViewModel viewModel;

    /**
     * Each call replaces the previous feed in the list container; every response of the new feed
     * goes to loadFilterTags, which is what lets the tag observer fire.
     */
    private void configureMySelectionGoodsList(String filterTag) {
        SjjDXCFragment fragment = SelectionGoodsFeedsUtils.createFeedFragment(this, filterTag, null, "Page_goodsSelectionMy");
        fragment.setRequestWrapper(new SjjDXCFragment.RequestWrapper() {
            @Override
            public void onRequest(int tabPosition, JSONObject pageData, int apiIndex) {

            }

            @Override
            public void onResponse(int tabPosition, int apiIndex, JSONObject requestData, JSONObject responseData) {
                viewModel.loadFilterTags(responseData);
            }
        });
        showSelectionList(fragment);
    }

    /**
     * The null check lets this run after onDestroyView has cleared binding; if no host is found,
     * only the keyboard is hidden.
     */
    private void exitMySelectionGoods() {
        if (binding != null) {
            binding.searchInput.clearFocus();
            KeyboardUtils.hideSoftInput(binding.searchInput);
        }
        SelectionCenterRouter.ISelectionMineHost host = FragmentHelper.findAncestor(this, SelectionCenterRouter.ISelectionMineHost.class);
        if (host != null) {
            host.refresh();
        }
    }

    /**
     * Null or empty input, as the cancel and clear buttons pass, hides the results area and
     * removes the results fragment found by its tag; other input is tracked and replaces that
     * fragment under the same tag, so one results fragment is kept.
     */
    private void handleSearch(CharSequence input) {
        binding.searchInput.clearFocus();
        KeyboardUtils.hideSoftInput(binding.searchInput);
        if (TextUtils.isEmpty(input)) {
            binding.searchResultLayout.setVisibility(View.GONE);
            Fragment targetFragment = getChildFragmentManager().findFragmentByTag("MySelectionSearchResultFragment");
            if (targetFragment != null) {
                // commitAllowingStateLoss does not throw once state is saved, but such a change
                // may be lost on restore.
                getChildFragmentManager().beginTransaction()
                        .remove(targetFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            SelectionUTHelper.trackSearch("Page_goodsSelectionMy", input);
            binding.searchResultLayout.setVisibility(View.VISIBLE);
            SjjDXCFragment targetFragment = SelectionGoodsFeedsUtils.createFeedFragment(this, null, input.toString(), "Page_goodsSelectionSearch");
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.flMySelectionSearchResult, targetFragment, "MySelectionSearchResultFragment")
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The default tag may be null; one 300 ms slide from the end edge serves as both enter and
     * exit transition.
     */
    public static MySelectionGoodsFragment newInstance(@Nullable SelectionGoodsFilterTag defaultTag) {
        MySelectionGoodsFragment fragment = new MySelectionGoodsFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_DEFAULT_TAG, defaultTag);
        fragment.setArguments(args);

        Slide slide = new Slide();
        slide.setDuration(300L);
        slide.setSlideEdge(Gravity.END);
        fragment.setEnterTransition(slide);
        fragment.setExitTransition(slide);
        return fragment;
    }

    private void showSearchBar(boolean visible) {
        // Animates the bar's visibility change; showing also focuses the input and opens the
        // keyboard, hiding reverses both.
        TransitionManager.beginDelayedTransition(binding.getRoot());
        if (visible) {
            binding.searchBar.setVisibility(View.VISIBLE);
            binding.searchInput.requestFocus();
            KeyboardUtils.showSoftInput(binding.searchInput);
        } else {
            binding.searchBar.setVisibility(View.GONE);
            binding.searchInput.clearFocus();
            KeyboardUtils.hideSoftInput(binding.searchInput);
        }
    }

    private void showSelectionList(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flSelectionGoodsMineList, fragment, "MySelectionGoodsListFragment")
                .commitAllowingStateLoss();
    }

    @Override
    public boolean interceptOnBackPressed() {
        // Returning true consumes the back press; this fragment does not pop itself.
        exitMySelectionGoods();
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so the tag list outlives a recreated view.
        this.viewModel = new ViewModelProvider(this).get(MySelectionGoodViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentGoodsSelectionMineBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Callbacks that can run after this point must check binding for null.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitMySelectionGoods();
            }
        });
        binding.tailMask.setBackground(ColorUtil.createGradientDrawable());
        binding.filterTagLayout.setTabRippleColor(null);
        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchBar(true);
            }
        });
        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchBar(false);
                // Null takes the empty branch of handleSearch, clearing any results.
                handleSearch(null);
            }
        });
        binding.clearSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel, this keeps the bar open while clearing text and results.
                binding.searchInput.setText(null);
                handleSearch(null);
            }
        });
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.clearSearchIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query and is consumed; other actions
                // return false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CharSequence input = v.getText();
                    handleSearch(input);
                    return true;
                }
                return false;
            }
        });
        // Bind the filter tags once, on the first non-empty list
        viewModel.getFilterTags().observe(getViewLifecycleOwner(), new Observer<List<SelectionGoodsFilterTag>>() {
            @Override
            public void onChanged(List<SelectionGoodsFilterTag> selectionGoodsFilterTags) {
                if (selectionGoodsFilterTags != null && !selectionGoodsFilterTags.isEmpty()) {
                    binding.filterTagLayout.bindData(selectionGoodsFilterTags, new SelectionGoodsFilterTagLayout.OnTagSelectListener() {
                        @Override
                        public void onTagSelected(SelectionGoodsFilterTag tag) {
                            if (tag != null) {
                                configureMySelectionGoodsList(tag.getId());
                            }
                        }
                    });

                    if (getArguments() != null) {
                        // The default tag is applied after bindData so the layout already holds
                        // the tags.
                        binding.filterTagLayout.selectTag((SelectionGoodsFilterTag) getArguments().getSerializable(KEY_DEFAULT_TAG));
                    }
                    // Inside the anonymous observer, this is the observer itself, so tag lists
                    // from later responses are ignored.
                    viewModel.getFilterTags().removeObserver(this);
                }
            }
        });
        // Initial feed without a tag; its first response supplies the tags bound above.
        configureMySelectionGoodsList(null);
    }
}
