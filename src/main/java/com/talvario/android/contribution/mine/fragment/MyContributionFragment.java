/*
 * Shows the user's contributions as tabs. On attach it reads an optional search context from its
 * arguments and asks a fragment-scoped MyContributionViewModel to load tabs for it. Once the view
 * exists it shows a loading state. The first non-null tab list then builds the pager with
 * MyContributionPagerAdapter, links the tab layout and stops observing. The search context is
 * passed on to every tab page as its keyword.
 */
package com.talvario.android.contribution.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talvario.android.contribution.databinding.FragmentMyContributionBinding;
import com.talvario.android.contribution.mine.adapter.MyContributionPagerAdapter;
import com.talvario.android.contribution.mine.model.MyContributionTabData;
import com.talvario.android.contribution.mine.model.viewmodel.MyContributionViewModel;
import com.talvario.base.components.BaseFragment;
import com.talvario.utils.ColorUtil;

import java.util.List;

public class MyContributionFragment extends BaseFragment {
    private static final String KEY_SEARCH_CONTEXT = "__KEY_SEARCH_CONTEXT";

    private FragmentMyContributionBinding binding;
    private String searchContext = null;
    private MyContributionViewModel viewModel;

    public static MyContributionFragment newInstance(@Nullable String searchContext) {
        MyContributionFragment fragment = new MyContributionFragment();
        Bundle args = new Bundle();
        // A null context is stored as well, and onAttach reads it back as null.
        args.putString(KEY_SEARCH_CONTEXT, searchContext);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            searchContext = getArguments().getString(KEY_SEARCH_CONTEXT);
        }
        // ViewModelProvider(this) ties the view model to this fragment, and loadTabs runs on every
        // attach.
        viewModel = new ViewModelProvider(this).get(MyContributionViewModel.class);
        viewModel.loadTabs(searchContext);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMyContributionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.loadingView.setLoadType(0);
        binding.tabTailMask.setBackground(ColorUtil.createGradientDrawable());
        // Observing with the view lifecycle owner stops delivery once the view is destroyed; null
        // lists are ignored and leave the loading state in place.
        viewModel.getTabList().observe(getViewLifecycleOwner(), new Observer<List<MyContributionTabData>>() {
            @Override
            public void onChanged(List<MyContributionTabData> myContributionTab) {
                if (myContributionTab != null) {
                    binding.loadingView.setLoadType(3);
                    binding.pager.setAdapter(new MyContributionPagerAdapter(getChildFragmentManager(), myContributionTab, searchContext));
                    binding.tabLayout.setUpWithViewPager(binding.pager);
                    // The observer is removed after the first usable list, so later tab updates do
                    // not rebuild the pager for this view.
                    viewModel.getTabList().removeObserver(this);
                }
            }
        });
    }
}
