/*
 * Main screen fragment that owns a bottom tab bar and shows one child fragment per tab, creating
 * each on its first visit and then hiding and showing them. Tab items from the current tab
 * configuration are mapped by index to fragment providers. A tab click goes through the selection
 * listener, which may block it for login, trust login or user authorization; for the last two it
 * records the wanted index until an auth-changed local broadcast arrives. Navigation arguments
 * carrying a tab parameter are held as pending and handed to that tab's fragment once the tab is
 * shown or reselected.
 */
package com.talvario.android.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.billy.cc.core.component.CC;
import com.talvario.android.homepage.bubble.BubbleHelper;
import com.talvario.android.homepage.maintab.MainTabConfig;
import com.talvario.android.homepage.maintab.MainTabModel;
import com.talvario.android.homepage.maintab.MainTabUtils;
import com.talvario.android.homepage.view.BottomBar;
import com.talvario.android.homepage.view.DesignerBottomBarTab;
import com.talvario.android.scheme.DesignerOpenManager;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.base.KV;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IHandleArgsInterface;
import com.talvario.base.features.IRefreshable;
import com.talvario.cc.CCManager;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.interfaces.LoginCallbackNotifier;
import com.talvario.interfaces.IFragmentProvider;
import com.talvario.log.DesignerLog;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;
import com.taobao.ihomed.R;
import com.taobao.tao.AppStateBroadcastManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainFragment extends BaseFragment {
    private static final String TAG = "MainFragment";

    /**
     * Time window in milliseconds for the second back press; touchTime holds the time of the first
     * press.
     */
    private static final long WAIT_TIME = 2000L;
    private long touchTime = 0;

    /**
     * Keyed by tab index, rebuilt in setUpFragment and read by showHideFragmentAtPosition, which
     * does nothing for an index with no provider.
     */
    private final Map<Integer, IFragmentProvider> tabFragmentProviderMap = new HashMap<>();

    private BottomBar mBottomBar;
    private MainTabModel mainTabModel;
    private Fragment mCurFragment;
    private BubbleHelper bubbleHelper;

    /**
     * 待跳转的参数
     */
    private Bundle pendingArgs;

    /**
     * Index of a tab blocked for trust login or user authorization, or -1 when none is; every tab
     * click resets it, and the auth-changed receiver uses it to open the tab later.
     */
    private int pendindIndex = -1;

    /**
     * The tag is the simple class name of the provider's fragment, so providers that return the
     * same fragment class map to one child fragment.
     */
    static String generateTag(IFragmentProvider provider) {
        Class clz = provider.getFragmentClass();
        return clz.getSimpleName();
    }

    private void initView(View rootView) {
        mainTabModel = MainTabConfig.getCurrentTab();
        mBottomBar = rootView.findViewById(R.id.bottomBar);
        mBottomBar.setMainTabModel(mainTabModel);
        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public boolean shouldSelectTab(DesignerBottomBarTab tab, int index, int fromIndex) {
                // Returning false keeps the current tab selected; true is returned only after the
                // fragment has already been switched.
                if (tab == null) {
                    return false;
                }
                MainTabModel.TabItem tabItem = tab.getTabItem();
                if (tabItem == null) {
                    return false;
                }
                MainTabUtils.trackTabClick(tabItem);
                pendindIndex = -1;
                // Auth tabs check trust login first and user authorization second; each failure
                // starts the matching flow and records the index for the receiver.
                if (tabItem.isNeedAuth()) {
                    boolean trustLogin = DesignerLogin.getInstance().isTrustLoginEnabled();
                    if (!trustLogin) {
                        DesignerLogin.getInstance().loginAndTrust();
                        pendindIndex = tabItem.getIndex();
                        return false;
                    }

                    boolean isAuthFinished = DesignerUserAuthManager.isUserAuthFinished();
                    if (!isAuthFinished) {
                        DesignerUserAuthManager.doUserAuth();
                        pendindIndex = tabItem.getIndex();
                        return false;
                    }
                } else if (tabItem.isLoginRequired()) {
                    boolean isLogin = DesignerLogin.getInstance().isSessionValid();
                    if (!isLogin) {
                        // 重置作品资源引导标记
                        if (tabItem.getTag().equals("collection")) {
                            KV.getDefault().putBoolean2("work_resource_intro", false);
                        }
                        DesignerLog.error(TAG, "call login in main tab");
                        DesignerLogin.getInstance().startLogin(true, new ILoginCallback() {
                            @Override
                            public void onLoginSuccess() {
                                showFragmentByTag(tabItem.getTag());

                            }

                            @Override
                            public void onLoginCancel() {
                                // The remaining callback events are handed to
                                // LoginCallbackNotifier together with this callback.
                                LoginCallbackNotifier.notifyLoginCancel(this);
                            }

                            @Override
                            public void onLoginFailed() {
                                LoginCallbackNotifier.notifyLoginFailed(this);
                            }

                            @Override
                            public void onLogout() {
                                LoginCallbackNotifier.notifyLogout(this);
                            }

                            @Override
                            public void onRegisterSuccess() {
                                LoginCallbackNotifier.notifyRegisterSuccess(this);
                            }

                            @Override
                            public void onTrustLoginFailed(String s, int i, String s1) {
                                LoginCallbackNotifier.notifyTrustLoginFailed(this, s, i, s1);
                            }

                            @Override
                            public void onTrustLoginSuccess() {
                                LoginCallbackNotifier.notifyTrustLoginSuccess(this);
                            }
                        });
                        return false;
                    }
                }

                // A tab with a redirect URL opens that URL instead of switching fragments and is
                // not selected.
                String workBenchUrl = tabItem.getRedirectUrl();
                if (!TextUtils.isEmpty(workBenchUrl)) {
                    Nav.f(tab.getContext()).A(workBenchUrl);
                    return false;
                }
                showHideFragmentAtPosition(tabItem.getIndex());
                return true;
            }

            @Override
            public void onTabReselected(DesignerBottomBarTab tab, int position) {
                // Reselecting refreshes the current fragment when it is refreshable, then delivers
                // pending arguments addressed to this position.
                if (tab != null && tab.getTabItem() != null) {
                    // 重复点击事件逻辑
                    MainTabUtils.trackTabClick(tab.getTabItem());
                    if (mCurFragment instanceof IRefreshable) {
                        ((IRefreshable) mCurFragment).refresh();
                    }
                    // 选中 position tab 的时候
                    handlePendingArgs(position);
                }
            }

        });
        // Schedules a delayed sync each time the view is built.
        syncTaoItem();

    }

    public static MainFragment newInstance(Bundle args) {
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void registerListner() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver,
                new IntentFilter("action_auth_info_changed"));
    }

    private void exit() {
        AppStateBroadcastManager.a().b();
    }

    /**
     * Providers must be mapped before position 0 is shown, and position 0 is shown before the
     * arguments so that a tab parameter can then move away from the default tab; with a null tab
     * model only the pre-caching runs.
     */
    private void setUpFragment() {
        preCacheFragmentData();

        // Cleared first so a rebuilt view does not keep providers from an earlier tab model.
        tabFragmentProviderMap.clear();
        if (mainTabModel != null) {
            List<MainTabModel.TabItem> tabItems = mainTabModel.getTabs();
            for (MainTabModel.TabItem tabItem : tabItems) {
                if (tabItem == null) {
                    continue;
                }
                IFragmentProvider fragmentProvider = MainTabUtils.getFragmentProvider(tabItem);
                if (fragmentProvider != null) {
                    tabFragmentProviderMap.put(tabItem.getIndex(), fragmentProvider);
                }
            }

            showHideFragmentAtPosition(0);
            showFragmentByArgs(getArguments());
        }
    }

    /**
     * 根据标签跳转
     */
    private void showFragmentByArgs(@Nullable Bundle args) {
        // Arguments are stored even when they have no tab parameter; the next handlePendingArgs
        // call then drops them.
        pendingArgs = args;
        String tab = NavUtils.getParam(args, "tab");
        if (!TextUtils.isEmpty(tab)) {
            showFragmentByTag(tab);
        }
    }

    /**
     * Empty or unknown tags, a null model or a missing bar leave the selection unchanged.
     */
    private void showFragmentByTag(String tag) {
        if (!TextUtils.isEmpty(tag) && mainTabModel != null) {
            MainTabModel.TabItem tabItem = mainTabModel.getTabItemByTag(tag);
            if (tabItem != null && mBottomBar != null) {
                mBottomBar.setCurrentItem(tabItem.getIndex());
            }
        }
    }

    private void showHideFragmentAtPosition(int position) {
        // Skipped while the host activity is gone or finishing, so no transaction starts on a
        // dying host.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        IFragmentProvider fragmentProvider = tabFragmentProviderMap.get(position);
        if (fragmentProvider == null) {
            return;
        }

        String tag = generateTag(fragmentProvider);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
        List<Fragment> fragments = getChildFragmentManager().getFragments();

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // First visit hides every existing child and adds a new fragment under the tag; later
        // visits hide every other child and show the one found.
        if (fragment == null) {
            for (Fragment fragmentTemp : fragments) {
                transaction.hide(fragmentTemp);
            }
            fragment = fragmentProvider.createFragment();
            transaction.add(R.id.fl_tab_container, fragment, tag);
        } else {
            fragments.remove(fragment);
            for (Fragment fragmentTemp : fragments) {
                transaction.hide(fragmentTemp);
            }
            transaction.show(fragment);
        }
        // commitAllowingStateLoss lets the switch run even after state has been saved, but the
        // change can then be lost when state is restored.
        transaction.commitAllowingStateLoss();
        // The current fragment is recorded at once, although the committed transaction runs
        // asynchronously.
        mCurFragment = fragment;
        mBottomBar.setSelectTab(position);
        // bubbleHelper is created in onCreateView, which runs before onViewCreated calls
        // setUpFragment, so it exists on this path.
        bubbleHelper.setLoginState(position);
        handlePendingArgs(position);
    }

    private void unregisterListener() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                switch (action) {
                    case "action_auth_info_changed": {
                        try {
                            // Reopens the blocked tab only once authorization has finished;
                            // pendindIndex is not reset here, so it stays set until the next tab
                            // click.
                            if (pendindIndex >= 0 && DesignerUserAuthManager.isUserAuthFinished()) {
                                showHideFragmentAtPosition(pendindIndex);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    };

    public void handleArguments(@Nullable Bundle args) {
        showFragmentByArgs(args);
    }

    /**
     * 处理待处理参数
     */
    public void handlePendingArgs(int position) {
        // Example: pending tab=collection where that tab has index 2; a call with position 0 keeps
        // the arguments, while a call with position 2 hands them to the fragment if it implements
        // IHandleArgsInterface and then clears them.
        if (pendingArgs != null) {
            String tab = NavUtils.getParam(pendingArgs, "tab");
            if (TextUtils.isEmpty(tab)) {
                pendingArgs = null;
                return;
            }
            MainTabModel.TabItem tabItem = mainTabModel.getTabItemByTag(tab);
            if (tabItem == null) {
                // 没有对应的 tab，丢弃参数
                pendingArgs = null;
                return;
            }
            if (position == tabItem.getIndex()) {
                if (mCurFragment != null && mCurFragment instanceof IHandleArgsInterface) {
                    ((IHandleArgsInterface) mCurFragment).handleArgs(pendingArgs);
                }
                pendingArgs = null;
            }
        }
    }

    /**
     * 检查气泡显示问题
     */
    public void initBubbleHelper(View view) {
        // The helper is built only once, so it keeps the first view passed in even when later
        // calls pass a new view.
        if (bubbleHelper == null) {
            bubbleHelper = new BubbleHelper(view);
        }
        bubbleHelper.showBubbles(getContext());
    }

    @Override
    public boolean interceptOnBackPressed() {
        // 默认 tab 时,点击退出
        if (mBottomBar.getCurrentSelectedItemPosition() == 0) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - touchTime < WAIT_TIME) {
                exit();
                if (getActivity() != null) {
                    getActivity().moveTaskToBack(true);
                }
            } else {
                touchTime = currentTime;
                if (getContext() != null) {
                    Toast.makeText(getContext(), getContext().getString(R.string.press_again_exit), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // On any other tab, back returns to the first tab, and the method reports every back
            // press as handled.
            mBottomBar.setCurrentItem(0);
            super.interceptOnBackPressed();
        }
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver stays registered from onCreate to onDestroy, outliving any single view.
        registerListner();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        initView(view);
        initBubbleHelper(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListener();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has built the bar and the bubble helper, which
        // showHideFragmentAtPosition uses.
        setUpFragment();
        DesignerOpenManager.getInstance().openPendingUrl(requireContext());
    }

    /**
     * 各个Tab预缓存相关数据
     */
    public void preCacheFragmentData() {
        //分类模块
        CC.obtainBuilder("category").setActionName("cacheData").build().call();
        //工作台模块
        CC.obtainBuilder("workTable").setActionName("cacheData").build().call();
        //我的模块
        CC.obtainBuilder("mine").setActionName("cacheData").build().call();
    }

    /**
     * 延迟自动请求同步淘宝宝贝数据
     */
    public void syncTaoItem() {
        // Waits five seconds, then calls the workTable component's auto_sync action with no
        // parameters.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                CCManager.callComponentWithParams("workTable", "auto_sync", null);
            }
        }, 5000);
    }
}
