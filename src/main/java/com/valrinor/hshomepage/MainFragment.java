/*
 * Builds the main screen: a bottom tab bar over a container where each tab's child fragment is
 * added once and then shown or hidden. initView must run first, because it loads the tab
 * configuration into mainTabModel and wires the bar listener, the event-bus observers, the center
 * button and the tip mask. onViewCreated then selects the first tab and applies any navigation
 * arguments. The bar's onTabSelected calls showHideFragmentByTag, which commits a child
 * transaction and stores the result in mCurFragment. Refreshes and argument forwarding later read
 * mCurFragment. Back presses return to the first tab, and a second press there within two seconds
 * sends the task to the background.
 */
package com.valrinor.hshomepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.event.ShowCommunityWebViewMaskEvent;
import com.allemex.businessimpl.common.event.ShowMainPublishTipEvent;
import com.allemex.businessimpl.common.event.ShowMainTabBarMaskEvent;
import com.allemex.businessimpl.common.event.TweenBottomAlphaAnimEvent;
import com.allemex.businessimpl.common.features.INavArgsAble;
import com.allemex.businessimpl.common.features.INavParamAble;
import com.allemex.businessimpl.reddot.GlobalRedDotHelper;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.hscommunity.detail.utils.RealTopicDetailUtils;
import com.valrinor.hshomepage.maintab.MainTabConfig;
import com.valrinor.hshomepage.maintab.MainTabModel;
import com.valrinor.hshomepage.maintab.MainTabUtils;
import com.valrinor.hshomepage.scheme.HSOpenManager;
import com.valrinor.hshomepage.view.BottomBar;
import com.valrinor.hshomepage.view.DesignerBottomBarTab;
import com.valrinor.hshomepage.view.PublishTipBottomView;
import com.valrinor.hsmessage.MessageCenter;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppEnvironment;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.KV;
import com.talvario.base.features.IRefreshable;
import com.talvario.commonview.CommonWidgetManager;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.hsloginapi.ext.SimpleLoginCallback;
import com.talvario.interfaces.IFragmentProvider;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;
import com.taobao.hsresource.R;
import com.taobao.phenix.request.SchemeInfo;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.inject.Inject;

import kotlin.Unit;

@AndroidEntryPoint
public class MainFragment extends Hilt_MainFragment {
    //社区小红点的显示时长，正式环境配置的是86400000，测试为了方便，60000
    public static final long TIME_TO_SHOW_COMMUNITY_RED_DOT = (AppEnvironment.getCurrentEnv() == AppEnvironment.Env.PRODUCT ? 24 * 60 * 60 * 1000L : 60 * 1000L);

    public BottomBar mBottomBar;
    /**
     * Stays null until the first showHideFragmentByTag commit; every use goes through an
     * instanceof check, so while it is null refreshes and argument forwarding are skipped.
     */
    @Nullable
    public Fragment mCurFragment;
    public MainTabModel mainTabModel;
    /**
     * Keyed by the tab item tag; a tag with no provider makes showHideFragmentByTag do nothing.
     */
    @Inject
    public Map<String, IFragmentProvider> tabFragmentProviderMap;
    /**
     * Wall-clock milliseconds of the last back press that showed the exit hint. Starting at 0
     * means the first press always shows the hint rather than exiting.
     */
    public long touchTime = 0;

    public MainFragment() {
        // Required empty public constructor
    }

    public static MainFragment newInstance(Bundle arguments) {
        MainFragment fragment = new MainFragment();
        // Arguments set here are read back by setUpFragment once the view exists.
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homepage_fragment_main, container, false);
        // This must run before onViewCreated, since setUpFragment reads the mainTabModel assigned
        // here.
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tabs are set up before any pending redirection is consumed.
        setUpFragment();
        HSOpenManager.getInstance().consumePendingRedirection(requireContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        MessageCenter.INSTANCE.updateUnReadCount(false);
    }

    public final void setUpFragment() {
        // Selects the first configured tab, and then lets an argument "tab" override it. This
        // throws if the configured tab list is empty.
        showFragmentByTag(mainTabModel.getTabs().get(0).getTag());
        showFragmentByArgs(getArguments());
    }

    public final void initView(View view) {
        mainTabModel = MainTabConfig.getMainTabs();
        mBottomBar = view.findViewById(R.id.bottom_bar);
        mBottomBar.setMainTabModel(mainTabModel);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            /**
             * @return true则跳转，false不跳转
             */
            @Override
            public boolean onTabSelected(@Nullable DesignerBottomBarTab tab, int position, int index) {
                //切换底部tab时的处理逻辑
                if (position == 0) {
                    //记录点击社区tab的时间
                    recordCommunityOpenTime();
                }
                if (tab != null) {
                    MainTabModel.TabItem item = tab.getTabItem();
                    if (item != null) {
                        MainTabUtils.utOnClickMainTab(item);
                        // After a successful login the callback selects the same position again,
                        // so this method runs again with a valid session.
                        if (item.isLoginRequired() && !ApiCenter.get(IHSLoginApi.class).isSessionValid()) {//需要登录且没有登录，先登录
                            ApiCenter.get(IHSLoginApi.class).login(new SimpleLoginCallback() {
                                @Override
                                public void onLoginSuccess() {
                                    mBottomBar.setCurrentItem(position);
                                }
                            });
                            return false;
                        }
                        // A tab with a redirect URL only opens that link and never gets a
                        // fragment.
                        String url = item.getRedirectUrl();
                        if (!TextUtils.isEmpty(url)) {
                            Nav.from(tab.getContext()).toUri(url);
                            return false;
                        } else {
                            // The child fragment is swapped before the refresh below, so the
                            // refresh reaches the newly shown fragment.
                            showHideFragmentByTag(item.getTag(), position);
                            //静默刷新当前fragment
                            if (mCurFragment instanceof IRefreshable) {
                                ((IRefreshable) mCurFragment).refresh();
                            }
                            return true;
                        }
                    }
                }
                // A null tab or a tab without an item is refused.
                return false;
            }

            @Override
            public void onTabReselected(@Nullable DesignerBottomBarTab tab, int position) {
                //重复点击底部tab时的处理逻辑
                if (tab != null && tab.getTabItem() != null) {
                    MainTabUtils.utOnClickMainTab(tab.getTabItem());
                    // Reselecting a tab never swaps fragments; it only refreshes the current one.
                    if (mCurFragment instanceof IRefreshable) {
                        ((IRefreshable) mCurFragment).refresh();
                    }
                }
            }
        });
        HSBus.observe(TweenBottomAlphaAnimEvent.class, getLifecycle(), event -> {
            // Fades the bar from opaque to transparent over 600 ms. setFillAfter is not called, so
            // the bar is drawn fully opaque again once the animation ends.
            AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(600);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            mBottomBar.startAnimation(animation);
            return Unit.INSTANCE;
        });
        HSBus.observe(ShowMainTabBarMaskEvent.class, getLifecycle(), event -> {
            if (event.getShow()) {
                view.findViewById(R.id.public_tip_bottom_mask).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.public_tip_bottom_mask).setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        });
        //中间加号的点击事件，跳转ai copilot
        Optional.ofNullable((TUrlImageView) view.findViewById(R.id.homepage_main_fragment_center_img)).ifPresent(centerImg -> {
            centerImg.setImageUrl(SchemeInfo.wrapRes(R.drawable.scaffold_main_center_add_icon));
            // When the publish tip is active, the button opens the tip's link and skips both the
            // AI copilot and its tracking. In both branches the tip view is hidden afterwards.
            centerImg.setOnClickListener(v -> {
                PublishTipBottomView tipBottomView = view.findViewById(R.id.public_tip_bottom_view);
                if (tipBottomView != null && tipBottomView.isActive()) {
                    //发帖提示有效时，打开提示的跳转链接
                    tipBottomView.jumpUrl();
                } else {
                    gotoAiCopilot();
                    AnalyticsUtils.getInstance().trackClickEvent("bottom_nav", "add_main", null);
                }
                //隐藏发帖提示
                view.findViewById(R.id.public_tip_bottom_view).setVisibility(View.GONE);
            });
        });
        //点击mask隐藏mask，并通知社区webview隐藏mask
        view.findViewById(R.id.public_tip_bottom_mask).setOnClickListener((tipMask) -> {
            // Hiding this mask and posting false keeps the community web view's mask in step with
            // it.
            tipMask.setVisibility(View.GONE);
            HSBus.post(new ShowCommunityWebViewMaskEvent(false));
        });
        HSBus.observe(ShowMainPublishTipEvent.class, getLifecycle(), event -> {
            if (event != null) {
                ((PublishTipBottomView) view.findViewById(R.id.public_tip_bottom_view)).setData(event);
            }
            return null;
        });
    }

    //跳转ai copilot
    public final void gotoAiCopilot() {
        boolean show = RealTopicDetailUtils.gotoAiCopilot();
        // The pop-up transition is applied only when the call reports that it opened something.
        if (show) {
            requireActivity().overridePendingTransition(com.talvario.hsgallery.R.anim.pop_up_anim, 0);
        }
    }

    //记录点击社区tab的时间
    public final void recordCommunityOpenTime() {
        // Clears the community tab's red dot and stores the click time in wall-clock milliseconds.
        GlobalRedDotHelper.getInstance().userNotifyClear("main_community_tab");
        //更新点击社区tab的时间
        KV.getDefault().putLong("community_tab_last_open_time", System.currentTimeMillis());
    }


    @Override
    public boolean interceptOnBackPressed() {
        // Every branch returns true, so this fragment always consumes the back press.
        if (mBottomBar.getCurrentSelectedItemPosition() == 0) {
            // Example: with touchTime 0, a press at 10000 gives a gap of 10000, which is not under
            // 2000, so the hint shows and touchTime becomes 10000. A press at 11500 gives a gap of
            // 1500, so the task moves to the back.
            if (System.currentTimeMillis() - touchTime < 2000) {
                // 两次返回间隔小于2秒，退到后台
                if (getActivity() != null) {
                    getActivity().moveTaskToBack(true);
                }
            } else {
                touchTime = System.currentTimeMillis();
                if (getContext() != null) {
                    CommonWidgetManager.defaultToastKit().showShort(AppGlobals.getApplication().getString(R.string.homepage_main_back_hint));
                }
            }
        } else {
            // On any other tab, back only returns to the first tab.
            mBottomBar.setCurrentItem(0);
        }
        return true;
    }

    public void handleArguments(@Nullable Bundle data) {
        // Arguments that arrive after the view exists go through the same path as the initial
        // ones.
        showFragmentByArgs(data);
    }

    public final void showFragmentByArgs(@Nullable Bundle args) {
        // Nothing below runs unless "tab" is non-empty, so forceRefresh and SUB_PAGE are ignored
        // without it.
        String tag = NavUtils.getKeyValueCompatData(args, "tab");
        if (!TextUtils.isEmpty(tag)) {
            // 设置默认展示tab
            showFragmentByTag(tag);
            //尝试进行数据的强制刷新
            boolean forceRefresh = Boolean.parseBoolean(NavUtils.getKeyValueCompatData(args, "forceRefresh"));
            if (forceRefresh && mCurFragment instanceof IRefreshable) {
                ((IRefreshable) mCurFragment).refresh();
            }
            //当存在INavParamAble的interface时, 会把“SUB_PAGE”页传递给fragment
            String param = NavUtils.getKeyValueCompatData(args, "SUB_PAGE");
            // SUB_PAGE is forwarded only if non-empty, while INavArgsAble fragments always receive
            // the whole bundle.
            if (!TextUtils.isEmpty(param) && mCurFragment instanceof INavParamAble) {
                ((INavParamAble) mCurFragment).navParams(param);
            }
            // 把拥有interface的参数传递给fragment
            if (mCurFragment instanceof INavArgsAble) {
                ((INavArgsAble) mCurFragment).navArgs(args);
            }
        }
    }

    public final void showFragmentByTag(String tagName) {
        // An empty tag, an unloaded model or an unknown tag is ignored.
        if (!TextUtils.isEmpty(tagName) && mainTabModel != null) {
            MainTabModel.TabItem tabItem = mainTabModel.getTabItemByTag(tagName);
            if (tabItem != null && mBottomBar != null) {
                //tab页面切换
                if (mBottomBar.getCurrentSelectedItemPosition() != tabItem.getIndex()) {
                    mBottomBar.setCurrentItem(tabItem.getIndex());
                }
            }
        }
    }

    public final void showHideFragmentByTag(String tag, int index) {
        // Transactions are skipped while the activity is missing or finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        IFragmentProvider tabFragment = tabFragmentProviderMap.get(tag);
        if (tabFragment != null) {
            String fragmentTag = generateTag(tabFragment);
            // Because the tag comes from the fragment class name, later selections find and reuse
            // the fragment added earlier instead of creating a new one.
            Fragment targetFragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // First visit: every existing child is hidden and capped at STARTED, and the new
            // fragment is added and allowed to reach RESUMED. This means only the visible tab is
            // ever resumed.
            if (targetFragment == null) {
                for (Fragment fragment : fragments) {
                    transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
                targetFragment = tabFragment.createFragment();
                transaction.add(R.id.homepage_main_fragment_container, targetFragment, fragmentTag).setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED);
            } else {
                // The target is removed from the loop's list so that it is neither hidden nor
                // capped at STARTED.
                fragments.remove(targetFragment);
                for (Fragment fragment : fragments) {
                    transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
                transaction.show(targetFragment).setMaxLifecycle(targetFragment, Lifecycle.State.RESUMED);
            }
            // The synchronous commit means the fragment stored in mCurFragment is already attached
            // when the caller refreshes it. Allowing state loss lets the commit run even after the
            // state is saved.
            transaction.commitNowAllowingStateLoss();
            mCurFragment = targetFragment;
            mBottomBar.setSelectTab(index);
        }
    }


    /**
     * Example: a provider whose getFragmentClass() is com.x.FeedFragment gives the tag
     * "FeedFragment".
     */
    public static String generateTag(IFragmentProvider fragment) {
        return fragment.getFragmentClass().getSimpleName();
    }

    @Nullable
    public Fragment getCurFragment() {
        return mCurFragment;
    }
}
