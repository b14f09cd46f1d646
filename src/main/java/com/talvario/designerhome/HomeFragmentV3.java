/*
 * Builds a home screen whose collapsing app bar holds an activity image, a horizontal banner list,
 * a five-column category grid and a two-column grid, above a tab strip and a ViewPager of feed
 * pages. Top data and the tab list arrive through two LiveData streams from HomeFragmentViewModel.
 * Pull-to-refresh, logout and auth-state broadcasts ask for new data by setting the view model's
 * loading flags or by auto-refreshing. The config methods refill lists that were handed to the
 * adapters during init, so the init calls in onViewCreated must run before any data is bound. The
 * app bar's scroll offset drives a background fade and a collapsed flag published through
 * StateHub, and refresh() uses that flag to choose between scrolling back up and forcing a reload.
 */
package com.talvario.designerhome;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.android.designerbusiness.entertime.EnterTimeReportMananger;
import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.features.IRefreshable;
import com.talvario.designerhome.adapter.CateListAdapter;
import com.talvario.designerhome.adapter.HomeFragmentPageAdapter;
import com.talvario.designerhome.adapter.JingangAdapter;
import com.talvario.designerhome.adapter.TopBannerAdapter;
import com.talvario.designerhome.databinding.FragmentHomeV3Binding;
import com.talvario.designerhome.entry.CategoryListEntry;
import com.talvario.designerhome.entry.HomeFragmentData;
import com.talvario.designerhome.entry.TabListEntry;
import com.talvario.designerhome.provider.DesignerHomeV3Provider;
import com.talvario.designerhome.viewmodel.HomeFragmentViewModel;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.designerresource.resource.ResourceManager;
import com.talvario.designerresource.resource.response.ResourceBean;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.log.DesignerLog;
import com.talvario.popresource.pop.PopManager;
import com.talvario.popresource.pop.base.BasePopResourceFragment;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.statehub.StateHub;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentV3 extends BasePopResourceFragment  implements IRefreshable {
    public static final String TAG = HomeFragmentV3.class.getSimpleName();
    /**
     * Created in onAttach so it exists before onCreate registers anything and before the view
     * observes its LiveData.
     */
    HomeFragmentViewModel viewModel;
    /**
     * Replaced on every onCreateView, so view references taken from it are valid only for the
     * current view.
     */
    FragmentHomeV3Binding binding;
    private TopBannerAdapter adapter;
    /**
     * Created once and given to the banner adapter; configBanner refills it in place so the
     * adapter keeps seeing the same list.
     */
    private List<ResourceBean> banners;
    private CateListAdapter cateListAdapter;
    private List<CategoryListEntry> categoryListEntries;
    private JingangAdapter jingangAdapter;
    private List<ResourceBean> jingangData;
    private List<HomeFragmentData> tabList;
    private HomeFragmentPageAdapter pageAdapter;
    /**
     * Last app bar offset seen; a repeated offset makes the listener return early.
     */
    private int currentOffset;
    /**
     * hasClickActivity becomes true when the user closes the floating icon and keeps it hidden for
     * the rest of this instance. hasActivity records whether the focus image is shown and selects
     * the layout and fade behaviour. hasAuth caches the auth-finished state so broadcasts only
     * react to a change.
     */
    private boolean hasClickActivity,hasActivity,hasAuth;
    /**
     * Index into tabList of the selected tab, read by utTrack and published on every app bar
     * offset change.
     */
    private int currentPosition;
    /**
     * True while the app bar is fully collapsed; refresh() uses it to choose between scrolling up
     * and reloading.
     */
    private boolean isTopState;
    /**
     * Stays false until the first top data arrives, so offset changes before then are ignored.
     */
    private boolean hasRequestData;
    /**
     * While true, reaching the full collapse range does not set isTopState; appBarScrollToTop
     * resets it to false after 500 ms.
     */
    private boolean handled;
    private ILoginCallback loginCallback;

    private final BroadcastReceiver mAuthInfoChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    boolean finished = DesignerUserAuthManager.isUserAuthFinished();
                    // Refreshes only when the auth-finished state differs from the cached value,
                    // so repeated broadcasts with no change cause no reload.
                    if (finished!=hasAuth){
                        hasAuth=finished;
                        binding.refreshLayout.autoRefresh();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    };


    /**
     * Registered in onCreate and unregistered in onDestroy, so the receiver stays registered
     * across view recreation within one fragment lifetime.
     */
    private void registerAuthInfoChangedListner(){
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mAuthInfoChangedReceiver,new IntentFilter("action_auth_info_changed"));

    }

    private void unregisterAuthInfoChangedListener(){
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mAuthInfoChangedReceiver);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        viewModel = new ViewModelProvider(this).get(HomeFragmentViewModel.class);
        // Both loading flags start false; in this file they become true only through
        // pull-to-refresh and logout.
        viewModel.setTabLoading(false);
        viewModel.setTopLoading(false);
        // Seeds the cache that the auth receiver compares against.
        hasAuth = DesignerUserAuthManager.isUserAuthFinished();
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerAuthInfoChangedListner();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeV3Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public String getSpmB() {
        return "24135880";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DesignerLoginBusiness.getInstance().removeHavanaLoginCallback(loginCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterAuthInfoChangedListener();
    }

    /**
     * Reports page visibility through utTrack when the fragment is shown or hidden without a
     * lifecycle change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        utTrack(!hidden);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each init method creates its list and adapter only if they are missing and attaches
        // fresh layout managers, because the RecyclerViews and pager are new on every view
        // creation.
        initBanner();
        initCateRecycler();
        initJingangRecycler();
        initTabLayout();
        initSmartRefreshLayout();
        viewModel.getTopDataLiveData().observe(getViewLifecycleOwner(), new EventObserver<DesignerHomeV3Provider.HomeMainTopData>() {
            @Override
            public void onEvent(DesignerHomeV3Provider.HomeMainTopData resultEntry) {
                // Both this observer and configTab finish the refresh, so the spinner stops as
                // soon as either result arrives.
                binding.refreshLayout.finishRefresh();
                hasRequestData=true;
                if (resultEntry!=null){
                    // configActivity runs first because it sets hasActivity, which changeLayout
                    // reads at the end of this block.
                    configActivity(resultEntry.focusBean);
                    configActivityIcon(resultEntry.bottomBean);
                    configCategory(resultEntry);
                    configBanner(resultEntry);
                    configJingang(resultEntry);
                    changeLayout();
                }

                // Runs even when the result is null, so the end time is recorded on every top-data
                // event.
                EnterTimeReportMananger.getInstance().recordHomeEnd();

            }
        });
        viewModel.getTabListLiveData().observe(getViewLifecycleOwner(), new EventObserver<List<TabListEntry.TabItemEntry>>() {
            @Override
            public void onEvent(List<TabListEntry.TabItemEntry> tabListEntries) {
                configTab(tabListEntries);
            }
        });

        // Logout reloads tabs and top data the same way pull-to-refresh does. The other callbacks
        // forward this callback to LoginCallbackNotifier. It is removed again in onDestroyView.
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(loginCallback = new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                // Only stops pop sources here; unlike logout, no reload is requested.
                PopManager.getInstance().stopSources();
            }

            @Override
            public void onRegisterSuccess() {
                LoginCallbackNotifier.notifyRegisterSuccess(this);
            }

            @Override
            public void onLogout() {
                viewModel.setTabLoading(true);
                viewModel.setTopLoading(true);
                PopManager.getInstance().stopSources();
            }

            @Override
            public void onLoginCancel() {
                LoginCallbackNotifier.notifyLoginCancel(this);
            }

            @Override
            public void onTrustLoginSuccess() {
                LoginCallbackNotifier.notifyTrustLoginSuccess(this);
            }

            @Override
            public void onLoginFailed() {
                LoginCallbackNotifier.notifyLoginFailed(this);
            }

            @Override
            public void onTrustLoginFailed(String detailMessage, int talvarioLoginErrorCode, String detailErrorCode) {
                LoginCallbackNotifier.notifyTrustLoginFailed(this, detailMessage, talvarioLoginErrorCode, detailErrorCode);
            }
        });

        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offsets reported before the first top data are skipped, so hasActivity and the
                // layout are already settled when fading starts.
                if (hasRequestData){
                    if (currentOffset==verticalOffset){
                        return;
                    }
                    currentOffset=verticalOffset;
                    changePlaceHolderAlpha(verticalOffset);
                    // Full collapse means the absolute offset equals the total scroll range; for
                    // example, with a range of 600 px, an offset of -600 sets the collapsed state.
                    if (Math.abs(verticalOffset)==appBarLayout.getTotalScrollRange()){
                        if (handled){
                            return;
                        }
                        if (!isTopState){
                            isTopState=true;
                            // Publishes the state only when it flips, so listeners of home/backTop
                            // do not get repeated equal values.
                            StateHub.getInstance().updateValue("home","backTop",isTopState);
                        }
                    }else {
                        if (isTopState){
                            isTopState=false;
                            StateHub.getInstance().updateValue("home","backTop",isTopState);
                        }
                    }
                    // Sent on every distinct offset, whether or not the collapsed state changed.
                    StateHub.getInstance().updateValue("sameItem","scrollChange",currentPosition);
                }
            }
        });

    }

    /**
     * The header height is status bar plus 44 dp; for example, a 72 px status bar and 44 dp at
     * density 3 (132 px) give 204 px. With an activity image the toolbar takes that height and the
     * placeholder is gone; without one the placeholder takes it and the toolbar height drops to 0.
     */
    public void changeLayout(){
        int statusBarHeight = DimensionUtil.getStatusBarHeight(getActivity());
        int heightBase = statusBarHeight + DimensionUtil.dpToPx(44.0F);
        if (hasActivity) {
            binding.viewPlaceHolder.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = binding.toolbar.getLayoutParams();
            layoutParams.height=heightBase;
        } else {
            binding.viewPlaceHolder.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = binding.viewPlaceHolder.getLayoutParams();
            ViewGroup.LayoutParams layoutParams2 = binding.toolbar.getLayoutParams();
            layoutParams2.height=0;
            layoutParams.height = heightBase;
        }
    }

    /**
     * Fades the background in over the first 100 dp of scroll, and only while an activity image is
     * shown. At density 3 the distance is 300 px, so an offset of -150 gives alpha 0.5, and -450
     * gives 1.5, which is clamped to 1.
     */
    public void changePlaceHolderAlpha(int verticalOffset){
        if (hasActivity) {
            float scrollDistance = DimensionUtil.dpToPx(100.0F);
            float alpha=Math.abs(verticalOffset)/scrollDistance;
            if (alpha<=1){
                binding.rlBg.setAlpha(alpha);
            }else {
                binding.rlBg.setAlpha(1);
            }
        }
    }

    /**
     * Shows the image only when the bean is non-null and both imageUrl and targetUrl are
     * non-empty; anything else hides it and clears hasActivity, which switches changeLayout to the
     * placeholder header.
     */
    public void configActivity(final ResourceBean resourceBean) {
        if (resourceBean != null && !TextUtils.isEmpty(resourceBean.imageUrl) && !TextUtils.isEmpty(resourceBean.targetUrl)) {
            DesignerLog.infoWithTag("home", TAG, "activity show");
            hasActivity = true;
            binding.activityImage.setVisibility(View.VISIBLE);
            binding.activityImage.setImageUrl(resourceBean.imageUrl);
            binding.activityImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavUtils.navigate(getContext(), resourceBean.targetUrl);
                    // A click both navigates and reports that the focus resource was used.
                    ResourceManager.getInstance().onResourceUsed("config_home_focus");
                    UTUtil.clickEventTrack("Page_selection","topbannerClick",null);
                }
            });
        } else {
            hasActivity = false;
            binding.activityImage.setVisibility(View.GONE);
            DesignerLog.infoWithTag("home", TAG, "activity gone");
        }
    }

    /**
     * Once the user has closed the icon, hasClickActivity keeps it hidden for this instance even
     * when new data carries an image.
     */
    public void configActivityIcon(final ResourceBean resourceBean) {
        if (resourceBean != null && !hasClickActivity && !TextUtils.isEmpty(resourceBean.imageUrl)) {
            DesignerLog.infoWithTag("home", TAG, "activity icon show");
            binding.llActivityIcon.setVisibility(View.VISIBLE);
            // URLs containing ".gif" skip auto sizing; all other URLs keep it.
            binding.activityIcon.setSkipAutoSize(resourceBean.imageUrl.contains(".gif"));
            binding.activityIcon.setImageUrl(resourceBean.imageUrl);
            binding.ivActivityIconClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.llActivityIcon.setVisibility(View.GONE);
                    hasClickActivity=true;
                }
            });
            binding.activityIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty targetUrl the icon is shown but a click does nothing.
                    if (!TextUtils.isEmpty(resourceBean.targetUrl)){
                        NavUtils.navigate(getContext(), resourceBean.targetUrl);
                        UTUtil.clickEventTrack("Page_selection","floatingClick",null);
                    }
                }
            });
        } else {
            binding.llActivityIcon.setVisibility(View.GONE);
            DesignerLog.infoWithTag("home", TAG, "activity icon gone");
        }
    }

    /**
     * On null or empty input only the view is hidden; the previous entries stay in the list.
     */
    public void configBanner(DesignerHomeV3Provider.HomeMainTopData homeMainTopData) {
        if (homeMainTopData.resourceList != null && !homeMainTopData.resourceList.isEmpty()) {
            banners.clear();
            banners.addAll(homeMainTopData.resourceList);
            // The adapter is normally created by initBanner; the null check covers a call made
            // before that.
            if (adapter!=null){
                adapter.notifyDataSetChanged();
            }
            binding.recyclerview.setVisibility(View.VISIBLE);
            DesignerLog.infoWithTag("home", TAG, "banner show");
        }else {
            binding.recyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as configBanner: refill the shared list in place, or only hide the view when
     * the input is null or empty.
     */
    public void configCategory(DesignerHomeV3Provider.HomeMainTopData homeMainTopData) {
        if (homeMainTopData.categoryList!=null&&!homeMainTopData.categoryList.isEmpty()){
            binding.cateRecyclerview.setVisibility(View.VISIBLE);
            categoryListEntries.clear();
            categoryListEntries.addAll(homeMainTopData.categoryList);
            if (cateListAdapter!=null){
                cateListAdapter.notifyDataSetChanged();
            }
            DesignerLog.infoWithTag("home", TAG, "category show");
        }else {
            binding.cateRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the two-column grid: the list is left untouched when the input is null or
     * empty.
     */
    public void configJingang(DesignerHomeV3Provider.HomeMainTopData homeMainTopData) {
        if (homeMainTopData.diamondList!=null&&!homeMainTopData.diamondList.isEmpty()){
            jingangData.clear();
            jingangData.addAll(homeMainTopData.diamondList);
            if (jingangAdapter!=null){
                jingangAdapter.notifyDataSetChanged();
            }
            binding.jingangRecyclerview.setVisibility(View.VISIBLE);
            DesignerLog.infoWithTag("home", TAG, "jingang show");
        }else {
            binding.jingangRecyclerview.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds tabList from scratch on every call and creates a new page adapter, so the pager and
     * tab strip are reset to the new tab set.
     */
    public void configTab(List<TabListEntry.TabItemEntry> tabItemEntries) {
        //取消TabList加载动画
        binding.refreshLayout.finishRefresh();
        tabList.clear();
        int focusIndex=-1;
        // A null input yields a single fallback tab with id "-1" and hides the tab strip.
        // focusIndex stays -1, so currentPosition becomes the pager's current page, which is 0
        // with one tab.
        if (tabItemEntries == null) {
            DesignerLog.infoWithTag("home", TAG, "tab data is null");
            HomeFragmentData homeFragmentData = new HomeFragmentData();
            homeFragmentData.name = "推荐";
            homeFragmentData.id = "-1";
            tabList.add(homeFragmentData);
            binding.tabLayout.setVisibility(View.GONE);
            currentPosition=0;
        } else {
            DesignerLog.infoWithTag("home", TAG, "tab data size" +tabItemEntries.size());
            // Null entries are skipped, and focusIndex takes the tabList index of the last entry
            // whose id is "-1". For example, entries [id "-2", null, id "-1"] give a two-tab list
            // with focusIndex 1.
            for (int i = 0; i < tabItemEntries.size(); i++) {
                TabListEntry.TabItemEntry tabItemEntry = tabItemEntries.get(i);
                if (tabItemEntry!=null){
                    HomeFragmentData homeFragmentData = new HomeFragmentData();
                    homeFragmentData.id = tabItemEntry.id;
                    homeFragmentData.name = tabItemEntry.name;
                    tabList.add(homeFragmentData);
                    if (tabItemEntry.id.equals("-1")){
                        focusIndex=tabList.size()-1;
                    }
                }

            }
            // A tab strip appears only for two or more tabs; an empty non-null input leaves
            // tabList empty and the strip hidden.
            if (tabList.size() <= 1) {
                binding.tabLayout.setVisibility(View.GONE);
            } else {
                binding.tabLayout.setVisibility(View.VISIBLE);
            }
        }

        // Indexes held by currentPosition refer to this new tabList, so it is reassigned below.
        pageAdapter=new HomeFragmentPageAdapter(getChildFragmentManager(),1,tabList);
        binding.viewpager.setAdapter(pageAdapter);
        binding.tabLayout.setUpWithViewPager(binding.viewpager);
        // If no "-1" tab exists, currentPosition follows the pager's current page. utTrack
        // bounds-checks it.
        currentPosition=binding.viewpager.getCurrentItem();
        if (focusIndex>=0){
            binding.tabLayout.setCurrentItem(focusIndex,true);
            currentPosition=focusIndex;
        }


    }

    /**
     * The list and adapter survive view recreation; only the horizontal layout manager is new each
     * time.
     */
    public void initBanner() {
        if (banners==null){
            banners = new ArrayList<>();
        }
        if (adapter==null){
            adapter = new TopBannerAdapter(getContext(),banners);
        }
        LinearLayoutManager linearLayoutManager = new DesignerLinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        binding.recyclerview.setAdapter(adapter);

    }

    public void initCateRecycler() {
        if (categoryListEntries==null){
            categoryListEntries = new ArrayList<>();
        }
        if (cateListAdapter==null){
            cateListAdapter = new CateListAdapter(getContext(),categoryListEntries);
        }
        // Five columns for categories; the adapter and its list are reused across views.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 5);
        binding.cateRecyclerview.setLayoutManager(linearLayoutManager);
        binding.cateRecyclerview.setAdapter(cateListAdapter);
    }

    public void initJingangRecycler() {
        if (jingangData == null){
            jingangData = new ArrayList<>();
        }

        if (jingangAdapter==null){
            jingangAdapter = new JingangAdapter(getContext(),jingangData);
        }

        // Two columns; the adapter keeps the same jingangData list that configJingang refills.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.jingangRecyclerview.setLayoutManager(linearLayoutManager);
        binding.jingangRecyclerview.setAdapter(jingangAdapter);
    }

    public void initSmartRefreshLayout() {
        // Only pull-down refresh is used; load-more is off.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Requesting both loads is all the refresh does; the LiveData observers end the
                // refresh when results arrive.
                viewModel.setTabLoading(true);
                viewModel.setTopLoading(true);
            }
        });
    }

    /**
     * Sets up the pager with the current, possibly empty, tabList; configTab later swaps in a new
     * adapter.
     */
    public void initTabLayout() {
        if (tabList == null) {
            tabList = new ArrayList<>();
        }
        if (pageAdapter==null){
            pageAdapter = new HomeFragmentPageAdapter(getChildFragmentManager(),1,tabList);
        }

        // Keeps up to three pages on each side of the current one alive.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.viewpager.setAdapter(pageAdapter);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPosition in step with swipes and tab taps so tracking and StateHub
                // see the selected tab.
                currentPosition=position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.tabLayout.setEms(5);
        binding.tabLayout.setUpWithViewPager(binding.viewpager);
    }

    /**
     * Implements IRefreshable: when collapsed it scrolls to the top only; otherwise it expands the
     * app bar and forces a reload.
     */
    @Override
    public void refresh() {
       if (isTopState){
           //已折叠到顶部时，列表滑动到顶部
           scrollToTop();
       }else {
           //展开顶部区域
           appBarScrollToTop();
           //强制reload
           if (binding!=null){
               binding.refreshLayout.autoRefresh();
           }
       }
    }



    /**
     * Setting the behavior's top-and-bottom offset to 0 moves the app bar to fully expanded
     * without animation. If it was collapsed, the state is cleared and published immediately
     * instead of waiting for the offset listener.
     */
    public void appBarScrollToTop() {
        if (binding!=null){
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.appbarLayout.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior instanceof AppBarLayout.Behavior){
                ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(0);
            }
            if (isTopState){
                isTopState=false;
                StateHub.getInstance().updateValue("home","backTop",isTopState);
            }
            // handled is reset after 500 ms.
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handled=false;
                }
            },500);

        }
    }

    /**
     * The local "scrollToTop" broadcast goes out at once, and the app bar expands 100 ms later on
     * the main thread.
     */
    public void scrollToTop(){
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                appBarScrollToTop();
            }
        },100);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("scrollToTop"));

    }

    /**
     * Maps the selected tab's id to a page name: "-1" and "-2" each have their own, and any other
     * id, including null, uses the collection page. The bounds check skips tracking while tabList
     * is empty or currentPosition is out of range.
     */
    public void utTrack(boolean visable){
        if (currentPosition>=0&&currentPosition<tabList.size()){
            HomeFragmentData homeFragmentData = tabList.get(currentPosition);
            String tabId = homeFragmentData.id;
            if (TextUtils.equals("-1",tabId)){
                UTUtil.pageTrack(getActivity(),
                        "Page_recommendFeed",
                        visable, "a2157c.24395333");

            }else if (TextUtils.equals("-2",tabId)){
                UTUtil.pageTrack(getActivity(),
                        "Page_followFeed",
                        visable, "a2157c.24395324");
            }else {
                UTUtil.pageTrack(getActivity(),
                        "Page_collectionrecommendFeed",
                        visable, "a2157c.24395337");
            }

        }
    }

}
