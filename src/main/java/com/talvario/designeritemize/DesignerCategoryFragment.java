/*
 * Shows four category pages in a tabbed ViewPager and reports page visits for whichever tab is
 * current. onAttach reads an optional starting tab from the "index" argument, and onCreateView
 * inflates the binding. onViewCreated then wires search and builds the pager through createData,
 * which needs the binding to exist. A page change listener keeps currentPosition in step with the
 * pager, and onHiddenChanged uses it to report the current tab.
 */
package com.talvario.designeritemize;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvario.base.components.BaseFragment;
import com.talvario.designercategory.databinding.FragmentCategoryBinding;
import com.talvario.designeritemize.adapter.CategoryPageAdapter;
import com.talvario.designeritemize.views.CategoryBrandFragment;
import com.talvario.designeritemize.views.CategoryCustomFragment;
import com.talvario.designeritemize.views.CategoryItemFragment;
import com.talvario.popresource.pop.base.BasePopResourceFragment;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc 分类Fragment
 */

public class DesignerCategoryFragment extends BasePopResourceFragment {

    /**
     * Tab requested through the "index" argument. It stays 0 when the argument is missing or not a
     * number: the "" default makes Integer.valueOf throw, and the catch leaves 0.
     */
    private int defaultPosition;
    /**
     * Index of the page on screen, 0 to 3 in createData order; read by onHiddenChanged.
     */
    private int currentPosition;
    List<String> titles;
    List<BaseFragment> fragments;
    FragmentCategoryBinding viewBinding;
    CategoryPageAdapter pageAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            try {
                defaultPosition = Integer.valueOf(NavUtils.getParamOrDefault(getArguments(), "index", ""));
            } catch (Exception ignored) {

            }
        }
    }

    @Override
    public String getSpmB() {
        return "2222222";
    }

    /**
     * 添加viewpager
     */
    private void initTabLayoutAndViewpager() {
        // The four pages are appended only on the first call. The adapter is built once, from the
        // lists as they are at that moment.
        createData();
        if (pageAdapter == null) {
            pageAdapter = new CategoryPageAdapter(getChildFragmentManager(), 1, fragments, titles);
        }
        viewBinding.viewpager.setAdapter(pageAdapter);
        viewBinding.tabLayout.setUpWithViewPager(viewBinding.viewpager);
        // Page 2, the "furniture" item page, is the default until defaultPosition replaces it
        // below.
        viewBinding.viewpager.setCurrentItem(2);
        currentPosition = viewBinding.viewpager.getCurrentItem();
        // With four pages, a limit of 4 keeps every page in memory when off screen rather than
        // rebuilding it on a tab switch.
        viewBinding.viewpager.setOffscreenPageLimit(4);
        viewBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Only an index from 1 to 3 moves the tab, so index "2", "0" or "7" all leave page 2
        // showing.
        if (defaultPosition > 0 && defaultPosition < fragments.size()) {
            viewBinding.tabLayout.setCurrentItem(defaultPosition, false);
        }
    }

    /**
     * Adds the four pages only while the list is empty, so repeat calls do not duplicate them.
     * Both item pages copy the host arguments and add a "type" of "finish" or "furniture"; the
     * custom and brand pages get no arguments. This method uses viewBinding, so call it only after
     * onCreateView.
     */
    public void createData() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        if (titles == null) {
            titles = new ArrayList<>();
        }
        if (fragments.isEmpty()) {
            Fragment fragment = new CategoryItemFragment();
            Bundle bundle = new Bundle();
            if (getArguments() != null) {
                bundle.putAll(getArguments());
            }
            bundle.putString("type", "finish");
            fragment.setArguments(bundle);
            ((List) fragments).add(fragment);
            titles.add("硬装");
            CategoryCustomFragment customItem = new CategoryCustomFragment();
            fragments.add(customItem);
            titles.add("定制");
            Fragment fragments1 = new CategoryItemFragment();
            Bundle bundle1 = new Bundle();
            if (getArguments() != null) {
                bundle1.putAll(getArguments());
            }
            bundle1.putString("type", "furniture");
            fragments1.setArguments(bundle1);
            ((List) fragments).add(fragments1);
            titles.add("软装");
            CategoryBrandFragment categoryBrandFragment = new CategoryBrandFragment();
            fragments.add(categoryBrandFragment);
            titles.add("品牌");
        }

        // The back button is shown only when the fragment was given arguments, and it finishes the
        // whole activity.
        if (getArguments() != null) {
            viewBinding.navBack.setVisibility(View.VISIBLE);
            viewBinding.navBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Keeps the binding for createData and the pager setup.
        return (viewBinding = FragmentCategoryBinding.inflate(inflater, container, false)).getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search box opens the app's search page route.
                NavUtils.navigate(getContext(), "designapp://m.designapp.example/newSearch");
            }
        });
        initTabLayoutAndViewpager();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Cases follow the page order in createData, and each call passes !hidden, which is true
        // when the fragment is being shown. For example, hidden=true while on tab 1 reports
        // Page_CustomizedCategory with false. A position outside 0 to 3 reports nothing.
        switch (currentPosition) {
            case 0:
                UTUtil.pageTrack(getActivity(), "Page_HardcoverCategory", !hidden, "a2157c.b68821212");
                break;
            case 1:
                UTUtil.pageTrack(getActivity(), "Page_CustomizedCategory", !hidden, "a2157c.b69161761");
                break;
            case 2:
                UTUtil.pageTrack(getActivity(), "Page_itemCategory", !hidden, "a2157c.24135945");
                break;
            case 3:
                UTUtil.pageTrack(getActivity(), "Page_sellerCategory", !hidden, "a2157c.24136037");
                break;
        }
    }
}
