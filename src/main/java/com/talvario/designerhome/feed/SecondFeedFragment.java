/*
 * Hosts a second-level feed screen: a spinner of categories parsed from the tabList argument, and
 * below it either one ChildFeedFragment or a ViewPager of them, one per sub-filter. Choosing a
 * category, first the one named by the tab argument and later from the spinner, goes through
 * setCurrentBiz to chooseBiz, which requests data. The response feeds dealTabFilters, which fills
 * tabFilterBeans, and then showData, which picks between the single container and the pager. The
 * first child receives the response as pre-loaded data. Failures show an error view whose retry
 * repeats the request for currentBiz.
 */
package com.talvario.designerhome.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.commonview.spinner.TPHSelectPop;
import com.talvario.commonview.spinner.TphSpinnerView;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designerhome.R;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondFeedFragment extends Fragment {
    /**
     * Rebuilt on each showData in pager mode; the adapter returns these instances by position, so
     * the list must line up with tabFilterBeans.
     */
    List<ChildFeedFragment> childFeedFragments = new ArrayList<>();
    private LoadingView loadingView;
    private View rootView, ivBack;
    private TphSpinnerView spinnerSelectBiz;
    private DesignerTabLayout tabLayout;
    private List<TabFilterBean> tabFilterBeans = new ArrayList<>();
    private ViewPager viewPager;
    private FrameLayout singleFeedContainer;
    private List<TabFilterBean> tabList;
    /**
     * needRemoveFilterBean is the first entry of the response's filterList, set only when
     * currentBiz has no sub-filters, and handed to every pager child.
     */
    private TabFilterBean currentBiz, needRemoveFilterBean;
    private View llSelectTab;
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new SecondFeedFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * utPageName stays empty unless trackPage recognises utName.
     */
    String utPageName = "", utName = "";

    /**
     * "model", "design" and "course" each set a fixed page name; any other utName leaves
     * utPageName empty and tracks with only the bare prefix.
     */
    private void trackPage() {
        switch (utName) {
            case "model":
                utPageName = "Page_modelList";
                PageTrackHelper.trackActivityPage(requireActivity(), utPageName, "a2157c.b37086170");
                break;
            case "design":
                utPageName = "Page_designerDesign";
                PageTrackHelper.trackActivityPage(requireActivity(), utPageName, "a2157c.b31984692");
                break;
            case "course":
                utPageName = "Page_courseList";
                PageTrackHelper.trackActivityPage(requireActivity(), utPageName, "a2157c.b35736214");
                break;
            default:
                PageTrackHelper.trackActivityPage(requireActivity(), utPageName, "a2157c.");
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_second_feed, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments nothing is tracked or loaded; with arguments but no tabList the page
        // is tracked but no data is requested.
        if (getArguments() == null) {
            return;
        }
        String type = getArguments().getString("tabList");//虽然写的是tabList，但是其本质是个String
        String currentType = getArguments().getString("tab");
        utName = getArguments().getString("utName", "");
        trackPage();

        if (TextUtils.isEmpty(type)) {
            return;
        }
        tabList = JSON.parseArray(type, TabFilterBean.class);

        // Each entry whose name equals the tab argument triggers its own request. If none matches,
        // nothing loads until the user picks from the spinner.
        for (TabFilterBean tabFilterBean : tabList) {
            if (tabFilterBean.name.equals(currentType)) {
                setCurrentBiz(tabFilterBean);
            }
        }

        spinnerSelectBiz.setData(tabList);
        // Records the click with utName + "CategoryClick" and the chosen name, then switches
        // category; picking the current one again is ignored by setCurrentBiz.
        spinnerSelectBiz.setSingleListener(new TPHSelectPop.SingleSelectListener() {
            @Override
            public void onSingleSelected(TPHSelectPop pop, TPHSelectPop.SelectableItem item) {
                Map<String,String> params = new HashMap<>();
                params.put("filter", item.name);
                UTUtil.clickEventTrack(utPageName, utName + "CategoryClick", params);
                setCurrentBiz((TabFilterBean) item);
            }
        });
        spinnerSelectBiz.setSelectType(TPHSelectPop.SelectType.SINGLE);
        spinnerSelectBiz.setShowType(TPHSelectPop.ShowType.WATERFALL);
    }

    private void setCurrentBiz(TabFilterBean newBiz) {
        // Compares by identity, so reselecting the same object does not reload.
        if (currentBiz == newBiz) {
            return;
        }
        newBiz.selected = true;
        currentBiz = newBiz;
        spinnerSelectBiz.setTitle(currentBiz.name);
        // A category with sub-filters requests with its first sub-filter's params. For example,
        // subFilterList [A, B] gives chooseBiz(A), and dealTabFilters then uses [A, B] as the
        // tabs.
        if (currentBiz.subFilterList != null && currentBiz.subFilterList.size() > 0) {
            chooseBiz(currentBiz.subFilterList.get(0));
        } else {
            chooseBiz(currentBiz);
        }
    }

    /**
     * Runs from onCreateView, so every view field is set before onViewCreated uses
     * spinnerSelectBiz.
     */
    private void initView() {
        loadingView = rootView.findViewById(R.id.loadingView);
        ivBack = rootView.findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        spinnerSelectBiz = rootView.findViewById(R.id.spinnerSelectBiz);
        spinnerSelectBiz.initLayout(R.layout.sjj_title_spinner);
        tabLayout = rootView.findViewById(R.id.tabLayout);
        viewPager = rootView.findViewById(R.id.viewPager);
        singleFeedContainer = rootView.findViewById(R.id.container);
    }

    public void chooseBiz(TabFilterBean newFilterBean) {
        showLoading();
        SjjDxcMtopUtil.requestWithParams("homepage_second_feed_page_TPDesigner_common_biz", newFilterBean.params, new SjjDxcMtopUtil.SjjDxcListener(){

            @Override
            public void onSuccess2(JSONObject response) {
                hideLoading();
                // dealTabFilters must run before showData, because showData branches on the
                // tabFilterBeans it sets.
                dealTabFilters(response);
                showData(response);
            }

            @Override
            public void onError(String errorMessage) {
                showError();
            }
        });
    }


    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private void showData(JSONObject response) {
        // A null or empty tab list shows one child, built from currentBiz, in R.id.container;
        // otherwise that container is hidden and one child per tab is built.
        if (tabFilterBeans == null || tabFilterBeans.size() == 0) {
            singleFeedContainer.setVisibility(View.VISIBLE);
            ChildFeedFragment childFeedFragment = ChildFeedFragment.newInstance(currentBiz);
            childFeedFragment.setPreData(response);

            childFeedFragment.setUtInfo(utName, utPageName);
            getChildFragmentManager().beginTransaction().replace(R.id.container, childFeedFragment).commit();
        } else {
            singleFeedContainer.setVisibility(View.GONE);
            childFeedFragments.clear();
            for (int i = 0; i < tabFilterBeans.size(); i++) {
                ChildFeedFragment feedFragment = ChildFeedFragment.newInstance(tabFilterBeans.get(i));
                feedFragment.setBiz(currentBiz);
                // Only the tab at index 0 receives the response as pre-data.
                if (i == 0) {
                    feedFragment.setPreData(response);
                }
                feedFragment.setNeedRemoveFilterBean(needRemoveFilterBean);

                feedFragment.setUtInfo(utName, utPageName);
                childFeedFragments.add(feedFragment);
            }
            FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                @Override
                public int getCount() {
                    return null == tabFilterBeans ? 0 : tabFilterBeans.size();
                }

                @NonNull
                @Override
                public Fragment getItem(int position) {
                    return childFeedFragments.get(position);
                }

                @Override
                public long getItemId(int position) {
                    // Ids come from each fragment instance's hashCode, so a rebuilt list of
                    // children gets new ids instead of reusing fragments from the previous
                    // category.
                    return getItem(position).hashCode();
                }

                @Nullable
                @Override
                public CharSequence getPageTitle(int position) {
                    return tabFilterBeans.get(position).name;
                }

                // Left empty without calling super, so pages are not detached when the pager drops
                // them.
                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

                }
            };
            viewPager.setAdapter(adapter);
            tabLayout.setUpWithViewPager(viewPager);
            tabLayout.setOnTabItemClickListener(new DesignerTabLayout.OnTabItemClickListener() {
                @Override
                public boolean onTabItemClick(int index) {
                    Map<String,String> params = new HashMap<>();
                    params.put("filter",tabFilterBeans.get(index).name);
                    // Records sub-tab clicks with utName + "SubCategoryClick" and the tab's name.
                    UTUtil.clickEventTrack(utPageName, utName + "SubCategoryClick", params);
                    return false;
                }
            });
        }

    }

    /**
     * When currentBiz carries its own sub-filters, those become the tabs. Otherwise entry 0 of
     * data.data.<filter container>.fields.filterList is removed, kept as needRemoveFilterBean, and
     * its subFilterList becomes the tabs; for example, [X, Y] gives X's sub-filters and leaves
     * [Y]. Any exception, such as a missing level or an empty list, sets tabFilterBeans to null
     * and shows the error view, and showData then takes the single-child path.
     */
    private void dealTabFilters(JSONObject response) {
        // Cleared for each response so that an entry from an earlier category is not passed to the
        // new children.
        needRemoveFilterBean = null;
        try {
            if (currentBiz == null || null == currentBiz.subFilterList) {
                JSONArray filterList = response.getJSONObject("data").getJSONObject("data").
                        getJSONObject("container_homepage_second_feed_filter_sec_TPDesigner_common_biz").getJSONObject("fields").getJSONArray("filterList");
                if (null != filterList) {
                    JSONObject pre = filterList.getJSONObject(0);
                    filterList.remove(0);
                    needRemoveFilterBean = JSON.parseObject(pre.toString(), TabFilterBean.class);
                    tabFilterBeans = JSON.parseArray(pre.getJSONArray("subFilterList").toJSONString(), TabFilterBean.class);
                }
            } else {
                tabFilterBeans = currentBiz.subFilterList;
            }
        } catch (Exception e) {
            tabFilterBeans = null;
            showError();
        }
    }

    private void showLoading() {
        // Load type 0 is the loading state; showError switches the same view to type 2.
        loadingView.setLoadType(0);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showError() {
        loadingView.setLoadType(2);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry uses currentBiz's own params, even when the first request used its
                // first sub-filter.
                chooseBiz(currentBiz);
            }
        });
    }
}
