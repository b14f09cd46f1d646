/*
 * Shows design-work categories as tabs over a view pager, with one child fragment for each
 * category that has both a name and a type. onCreateView builds the views and an adapter over the
 * fragments list, which stays empty until data arrives. onViewCreated then asks the presenter for
 * categories, and the presenter answers through updateCategoryTagData or showErrorView. New data
 * refills datas, initTabs rebuilds fragments in place, and the adapter and tab strip are
 * refreshed. mCurrentFragment follows the selected page so refresh can pass through to it, and
 * visibility tracking goes through a helper.
 */
package com.talvario.designerwork;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry;
import com.talvario.base.components.BaseMVPFragment;
import com.talvario.base.features.IRefreshable;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designerwork.adapter.DesignerWorkCategoryPageAdapter;
import com.talvario.designerwork.fragment.DesignerWorkCategoryFragment;
import com.talvario.designerwork.interfaces.DesignerWorkView;
import com.talvario.designerwork.presenter.DesignerWorkPresenter;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DesignerWorkFragment extends BaseMVPFragment<DesignerWorkPresenter, DesignerWorkView> implements DesignerWorkView, IRefreshable, IVisibilityTrack {


    MultiTouchViewPager viewpage;
    private LoadingView loadingView;
    private List<Fragment> fragments;

    /**
     * Category entries as last received; entries that produce no page stay here, so its size can
     * exceed that of fragments.
     */
    private List<DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData> datas;
    DesignerTabLayout tabLayout;
    private DesignerWorkCategoryPageAdapter pageAdapter;
    /**
     * Page last selected in the pager, reset to null whenever the pages are rebuilt.
     */
    private Fragment mCurrentFragment;
    private static final String TAG = DesignerWorkFragment.class.getSimpleName();
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    /**
     * With no categories, the existing pages are left untouched. Otherwise null entries and
     * entries without a name or type are skipped, so page positions can differ from positions in
     * datas. Each page gets its name and type as arguments and, if present, its tag list.
     */
    private void initTabs() {

        if (fragments == null) {
            fragments = new ArrayList<>();
        }

        if (datas == null) {
            datas = new ArrayList<>();
        }

        if (datas != null && datas.size() > 0) {

            fragments.clear();
            // The old page object is not in the rebuilt list, so the selection is cleared; refresh
            // then falls back to the first page.
            mCurrentFragment = null;
            for (DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData categoryChildData : datas) {
                if (categoryChildData == null) {
                    continue;
                }
                if (TextUtils.isEmpty(categoryChildData.name) || TextUtils.isEmpty(categoryChildData.type)) {
                    continue;
                }

                DesignerWorkCategoryFragment fragment = new DesignerWorkCategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putString("category_name", categoryChildData.name);
                bundle.putString("category_type", categoryChildData.type);

                List<DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData.DesignerWorkCategoryChildChildData> tagsBeans = categoryChildData.tagsBeans;
                if (tagsBeans != null && tagsBeans.size() > 0) {
                    fragment.setDataList(categoryChildData.tagsBeans);
                }

                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    public void initView(View view) {
        viewpage = (MultiTouchViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (DesignerTabLayout) view.findViewById(R.id.tl_channel_list);
        loadingView = (LoadingView) view.findViewById(R.id.loadingview);

        loadingView.setErrorListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A retry asks the presenter for data with true, while the first load in
                // onViewCreated passes false.
                DesignerWorkFragment.this.getPresenter().loadCategoryTags(true);
                loadingView.setLoadType(0);
            }
        });


    }


    public void initViewPager() {
        if (pageAdapter == null) {
            // The adapter is created once and keeps this same fragments list. Later updates must
            // change fragments in place and then notify it.
            pageAdapter = new DesignerWorkCategoryPageAdapter(getChildFragmentManager(), fragments);
        }

        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // when the user swipes.
        viewpage.setOffscreenPageLimit(3);
        viewpage.setAdapter(pageAdapter);
        tabLayout.setUpWithViewPager(viewpage);
        tabLayout.setOnTabItemClickListener(new DesignerTabLayout.OnTabItemClickListener() {


            @Override
            public boolean onTabItemClick(int position) {
                Map<String, String> arg = new HashMap<>();
                // The tab position indexes fragments, which hold one page per valid category.
                arg.put("tabID", fragments.get(position).getArguments().getString("category_name"));
                UTUtil.clickEventTrack("Page_designerDesign", "hsDesignerApp.design.headertab", arg);
                return false;
            }
        });
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position outside fragments leaves the selection unchanged.
                if (position >= 0 && position < fragments.size()) {
                    mCurrentFragment = fragments.get(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public DesignerWorkPresenter createPresenter() {
        return new DesignerWorkPresenter();
    }

    @Override
    public DesignerWorkView getUi() {
        return this;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers visibility tracking under the same page name that the tab clicks report.
        PageTrackHelper.trackVisibilityPage(this, "Page_designerDesign", "a2157c.14569597");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initView must run first because it finds the views that initViewPager uses. initTabs
        // creates the fragments list the adapter receives.
        View view = inflater.inflate(R.layout.layout_fragmen_work, container, false);
        initView(view);
        initTabs();
        initViewPager();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes go to the tracking helper along with the observers registered
        // through it.
        fragmentVisibilityTrackHelper.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so loadingView already exists when the first load starts.
        getPresenter().loadCategoryTags(false);
        loadingView.setLoadType(0);
    }


    @Override
    public void refresh() {
        // If no page has been selected since the last rebuild, the first page is refreshed; with
        // no pages, nothing happens.
        if (fragments.size() >= 1) {
            if (mCurrentFragment == null) {
                mCurrentFragment = fragments.get(0);
            }
        }
        if (mCurrentFragment instanceof IRefreshable) {
            ((IRefreshable) mCurrentFragment).refresh();
        }
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }

    @Override
    public void showErrorView(boolean showDialog) {
        // The error state shows only while no categories are held, so a failed reload keeps the
        // existing tabs.
        if (datas.size() <= 0) {
            loadingView.setLoadType(2);
        }
    }

    @Override
    public void updateCategoryTagData(DesignerWorkCategoryEntry.DesignerWorkCategoryData categoryData) {

        // Missing or empty data returns before datas is touched, so tabs from an earlier load are
        // kept.
        if (categoryData == null || categoryData.data == null || categoryData.data.size() <= 0) {
            loadingView.setLoadType(2);
            return;
        }
        loadingView.setLoadType(3);
        // Cleared and refilled in place; initTabs then rebuilds the fragments list the adapter holds.
        datas.clear();
        // Entries are copied one by one into the same datas list; null entries are kept here and
        // skipped later by initTabs.
        for (DesignerWorkCategoryEntry.DesignerWorkCategoryData.DesignerWorkCategoryChildData categoryChildData : categoryData.data) {
            datas.add(categoryChildData);
        }
        initTabs();
        // pageAdapter is null only if onCreateView has not run.
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
        // The tab strip is set up again so that it follows the adapter's new pages.
        tabLayout.setUpWithViewPager(viewpage);
    }
}
