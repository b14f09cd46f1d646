/*
 * Shows one tab of a home feed: pages are fetched through HomeFragmentChildViewModel and rendered
 * in a TalvarioLayoutContainer list. The id argument picks the tracking page name ("-1", "-2" or
 * anything else), and only for "-2" the fragment listens for followStatus changes from StateHub.
 * The position argument ties the fragment to scroll-to-top broadcasts and tags the childState it
 * publishes. Loading starts in onAttach and the container is built in onViewCreated. Each
 * FeedsData event either replaces the list (page 1) or appends to it, while scroll callbacks push
 * whether a top button should show.
 */
package com.talvario.designerhome.feed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.android.designerbusiness.shop.ShopUtil;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designerdxc.core.recycleview.IDxcRecycleInterfaceImp;
import com.talvario.designerhome.databinding.FragmentHomeV3ItemBinding;
import com.talvario.designerhome.viewmodel.HomeFragmentChildViewModel;
import com.talvario.dxcext.sameitem.HomeCustomClick;
import com.talvario.dxcext.sameitem.SameItemPlugin;
import com.talvario.log.DesignerLog;
import com.talvario.utils.H5UrlUtils;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.dxcontainer.DXContainerRecyclerViewOption;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.math.BigDecimal;

/**
 * Implements StateListener so that StateHub can call onStateUpdate when the follow namespace's
 * followStatus value changes.
 */
public class HomeChildFragment extends BaseFragment implements StateListener {

    public static final String TAG = HomeChildFragment.class.getSimpleName();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments, id stays null and position stays 0, so the fragment falls into the
        // collection-feed page name and only answers broadcasts with index -1 or 0.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            position = getArguments().getInt("position");
        }
        // The provider is scoped to this fragment, so the view model outlives each view and keeps
        // its paging across onCreateView calls.
        viewModel = new ViewModelProvider(this).get(HomeFragmentChildViewModel.class);
        viewModel.setTagId(id);
        // The first request starts here, before any view exists; the observer that consumes its
        // result is attached later in onViewCreated.
        viewModel.loadMore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeV3ItemBinding.inflate(inflater, container, false);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("scrollToTop");
        // The receiver is registered on every onCreateView and unregistered in onDestroyView, so
        // it is only live while a view exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, intentFilter);

        return binding.getRoot();
    }

    /**
     * Handles "scrollToTop" local broadcasts. An index of -1, including a missing extra, applies
     * to every child; any other index applies only to the matching position. For example, index 2
     * is ignored by the child at position 0.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (container != null) {
                int position = intent.getIntExtra("index", -1);
                if (position != -1 && position != HomeChildFragment.this.position) {
                    return;
                }
                // Stop an ongoing fling before scrolling to the top
                if (isFling) {
                    // A synthetic ACTION_DOWN followed by ACTION_CANCEL makes the RecyclerView
                    // stop its running scroll and then drop the gesture, so no click or drag
                    // starts. isFling is cleared later, when the list reports idle.
                    MotionEvent motionEvent = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_DOWN, 500, 500, 0);
                    if (recyclerView != null) {
                        recyclerView.dispatchTouchEvent(motionEvent);
                    }
                    MotionEvent motionEvent1 = MotionEvent.obtain(System.currentTimeMillis(), System.currentTimeMillis(), MotionEvent.ACTION_CANCEL, 500, 500, 0);
                    if (recyclerView != null) {
                        recyclerView.dispatchTouchEvent(motionEvent1);
                    }
                }
                container.scrollToTop();
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
        // Removal uses the same id check as the add in onViewCreated, so each add has a matching
        // remove.
        if (TextUtils.equals(id, "-2")) {
            StateHub.getInstance().removeStateListener("follow", "followStatus", this);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tracking stops only while the parent fragment is showing, which matches the condition
        // under which onResume started it.
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            utTrack(false);
        }
        visibleState = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            utTrack(true);
            if (container != null) {
                // The container is null before the first onViewCreated, so the refresh is skipped
                // on a resume that happens before any view exists.
                container.refreshCurrentRecyclerView();
            }
        }
        visibleState = true;
    }


    /**
     * True between onResume and onPause; onStateUpdate reads it to decide whether follow data
     * needs refreshing.
     */
    private boolean visibleState;

    @Override
    public void onStateUpdate(String s, Object o) {
        if (!TextUtils.isEmpty(s) && s.equals("followStatus")) {
            // checkFollowShops runs only while this fragment is paused or its parent is hidden;
            // while the feed is on screen, the update is skipped.
            if (!visibleState || getParentFragment().isHidden()) {
                viewModel.checkFollowShops();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the observer below, because the event handler writes into container.
        initLayoutContainer();
        if (TextUtils.equals(id, "-2")) {
            StateHub.getInstance().addStateListener("follow", "followStatus", this);
        }

        // Publishes an initial childState for this position, with topState and refresh both false.
        updateStateHub(false, false);
        viewModel.getFeedsLiveData().observe(getViewLifecycleOwner(), new EventObserver<HomeFragmentChildViewModel.FeedsData>() {
            @Override
            public void onEvent(HomeFragmentChildViewModel.FeedsData feedsData) {
                if (feedsData != null) {
                    // Page 1 replaces the whole list; later pages are appended through
                    // updateFromJson.
                    if (feedsData.pageNumber == 1) {
                        DXContainerModel containerModel = AliDXContainerDataChange.parseContainerModel(feedsData.data);
                        // Load type 1 is shown when the model has no first child, or that child
                        // has no children; the early return also skips the hasNext check.
                        if (containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().isEmpty() ||
                                containerModel.getChildren().get(0) == null || containerModel.getChildren().get(0).getChildren() == null || containerModel.getChildren().get(0).getChildren().isEmpty()) {
                            binding.loadingView.setLoadType(1);
                            return;
                        } else {
                            // In this branch the first child already has at least one child, so
                            // the test is true only when it has exactly one. That single entry
                            // still renders, but commitFail is reported before commitSuccess.
                            if (containerModel == null || containerModel.getChildren() == null || containerModel.getChildren().isEmpty() ||
                                    containerModel.getChildren().get(0) == null || containerModel.getChildren().get(0).getChildren() == null || containerModel.getChildren().get(0).getChildren().size() < 2) {

                                AppMonitor.Alarm.commitFail("Page_Recommend", "Recommend", id, "0", "recommend is empty");
                            }
                            DesignerLog.infoWithTag("home", TAG, "data is success");
                            binding.loadingView.setLoadType(3);
                            container.setData(feedsData.data);
                            AppMonitor.Alarm.commitSuccess("Page_Recommend", "Recommend", id);
                        }
                    } else {
                        DesignerLog.infoWithTag("home", TAG, "data append success");
                        container.updateFromJson(feedsData.data);
                    }
                    // Reached for both first and appended pages, so any page with hasNext false
                    // ends load-more.
                    if (!feedsData.hasNext) {
                        DesignerLog.infoWithTag("home", TAG, "data is no more");
                        container.setMainLoadMoreEnd();
                    }
                } else {
                    // A null FeedsData shows load type 2, whose error listener below resets to
                    // type 0 and calls loadMore again.
                    binding.loadingView.setLoadType(2);
                }
            }
        });
        binding.loadingView.setLoadType(0);
        binding.loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.loadingView.setLoadType(0);
                viewModel.loadMore();
            }
        });
    }

    /**
     * Set by the gesture detector when a fling starts and cleared when the list goes idle; the
     * scroll-to-top receiver reads it.
     */
    private boolean isFling;

    /**
     * Fed from the RecyclerView's touch listener in buildRecyclerView; only onFling is overridden.
     */
    GestureDetector detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            isFling = true;
            return super.onFling(e1, e2, velocityX, velocityY);
        }

    });


    /**
     * Builds the container only once per fragment instance. On later view creations the existing
     * container is reused, and only its view is created again and added to the new layout.
     */
    private void initLayoutContainer() {
        if (container == null) {
            // "-1" maps to Page_recommendFeed, "-2" to Page_followFeed, and any other id, null
            // included, keeps Page_collectionrecommendFeed, the same mapping utTrack uses.
            String pageName = "Page_collectionrecommendFeed";
            if (TextUtils.equals("-1", id)) {
                pageName = "Page_recommendFeed";
            } else if (TextUtils.equals("-2", id)) {
                pageName = "Page_followFeed";
            }
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());

            builder.setEngineOption(10);

            builder.addPlugin(new ITalvarioDxcModelPlugin() {

                @Override
                public void onRecyclerScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

                    super.onRecyclerScrolled(recyclerView, dx, dy);
                    // A last visible position of 0 or 1 publishes topState false; 2 or more
                    // publishes true. The refresh flag is true to mark the update as
                    // scroll-driven.
                    int lastVisibleItem = container.getRecyclerViewManager().getLastVisiblePosition(-1);
                    updateStateHub(lastVisibleItem > 1, true);
                }

                @Override
                public void onRecyclerScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onRecyclerScrollStateChanged(recyclerView, newState);
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        isFling = false;
                    }
                }
            });

            builder.addPlugin(new SameItemPlugin(this.position));
            // Mutates the shown item's fields JSON in place, each time it is shown. It derives
            // commissionRate from averageCommission via ShopUtil.ceilPercent, and, once user auth
            // has finished, displayCommission from each item's actualCommissionFee via
            // ItemUtils.formatPriceWan. It also sets clickUrl to the shop-detail URL with shopId
            // appended.
            builder.addPlugin(new ITalvarioDxcModelPlugin() {
                @Override
                public void onItemShow(int position, DXContainerModel itemModel, View itemView, int oldPosition) {
                    super.onItemShow(position, itemModel, itemView, oldPosition);
                    if (itemModel != null && itemModel.getFields() != null) {
                        JSONObject jsonObject = itemModel.getFields();
                        if (jsonObject.containsKey("averageCommission")) {
                            BigDecimal ave = itemModel.getFields().getBigDecimal("averageCommission");
                            itemModel.getFields().put("commissionRate", String.valueOf(ShopUtil.ceilPercent(ave)));
                        }
                        if(jsonObject.containsKey("items")) {
                            JSONArray items = jsonObject.getJSONArray("items");
                            for (int i = 0; i < items.size(); i++) {
                               JSONObject item = items.getJSONObject(i);
                                if (item != null && DesignerUserAuthManager.isUserAuthFinished()){
                                    if(item.containsKey("actualCommissionFee")) {
                                        item.put("displayCommission", ItemUtils.formatPriceWan(item.getIntValue("actualCommissionFee")));
                                    }
                                }
                            }
                        }
                        jsonObject.put("clickUrl", H5UrlUtils.getShopDetailUrl() + jsonObject.getString("shopId"));
                    }
                }
            });
            //点击事件
            builder.setClickListener(new HomeCustomClick(pageName));

            //是否要重写滚动
            builder.setRecycleInterface(new IDxcRecycleInterfaceImp() {
                @Override
                public RecyclerView buildRecyclerView(Context context, DXContainerRecyclerViewOption dxContainerRecyclerViewOption) {
                    // The fragment keeps this instance so the receiver can dispatch touch events
                    // to it.
                    recyclerView = new TRecyclerView(context);

                    recyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // The detector's default callbacks return false for a touch that is
                            // not a fling, so the RecyclerView still handles touches itself.
                            return detector.onTouchEvent(event);
                        }
                    });
                    return recyclerView;
                }
            });

            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int currentPage) {
                    // currentPage is not passed on; the view model decides which page comes next.
                    viewModel.loadMore();
                }
            });
            builder.setPageName(pageName);
            // Built once; the plugins and callbacks read the container and viewModel fields when
            // they run, not when they are created.
            container = builder.build();
        }
        binding.layoutContainer.addView(container.createContainerView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    TalvarioLayoutContainer container;
    HomeFragmentChildViewModel viewModel;

    FragmentHomeV3ItemBinding binding;

    String id;

    private int position;

    TRecyclerView recyclerView;

    /**
     * Publishes index, topState and refresh under home/childState; index lets listeners tell which
     * child sent the update.
     */
    public void updateStateHub(boolean showTopButton, boolean updateByRecycleScroll) {
        JSONObject data = new JSONObject();
        data.put("index", this.position);
        data.put("topState", showTopButton);
        data.put("refresh", updateByRecycleScroll);
        StateHub.getInstance().updateValue("home", "childState", data);
    }

    /**
     * isUTOn true starts page tracking and false ends it, with the page name chosen from id the
     * same way initLayoutContainer chooses it.
     */
    public void utTrack(boolean isUTOn) {
        if (TextUtils.equals("-1", id)) {
            UTUtil.pageTrack(getActivity(), "Page_recommendFeed", isUTOn, "a2157c.24395333");
        } else if (TextUtils.equals("-2", id)) {
            UTUtil.pageTrack(getActivity(), "Page_followFeed", isUTOn, "a2157c.24395324");
        } else {
            UTUtil.pageTrack(getActivity(), "Page_collectionrecommendFeed", isUTOn, "a2157c.24395337");
        }
    }

}
