/*
 * Shows search results for a key taken from the fragment arguments, split into two tab pages that
 * share that key, with a search box, a back button and a scroll-to-top button. The view is
 * inflated first, then onViewCreated wires clicks, builds the pager and tabs, and subscribes to
 * two keys of the "search" state group. Updates on those keys either show a one-time guide over
 * the search box or toggle the scroll-to-top button, and the subscriptions are dropped when the
 * view is destroyed.
 */
package com.talvario.designersearch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.talvario.android.designerbusiness.guide.NewbieGuide;
import com.talvario.android.designerbusiness.guide.core.Builder;
import com.talvario.android.designerbusiness.guide.core.Controller;
import com.talvario.android.designerbusiness.guide.listener.OnGuideChangedListener;
import com.talvario.android.designerbusiness.guide.model.GuidePage;
import com.talvario.android.designerbusiness.guide.model.HighLight;
import com.talvario.android.designerbusiness.guide.model.RelativeGuide;
import com.talvario.base.components.BaseFragment;
import com.talvario.designersearch.adapter.SearchResultPageAdapter;
import com.talvario.designersearch.databinding.FragmentSearchResultBinding;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.ArrayList;
import java.util.List;

public class DesignerSearchResultFragment extends BaseFragment implements StateListener {
    /**
     * Set in onCreateView and read by every listener here, so those listeners assume the view is
     * still alive.
     */
    FragmentSearchResultBinding binding;
    private List<BaseFragment> fragments;
    private SearchResultPageAdapter pageAdapter;
    /**
     * Read once in onAttach, then shown in the search box and handed to both child pages.
     */
    private String serarchKey;
    private List<String> titles;
    /**
     * Last "scrollTopShow" value; true hides the scroll-to-top button, and page 0 reuses it when
     * reselected.
     */
    private boolean topState;

    /**
     * Must run after onCreateView because it reaches into binding; each call appends another pair
     * of titles and pages to the lists.
     */
    public void initTabLayout() {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        if (titles == null) {
            titles = new ArrayList<>();
        }

        // Titles are matched to pages by index, so this order must follow the order pages are
        // added below.
        titles.add("全部");
        titles.add("店铺");

        // One Bundle is shared by both pages, so each receives the same "searchKey".
        Bundle arg = new Bundle();
        arg.putString("searchKey", serarchKey);

        SearchResultItemFragment allFragment = new SearchResultItemFragment();
        allFragment.setArguments(arg);

        SearchResultBrandFragment brandFragment = new SearchResultBrandFragment();
        brandFragment.setArguments(arg);

        fragments.add(allFragment);
        fragments.add(brandFragment);

        // Kept across calls once built, so a second call reuses the first adapter.
        if (pageAdapter == null) {
            pageAdapter = new SearchResultPageAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments, titles);
        }

        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {

            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Only the first page may show the button, and only when topState is false; other
            // pages always hide it.
            public void onPageSelected(int position) {
                if (position == 0) {
                    binding.searchScrolltop.setVisibility(topState ? View.GONE : View.VISIBLE);
                } else {
                    binding.searchScrolltop.setVisibility(View.GONE);
                }
            }
        });

        binding.viewpager.setAdapter(pageAdapter);
        binding.tabLayout.setUpWithViewPager(binding.viewpager);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // onAttach runs before onCreateView and onViewCreated, so the key is ready when the search
        // box text is set.
        if (getArguments() != null) {
            serarchKey = NavUtils.getParam(getArguments(), "searchKey");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors the two subscriptions in onViewCreated so no update reaches a destroyed binding.
        StateHub.getInstance().removeStateListener("search", "imageSearchNotice", this);
        StateHub.getInstance().removeStateListener("search", "scrollTopShow", this);
    }

    @Override
    public void onStateUpdate(String status, Object value) {
        // Any value is ignored for this key; the update alone triggers the guide.
        if (!TextUtils.isEmpty(status) && status.equals("imageSearchNotice")) {
            showGuide();
        } else if (!TextUtils.isEmpty(status) && status.equals("scrollTopShow") && value != null && value instanceof Boolean) {
            topState = (boolean) value;
            binding.searchScrolltop.setVisibility(topState ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        binding.searchScrolltop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollTop();
            }
        });
        binding.tvSearch.setText(serarchKey);
        binding.rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(getContext(), "talvario://m.talvario.com/newSearch");
            }
        });
        binding.imagesearch.setNoticeCanShow(false);
        // Called after clicks are wired so the pager is built against the inflated binding.
        initTabLayout();
        // Subscribing last means no update can arrive before the pager and button are set up.
        StateHub.getInstance().addStateListener("search", "imageSearchNotice", this);
        StateHub.getInstance().addStateListener("search", "scrollTopShow", this);
    }

    /**
     * Null arguments are not set, so onAttach then leaves serarchKey null.
     */
    public static DesignerSearchResultFragment newInstance(Bundle arguments) {
        DesignerSearchResultFragment fragment = new DesignerSearchResultFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    public void scrollTop() {
        // Resetting the app bar offset to 0 moves the bar back to its top position before the
        // content is asked to scroll.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) binding.appbarLayout.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
        }
        // Publishes a null value under "scrollTop" in the "search" group for whichever listener
        // scrolls the list.
        StateHub.getInstance().updateValue("search", "scrollTop", null);
    }

    public void showGuide() {
        // The notice layout is placed below the highlighted search box, with its left margin
        // recomputed after the default one.
        RelativeGuide relativeGuide = new RelativeGuide(R.layout.layout_notice_image_search, Gravity.BOTTOM){
            @Override
            protected void offsetMargin(RelativeGuide.MarginInfo marginInfo, ViewGroup guideLayout, View info) {
                super.offsetMargin(marginInfo, guideLayout, info);
                int width = DimensionUtil.getScreenSize().x;

                int infoWidth = DimensionUtil.dpToPx(152.0F);
                int searchLayoutLeft = DimensionUtil.dpToPx(16.0F);

                // Aligns the notice's right edge 16 dp from the screen edge; with a 1080 px screen
                // and conversions of 456 px and 48 px, the margin is 1080 - 48 - 456 = 576.
                marginInfo.leftMargin = width - searchLayoutLeft - infoWidth;
            }
        };

        GuidePage guidePage = GuidePage.create();
        guidePage.addViewHighlightWithGuide(binding.rlSearch, HighLight.Shape.ROUND_RECTANGLE, DimensionUtil.dpToPx(16), 0, relativeGuide);

        Builder builder = NewbieGuide.with(this);
        builder.setLabel("image_search_notice");
        // Together with the label, limits the guide to one showing.
        builder.setShowCounts(1);
        builder.addGuidePage(guidePage);
        // Keeps the image-search notice flag in step with the guide being on screen.
        builder.setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onGuideShown(Controller controller) {
                binding.imagesearch.setNoticeShow(true);
            }

            @Override
            public void onGuideHidden(Controller controller) {
                binding.imagesearch.setNoticeShow(false);
            }
        });
        builder.show();
    }
}
