/*
 * Drives a profile screen with three parts: a header holding a web container and a Lottie
 * animation, a user info block with follow or edit buttons, and a tabbed pager of feed fragments.
 * MyHomePresenter loads the data and calls back through the MyHomeView methods, such as
 * updateUserInfoArea, updateTabLayout, updatePageOffset and hideLoadingView, and these fill the
 * views. Each AppBarLayout offset change reaches onOffsetChanged, which fades the header, restyles
 * the toolbar, drives the animation and feeds the offset to a ScrollHandler. Touches from
 * MyCoordinatorLayout reach the same handler, which calls back expanded, collapsed,
 * setTopAndBottomOffset and showAnimationView. Reloads come from onRefresh, from refreshDelayed,
 * and from flags that the next onSupportVisible consumes.
 */
package com.taobao.homeai.myhome;

import android.animation.Animator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.cmykit.CmykitRegistry;
import com.taobao.android.cmykit.dialog.BottomMenuDialog;
import com.taobao.android.cmykit.event.MoreOperateEventHandler;
import com.taobao.android.cmykit.liquid.LiquidLogin;
import com.taobao.android.cmykit.mtop.AbsProxyRequest;
import com.taobao.android.cmykit.mtop.MtopCallback;
import com.taobao.android.cmykit.utils.UtPageTracker;
import com.taobao.android.cmykit.view.ErrorView;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.HomeAiApp;
import com.taobao.homeai.beans.impl.LoginManager;
import com.taobao.homeai.myhome.baseui.BaseFragment;
import com.taobao.homeai.myhome.network.userInfo.FeedsTag;
import com.taobao.homeai.myhome.network.userInfo.StatisticsInfo;
import com.taobao.homeai.myhome.network.userInfo.UserInfo;
import com.taobao.homeai.myhome.widgets.MyCoordinatorLayout;
import com.taobao.homeai.myhome.widgets.MyHomePostConstructor;
import com.taobao.homeai.myhome.widgets.LoadingDialog;
import com.taobao.homeai.myhome.widgets.MyHomePageAdapter;
import com.taobao.homeai.myhome.widgets.ScrollHandler;
import com.taobao.homeai.myhome.widgets.weex.WeexBizView;
import com.taobao.homeai.utils.ImagePreviewer;
import com.taobao.homeai.utils.ResourceConfig;
import com.taobao.homeai.view.ToastMaker;
import com.taobao.ihomed.R;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.router.annotation.RouterRule;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tb.EventCenter;
import tb.EventListener;
import tb.HomeFollowBusiness;
import tb.MyHomeTracker;
import tb.EnvUtils;
import com.taobao.homeai.foundation.utils.DensityUtils;
import tb.ShareUtils;
import tb.LoginInterceptor;
import tb.ErrorReporter;

/**
 * Serves both the signed-in user's own page and another user's page; mFromMyHomeActivity and
 * getPresenter().isSelf() choose between the two behaviours throughout.
 */
@RouterRule("ihomed://m.ihomed.com/myhome")
public class MyHomeFragment extends BaseFragment<MyHomePresenter, MyHomePresenter.MyHomeView> implements
        AppBarLayout.OnOffsetChangedListener, View.OnClickListener, MyHomePresenter.MyHomeView, MyCoordinatorLayout.TouchListener, ScrollHandler.ScrollHandlerListener {

    /**
     * Argument key for the user whose page is shown; it is also forwarded to the no-post and feed
     * child fragments.
     */
    public static final String TARGET_USER_ID = "userId";
    public static final String KEY_NEW_FOLLOW_STATE = "newFollowState";
    /**
     * Argument key that is true when this fragment is hosted for another user's page; it switches
     * page names, URLs, the back icon and the header height.
     */
    public static final String FROM_MY_HOME_ACTIVITY = "fromMyHomeActivity";

    /**
     * Tab bar height in dp; it is subtracted from the web container height and added back when
     * mFromMyHomeActivity is true.
     */
    private static final int TAB_BAR_HEIGHT = 48;
    /**
     * Height in dp of the user info block below the web container; it is used for both
     * mUserInfoHeight and the collapsing toolbar height.
     */
    private static final int USER_INFO_HEIGHT = 191;

    /**
     * Height in dp of the strip at the bottom of the web container that stays visible at
     * mCollapseOffset, where the Lottie animation plays.
     */
    private static final int LOTTIE_ANIM_HEIGHT = 94;

    private int mTabNormalColor;
    private int mTabSelectedColor;

    private String mTargetUserId;

    /**
     * User info block height in px, taken from USER_INFO_HEIGHT in initViews.
     */
    private int mUserInfoHeight;
    /**
     * Pixel height that initViews gives the web container; it also sets the header height and the
     * height sent in the render URL.
     */
    private int mWebViewHeight;
    /**
     * Negative app bar offset in px at which only the bottom LOTTIE_ANIM_HEIGHT of the web
     * container is still visible. It is the resting position after the first load and the pivot of
     * every fade and animation formula.
     */
    private int mCollapseOffset;

    private FrameLayout mHeaderLeftContainer;
    private TextView mHeaderLeftBtn;

    private FrameLayout mHeaderRightContainer;
    private TextView mHeaderRightBtn;

    private MyCoordinatorLayout mRootView;
    private AppBarLayout mAppBarLayout;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private Toolbar mToolbar;
    private TextView mToolbarTitle, mToolbarFollowView;
    private View mNavigationView, mActionView;
    private TUrlImageView mAvatar, mAvatarTag;
    private TextView mUserName;
    private TextView mDescription;
    private ViewGroup mStatisticsContainer;
    private LottieAnimationView mAnimationView;
    private View mAnimationViewContainer;

    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    /**
     * mFragments and mTitles are parallel lists: index i of one always matches index i of the
     * other, so any change must be applied to both.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    private View newFollowRedDot;

    private MyHomePageAdapter mMyHomePageAdapter;

    private WeexBizView mWebViewContainer;

    /**
     * Last profile given to updateUserInfoArea; the share, follow and unfollow paths read it, and
     * sendFollowRequest flips its followed flag.
     */
    private UserInfo mCurrentUserInfo;

    private ErrorView mErrorView;

    private LoadingDialog mLoadingDialog;

    private boolean mFromMyHomeActivity = false;
    /**
     * When set, the next onSupportVisible reloads the user info and the feeds, then clears the
     * flag. It is set by broadcasts, onNewBundle and setRefreshWhenResume.
     */
    private boolean mRefreshWhenResume = false;
    /**
     * Receives touch and scroll input and calls back this fragment's ScrollHandlerListener
     * methods.
     */
    private ScrollHandler mHandler;

    /**
     * Post ids passed to loadFeeds by refreshDelayed, which sets the field to null afterwards.
     */
    private String mDeletePostIds = "";
    private List<FeedsTag> mFeedsTagList;

    /**
     * Ids from the needRefresh deep link; these go to the feed fragments and select the first tab.
     * onSupportInvisible clears them so they apply to one visit only.
     */
    private String mPublishPostIds = "";

    //UT埋点需要的参数
    private boolean needTrackScroll = false;
    /**
     * needTrackScroll is true while the header rests between its two ends, so one Show_Homesence
     * event fires when it reaches either end. needTrackPageSelect is set false by switchByTagId to
     * skip one Tab_Switch event in onTabSelected, since that method sends its own.
     */
    private boolean needTrackPageSelect = true;

    /**
     * True until updatePageOffset first snaps the header to mCollapseOffset. Later feed updates
     * use it to ask the existing feed fragments to update.
     */
    private boolean mIsFirst = true;

    private boolean mNeedLoadWebView = false;

    private String mPageName = "Page_iHomeAPP_MyHome";

    /**
     * Set by updateHasHomeSense; it decides whether updatePageOffset plays the intro animation or
     * only loads the drag animation.
     */
    private boolean mHasUserScene = true;

    /**
     * Guards against overlapping refreshes: onRefresh clears it and hideLoadingView sets it again.
     */
    private boolean mCanRefresh = true;

    private BroadcastReceiver mRefreshReceiver;

    public static MyHomeFragment newInstance() {
        return new MyHomeFragment();
    }

    /**
     * Handles the new-follower flag from EventCenter, on the own page only; the value must be a
     * non-null Boolean because it is unboxed. A true value shows the dot and also triggers a full
     * onRefresh.
     */
    private EventListener newFollowerStateListener = new EventListener() {
        @Override
        public void onEvent(String event, Object value) {
            if (!mFromMyHomeActivity && "newFollowerRedDotUpdate".equals(event) && newFollowRedDot != null) {
                boolean followState = (boolean) value;
                newFollowRedDot.setVisibility(followState ? View.VISIBLE : View.GONE);
                if(followState){
                    //设置新增标记，刷新页面
                    onRefresh();
                }
            }
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registers the post constructor under "MyHomePost" each time a view is created, before
        // any feed content is built.
        CmykitRegistry.register("MyHomePost",new MyHomePostConstructor());
        View view = inflater.inflate(R.layout.my_home_main_fragment, container, false);
        mRootView = view.findViewById(R.id.root_container);
        mRootView.setMyCoordLayoutTouchListener(this);
        // initViews must run first because it computes mWebViewHeight, which the collapse offset
        // below depends on. For example, a 1551 px web view with 94 dp = 282 px gives
        // mCollapseOffset = -1269.
        initViews();
        mCollapseOffset = -(mWebViewHeight - DensityUtils.dpToPx(getContext(), LOTTIE_ANIM_HEIGHT));
        // The handler runs on the main looper so its callbacks can touch views; it gets the
        // collapse offset it should settle toward.
        mHandler = new ScrollHandler(Looper.getMainLooper(), mCollapseOffset);
        mHandler.setListener(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ihome.intent.action.refresh_myhome");
        mRefreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A refresh broadcast only marks the own page as stale; the reload itself waits
                // for onSupportVisible.
                if(getPresenter().isSelf()){
                    mRefreshWhenResume = true;
                }
            }
        };
        // This local receiver is paired with the unregister in onDestroyView, so each created view
        // registers exactly one receiver.
        LocalBroadcastManager.getInstance(HomeAiApp.getContext()).registerReceiver(mRefreshReceiver, filter);

        EventCenter.getInstance().addListener("myhome", "newFollowerRedDotUpdate", newFollowerStateListener);
        return mRootView;
    }

    private void initViews() {
        // When there are no arguments, mTargetUserId stays null until onLazyInitView sets it for
        // the own page.
        if (getArguments() != null) {
            mTargetUserId = getArguments().getString(TARGET_USER_ID, LoginManager.getInstance().getUserId());
            mFromMyHomeActivity = getArguments().getBoolean(FROM_MY_HOME_ACTIVITY, false);
        }
        mWebViewContainer = mRootView.findViewById(R.id.h5_container);
        mWebViewContainer.init(new WeexBizView.RenderListener(){});
        mAppBarLayout = mRootView.findViewById(R.id.app_bar_layout);
        mCollapsingToolbarLayout = mRootView.findViewById(R.id.collapsing_tool_bar);

        mUserInfoHeight = DensityUtils.dpToPx(_mActivity, USER_INFO_HEIGHT);
        // The space left below the status bar, navigation bar, tab bar and user info block. For
        // example, a 2340 px screen at 3x density with a 72 px status bar and no navigation bar
        // gives 2340 - 72 - 0 - 144 - 573 = 1551 px.
        mWebViewHeight = com.taobao.homeai.foundation.utils.DensityUtils.getScreenHeight() -
                com.taobao.homeai.foundation.utils.DensityUtils.getStatusBarHeight(_mActivity) -
                com.taobao.homeai.foundation.utils.DensityUtils.getNavigationBarHeight(_mActivity) -
                DensityUtils.dpToPx(_mActivity, TAB_BAR_HEIGHT) // 48dp tab_bar
                - mUserInfoHeight;
        if (mFromMyHomeActivity) {
            // This page variant gets the tab bar height back as extra header space, e.g. 1551 +
            // 144 = 1695 px.
            mWebViewHeight += DensityUtils.dpToPx(_mActivity, TAB_BAR_HEIGHT);
        }
        mWebViewContainer.getLayoutParams().height = mWebViewHeight;


        mAnimationView = mRootView.findViewById(R.id.top_lottie);
        mAnimationViewContainer = mRootView.findViewById(R.id.top_anim_container);
        // Lottie loads image assets for its animations from the "myhome" assets folder.
        mAnimationView.setImageAssetsFolder("myhome");
        initUserInfoArea();
        initFeedsArea();
        // setupToolbar reads mWebViewHeight, so it must run after the height is computed above.
        setupToolbar();

        mErrorView = mRootView.findViewById(R.id.error_view);
    }

    private void initUserInfoArea() {
        mAvatar = mRootView.findViewById(R.id.avatar);
        // The avatar and its tag keep their images when detached (auto release off), and the
        // avatar is drawn clipped by RoundFeature.
        mAvatar.addFeature(new RoundFeature());
        mAvatar.setOnClickListener(this);
        mAvatar.setAutoRelease(false);
        mAvatarTag = mRootView.findViewById(R.id.designer);
        mAvatarTag.setAutoRelease(false);
        mUserName = mRootView.findViewById(R.id.user_name);
        mDescription = mRootView.findViewById(R.id.description);
        mStatisticsContainer = mRootView.findViewById(R.id.statist_container);
        mHeaderLeftBtn = mRootView.findViewById(R.id.header_left_btn);
        mHeaderRightBtn = mRootView.findViewById(R.id.header_right_btn);
        mHeaderLeftContainer = mRootView.findViewById(R.id.header_left_container);
        mHeaderRightContainer = mRootView.findViewById(R.id.header_right_container);

        mHeaderLeftBtn.setOnClickListener(this);
        mHeaderRightBtn.setOnClickListener(this);
        mHeaderLeftContainer.setOnClickListener(this);
        mHeaderRightContainer.setOnClickListener(this);
    }

    private void initFeedsArea() {
        mFragments = new ArrayList<>();
        mTitles = new ArrayList<>();
        mViewPager = mRootView.findViewById(R.id.viewpager);
        mTabLayout = mRootView.findViewById(R.id.tab_layout);
        // The tab list is bound to the pager here, but the tab styling and the offset listener are
        // only set up later in setupTabLayout, once feeds arrive.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        String fullPath = args.getString("full_path");
        if (!TextUtils.isEmpty(fullPath)) {
            Uri uri = Uri.parse(fullPath);
            mPublishPostIds = uri.getQueryParameter("publishPostIds");
            mRefreshWhenResume = uri.getBooleanQueryParameter("needRefresh", false);
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Page name and tracker id differ between another user's page and the own page; feed
        // fragments created later copy mPublishPostIds and mPageName.
        if (mFromMyHomeActivity) {
            mPageName = "Page_iHomeAPP_OthersHome";
            UtPageTracker.updatePageVisibility(getActivity(), mPageName, true, "12704917");
        } else {
            mPageName = "Page_iHomeAPP_MyHome";
            UtPageTracker.updatePageVisibility(getActivity(), mPageName, true, "12674652");
        }
        if (mRefreshWhenResume) {
            // The no-post view is hidden before the reload so that updateTabLayout or
            // showNoFeedsView can choose the view again.
            if (mRootView.findViewById(R.id.no_post_container).getVisibility() != View.GONE) {
                mRootView.findViewById(R.id.no_post_container).setVisibility(View.GONE);
            }
            // The reload always uses the signed-in user's id, and the feeds are reloaded with the
            // current published ids.
            getPresenter().loadUserInfo(LoginManager.getInstance().getUserId());
            getPresenter().loadFeeds(mPublishPostIds, "");
            mRefreshWhenResume = false;
        }
        if (mNeedLoadWebView) {
            mNeedLoadWebView = false;
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mFromMyHomeActivity) {
            UtPageTracker.updatePageVisibility(getActivity(), mPageName, false, "12704917");
        } else {
            UtPageTracker.updatePageVisibility(getActivity(), mPageName, false, "12674652");
        }
        // Published ids are only for the visit that follows the deep link, so they are dropped
        // once the page is hidden.
        mPublishPostIds = "";
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        int currentScrollY = Math.abs(verticalOffset);
        if (mHandler != null) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBarLayout
                    .getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                // The handler gets the behaviour's own offset, not verticalOffset, together with
                // the full range.
                mHandler.onScroll(appBarLayoutBehavior.getTopAndBottomOffset(), totalScrollRange);
            }
        }
        if (mWebViewContainer != null) {
            // The web container fades with scroll distance toward mCollapseOffset. With
            // |mCollapseOffset| = 718: scroll 0 gives 1.0 (kept as is, since it is not below
            // 0.99), scroll 100 gives 0.861 and then (0.861 - 0.4) * 0.9 = 0.415, and scroll 359
            // gives 0.5 and then 0.09. Values below 0 are clamped, so at the collapse offset and
            // past it the header is transparent.
            float alpha = (float) (Math.abs(mCollapseOffset) - currentScrollY) / Math.abs(mCollapseOffset);
            alpha = alpha < 0.99f ? (alpha - 0.4f) * 0.9f : alpha;
            alpha = Math.max(0f, alpha);
            mWebViewContainer.setAlpha(alpha);
        }
        // When fully collapsed, the toolbar turns white with a dark title and, on another user's
        // page, shows the follow button; the share icon hides.
        if (currentScrollY == totalScrollRange) {
            mActionView.setVisibility(View.GONE);
            mToolbarTitle.setTextColor(HomeAiApp.getContext().getResources().getColor(R.color.my_home_text_dark_black));
            mToolbar.setBackgroundColor(Color.WHITE);
            if (!getPresenter().isSelf()) {
                mToolbarFollowView.setVisibility(View.VISIBLE);
            }
            // Sends one Show_Homesence event with mode 1 when the header reaches full collapse
            // after resting in between.
            if (needTrackScroll) {
                HashMap<String, String> props = new HashMap<>();
                props.put("is_self", String.valueOf(getPresenter().isSelf()));
                props.put("mode", "1");
                UtPageTracker.trackCustomEvent(mPageName, "Show_Homesence", props);
                needTrackScroll = false;
            }
        } else {
            // Full expansion sends the same event with mode 0; any position in between arms the
            // next event.
            if (currentScrollY == 0) {
                if (needTrackScroll) {
                    HashMap<String, String> props = new HashMap<>();
                    props.put("is_self", String.valueOf(getPresenter().isSelf()));
                    props.put("mode", "0");
                    UtPageTracker.trackCustomEvent(mPageName, "Show_Homesence", props);
                    needTrackScroll = false;
                }
            } else {
                needTrackScroll = true;
            }
            // The share icon returns only when the remote resource config enables it; the toolbar
            // goes transparent again below full collapse.
            if (ResourceConfig.isEnabled(R.bool.enable_my_home_share, "my_home_android_resource_config")) {
                mActionView.setVisibility(View.VISIBLE);
            }
            mToolbarTitle.setTextColor(Color.TRANSPARENT);
            mToolbar.setBackgroundColor(Color.TRANSPARENT);
            mToolbarFollowView.setVisibility(View.GONE);
        }

        // While the intro animation is playing, scroll does not touch the Lottie view.
        if (!mAnimationView.isAnimating()) {
            // Past the collapse offset, the animation fades out over the LOTTIE_ANIM_HEIGHT strip.
            // With |mCollapseOffset| = 718 and a 282 px strip, scroll 859 gives ratio 0.5 and then
            // alpha 0.5, while scroll 1000 or more gives 0 and hides the view. At scroll 0 the
            // view is hidden directly.
            if (currentScrollY > -mCollapseOffset || currentScrollY == 0) {
                float ratio = (float) (currentScrollY - Math.abs(mCollapseOffset)) / DensityUtils.dpToPx(HomeAiApp.getContext(), LOTTIE_ANIM_HEIGHT);
                ratio = Math.max(0f, 1.0f - ratio);
                showOrHideAnimationView(false, currentScrollY == 0 ? 0f : ratio);
            } else {
                // Between full expansion and the collapse offset, the ratio is how far the header
                // is pulled open, e.g. scroll 500 gives (718 - 500) / 718 = 0.30, which becomes a
                // scrub position.
                float ratio = (float) (Math.abs(mCollapseOffset) - currentScrollY) / Math.abs(mCollapseOffset);
                showOrHideAnimationView(true, ratio);
            }
        }
    }

    /**
     * With goAnimation true, distance scrubs the pull-down animation; otherwise distance is used
     * as alpha, and 0 hides the view.
     */
    private void showOrHideAnimationView(boolean goAnimation, float distance) {
        if (goAnimation) {
            mAnimationView.setVisibility(View.VISIBLE);
            // Every 0.02 of distance advances one of 25 steps, e.g. 0.30 gives step 15 and
            // progress 0.6. Values of 0.5 and above stay at progress 1.0.
            int frameNum = (int) (distance / 0.02f);
            if (distance > 0.45f) {
                // Beyond 0.45 the view fades over the next 0.2, e.g. 0.6 gives 1 - 0.15 * 5 =
                // 0.25, and 0.65 or more gives 0.
                float alpha = Math.max(1f - (distance - 0.45f) * 5f, 0f);
                mAnimationView.setAlpha(alpha);
            } else {
                mAnimationView.setAlpha(1f);
            }

            mAnimationView.setProgress((frameNum > 25 ? 25 : frameNum) / 25f);
        } else {
            if (mAnimationView.isAnimating()) {
                // Stops any running intro animation before alpha takes over.
                mAnimationView.cancelAnimation();
            }

            if (distance != 0f) {
                mAnimationView.setVisibility(View.VISIBLE);
                mAnimationView.setAlpha(distance);
            } else {
                mAnimationView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public MyHomePresenter createPresenter() {
        return new MyHomePresenter();
    }

    @Override
    public MyHomePresenter.MyHomeView getUi() {
        return this;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        if (!mFromMyHomeActivity) {
            mTargetUserId = LoginManager.getInstance().getUserId();
        }
        getPresenter().loadUserInfo(mTargetUserId);

        if (EnvUtils.isOnlineEnv()) {
            // The render URL scales the header height to a 750-wide design width, e.g. 1551 px on
            // a 1080 px wide screen gives 1551 / 1080 * 750 = 1077.08. The online and pre
            // environments only differ in the base URL resource.
            mWebViewContainer.render(getString(R.string.h5_container_url_online) + "&height=" + (float) mWebViewHeight /
                    com.taobao.homeai.foundation.utils.DensityUtils.getScreenWidth() * 750 + "&width=750&targetId=" + mTargetUserId, null);
        } else {
            mWebViewContainer.render(getString(R.string.h5_container_url_pre) + "&height=" + (float) mWebViewHeight /
                    com.taobao.homeai.foundation.utils.DensityUtils.getScreenWidth() *
                    750 + "&width=750&targetId=" + mTargetUserId, null);
        }

        // Only the own page listens for login broadcasts; onDestroy unregisters the receiver.
        if (getPresenter().isSelf()) {
            registerLoginEvent();
        }

        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        // Only one refresh runs at a time; hideLoadingView re-enables refreshing once the
        // presenter is done. The loading dialog is created lazily and reused.
        if(mCanRefresh){
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
            // Reloads the signed-in user's info and all feeds without extra ids, then resets the
            // handler and moves the header back to the collapse offset.
            getPresenter().loadUserInfo(LoginManager.getInstance().getUserId());
            getPresenter().loadFeeds("", "");
            if (mHandler != null) {
                mHandler.reset();
            }
            setTopAndBottomOffset(mCollapseOffset);

            mCanRefresh = false;
            super.onRefresh();
        }
    }

    private void setupToolbar() {
        mToolbar = mRootView.findViewById(R.id.toolbar);
        //set toolbar transparent color
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(Color.TRANSPARENT);
        // The collapsing toolbar's own title stays invisible; mToolbarTitle is shown instead, and
        // onOffsetChanged sets its colour.
        mCollapsingToolbarLayout.setExpandedTitleColor(Color.TRANSPARENT);
        mToolbar.setBackgroundColor(Color.TRANSPARENT);

        mToolbarTitle = mRootView.findViewById(R.id.toolbar_title);
        mToolbarFollowView = mRootView.findViewById(R.id.follow_btn);
        mToolbarFollowView.setOnClickListener(this);
        mNavigationView = mRootView.findViewById(R.id.navigation_icon);
        // The back icon only shows on another user's page, where it finishes the page through
        // onBackPressed.
        mNavigationView.setVisibility(mFromMyHomeActivity ? View.VISIBLE : View.GONE);
        mNavigationView.setOnClickListener(this);

        mActionView = mRootView.findViewById(R.id.action_icon);
        mActionView.setOnClickListener(this);

        // The collapsing area is exactly the web container plus the user info block, which makes
        // mCollapseOffset line up with the Lottie strip.
        mCollapsingToolbarLayout.getLayoutParams().height = mWebViewHeight + DensityUtils.dpToPx(_mActivity, USER_INFO_HEIGHT);
    }

    /**
     * Called on every feed update, so the custom tab views are rebuilt and styled each time; the
     * selected tab gets bold, dark text.
     */
    private void setupTabLayout() {
        mAppBarLayout.addOnOffsetChangedListener(this);

        mTabNormalColor = getResources().getColor(R.color.my_home_text_normal);
        mTabSelectedColor = getResources().getColor(R.color.my_home_text_dark_black);

        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (null != tab) {
                TextView childView = new TextView(mTabLayout.getContext());
                tab.setCustomView(childView);
                childView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                childView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                childView.setText(tab.getText());
                childView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                childView.setTextColor(mTabNormalColor);
                childView.setBackgroundColor(Color.WHITE);

                if (i == mTabLayout.getSelectedTabPosition()) {
                    childView.setTypeface(null, Typeface.BOLD);
                    childView.setTextColor(mTabSelectedColor);
                }
            }
        }
        // Clearing all tab listeners first stops listeners from piling up over repeated calls.
        // Because this also drops the pager link added by setupWithViewPager, onTabSelected below
        // sets the pager page itself.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (null != tab) {
                    TextView textView = (TextView) tab.getCustomView();
                    if (textView != null) {
                        textView.setTypeface(null, Typeface.BOLD);
                        textView.setTextColor(mTabSelectedColor);
                        if (needTrackPageSelect) {
                            HashMap<String, String> props = new HashMap<>();
                            props.put("is_self", String.valueOf(getPresenter().isSelf()));
                            if (textView != null) {
                                props.put("tabname", (String) textView.getText());
                            }
                            props.put("type", "1");
                            UtPageTracker.trackCustomEvent(mPageName, "Tab_Switch", props);
                        } else {
                            needTrackPageSelect = true;
                        }
                    }
                    mViewPager.setCurrentItem(tab.getPosition());

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    TextView textView = (TextView) tab.getCustomView();
                    if (textView != null) {
                        textView.setTypeface(null, Typeface.NORMAL);
                        textView.setTextColor(mTabNormalColor);
                    }
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Removes the minimum tab width so tabs wrap their titles, with 50 px margins.
        wrapTabIndicatorToTitle(mTabLayout, 50, 50);

    }

    /**
     * 设置TabLayout的title和indicator的margin值,主要是废除TabLayout的最小宽度
     */
    public void wrapTabIndicatorToTitle(TabLayout tabLayout, int externalMargin, int internalMargin) {
        try {
            //拿到tabLayout的mTabStrip属性
            View tabStrip = tabLayout.getChildAt(0);
            if (tabStrip != null && tabStrip instanceof ViewGroup) {
                ViewGroup tabStripGroup = (ViewGroup) tabStrip;
                final int childCount = ((ViewGroup) tabStrip).getChildCount();
                View child;
                for (int i = 0; i < childCount; i++) {
                    child = tabStripGroup.getChildAt(i);
                    //设置最小宽度为0，这是设置字间距离的关键
                    child.setMinimumWidth(0);
                    //调整左右padding
                    child.setPadding(0, child.getPaddingTop(), 0, child.getPaddingBottom());
                    //设置title左右margin
                    if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                        if (i == 0) {
                            settingMargin(layoutParams, externalMargin, internalMargin);
                        } else if (i == childCount - 1) {
                            settingMargin(layoutParams, internalMargin, externalMargin);
                        } else {
                            settingMargin(layoutParams, internalMargin, internalMargin);
                        }
                    }
                }
                tabLayout.requestLayout();
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
    }

    /**
     * From API 17 on, both the relative margins and the left and right margins are set, so layouts
     * that read either kind get the same values.
     */
    private void settingMargin(ViewGroup.MarginLayoutParams layoutParams, int start, int end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.setMarginStart(start);
            layoutParams.setMarginEnd(end);
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
        } else {
            layoutParams.leftMargin = start;
            layoutParams.rightMargin = end;
        }
    }

    @Override
    public void updateUserInfoArea(UserInfo userInfo, List<StatisticsInfo> statisticsInfos, boolean isSelf) {
        // The toolbar title is set here but only becomes visible once the header is fully
        // collapsed.
        mToolbarTitle.setText(userInfo.displayName);
        if (ResourceConfig.isEnabled(R.bool.enable_my_home_share, "my_home_android_resource_config")) {
            mActionView.setVisibility(View.VISIBLE);
        }

        mCurrentUserInfo = userInfo;

        mAvatar.setImageUrl(userInfo.avatar);

        // The badge over the avatar shows only for designers with at least one tag, and it uses
        // the first tag's image.
        if(userInfo.designer && userInfo.tags != null && userInfo.tags.size() > 0){
            mAvatarTag.setImageUrl(userInfo.tags.get(0).img);
            mAvatarTag.setVisibility(View.VISIBLE);
        }else{
            mAvatarTag.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userInfo.displayName)) {
            // Names longer than 10 characters use 16 dp instead of 20 dp. An empty name leaves the
            // previous name and size as they were.
            if (userInfo.displayName.length() > 10) {
                mUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            } else {
                mUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            }
            mUserName.setText(userInfo.displayName);
        }
        mDescription.setText(userInfo.signText);

        if (statisticsInfos == null || statisticsInfos.size() == 0) {
            mStatisticsContainer.setVisibility(View.GONE);
        } else {
            mStatisticsContainer.setVisibility(View.VISIBLE);
        }
        // Statistic slots in the layout are filled by index; slots beyond the list, and entries
        // with no name or count, are hidden. For example, 3 slots with 2 entries hide the third
        // slot.
        int childCount = mStatisticsContainer.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View child = mStatisticsContainer.getChildAt(i);
            if(statisticsInfos != null && i < statisticsInfos.size()){
                TextView title = child.findViewById(R.id.title);
                TextView count = child.findViewById(R.id.count);
                boolean lastItem = (i == childCount - 1);
                // On the own page, the last slot holds the new-follower dot, which starts from the
                // value stored in EventCenter.
                if(lastItem && !mFromMyHomeActivity){
                    newFollowRedDot = child.findViewById(R.id.dot);
                    if(EventCenter.getInstance().getValue("newFollowerRedDotUpdate") != null){
                        boolean followState = (boolean) EventCenter.getInstance().getValue("newFollowerRedDotUpdate");
                        newFollowRedDot.setVisibility(followState ? View.VISIBLE : View.GONE);
                    }
                }
                StatisticsInfo info = statisticsInfos.get(i);
                if(info == null || TextUtils.isEmpty(info.name) || TextUtils.isEmpty(info.count)){
                    child.setVisibility(View.GONE);
                }else{
                    child.setVisibility(View.VISIBLE);
                    title.setText(info.name);
                    count.setText(info.count);
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the last slot clears the dot and stores false, so other
                            // listeners and later bindings see it as read.
                            if (lastItem && !mFromMyHomeActivity && newFollowRedDot != null) {
                                newFollowRedDot.setVisibility(View.GONE);
                                EventCenter.getInstance().setValue("newFollowerRedDotUpdate", false);
                            }

                            // An action pointing at a feed tag of this page collapses the header
                            // instead of navigating; any other action is opened through Nav.
                            if(info.action != null && info.action.contains("ihome://myhome?feedstag=")){
                                mAppBarLayout.setExpanded(false, true);
                            }else{
                                Nav.from(HomeAiApp.getContext()).toUri(info.action);
                            }

                            HashMap<String, String> props = new HashMap<>();
                            props.put("is_self", String.valueOf(getPresenter().isSelf()));
                            props.put("type", info.code);
                            UtPageTracker.trackCustomEvent(mPageName, "Data_Board", props);
                        }
                    });
                }

            }else{
                child.setVisibility(View.GONE);
            }
        }

        mHeaderLeftContainer.setVisibility(View.VISIBLE);
        mHeaderRightContainer.setVisibility(View.VISIBLE);
        // The own page shows edit and more; another user's page shows the follow state and a
        // message button, all texts coming from the remote resource config.
        if (isSelf) {
            mHeaderLeftBtn.setText(ResourceConfig.getString(R.string.user_info_edit_text, "my_home_android_resource_config"));
            mHeaderLeftContainer.setBackgroundResource(R.drawable.my_home_round_rect_normal);
            mHeaderRightBtn.setText(ResourceConfig.getString(R.string.user_info_more_text, "my_home_android_resource_config"));
        } else {
            updateFollowBtn(mCurrentUserInfo.followed);
            mHeaderRightBtn.setText(ResourceConfig.getString(R.string.user_info_mail_text, "my_home_android_resource_config"));
        }
    }

    /**
     * Sets both the header button and the toolbar follow button to one of two states. The followed
     * icon keeps its own minimum size, while the plus icon is drawn 8 dp square.
     */
    private void updateFollowBtn(boolean followed) {
        if (followed) {
            mHeaderLeftBtn.setText("已关注");
            Drawable drawable = getResources().getDrawable(R.drawable.my_home_followed);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mHeaderLeftBtn.setCompoundDrawables(drawable, null, null, null);
            mHeaderLeftContainer.setBackgroundResource(R.drawable.my_home_round_rect_normal);
            mHeaderLeftBtn.setTextColor(getResources().getColor(R.color.my_home_button_text_color));

            mToolbarFollowView.setText("已关注");
            mToolbarFollowView.setTextColor(getResources().getColor(R.color.my_home_text_dark_black));
        } else {
            mHeaderLeftBtn.setText("关注");
            mHeaderLeftContainer.setBackgroundResource(R.drawable.my_home_round_rect_highlight);
            Drawable drawable = getResources().getDrawable(R.drawable.my_home_follow_plus);
            drawable.setBounds(0, 0, DensityUtils.dpToPx(HomeAiApp.getContext(), 8), DensityUtils.dpToPx(HomeAiApp.getContext(), 8));
            mHeaderLeftBtn.setCompoundDrawables(drawable, null, null, null);
            mHeaderLeftBtn.setTextColor(getResources().getColor(R.color.my_home_text_dark_black));

            mToolbarFollowView.setText("+ 关注");
            mToolbarFollowView.setTextColor(getResources().getColor(R.color.my_home_text_dark_black));
        }
        mHeaderLeftBtn.setOnClickListener(this);
        mToolbarFollowView.setOnClickListener(this);
    }

    @Override
    public void showErrorView() {
        // The error view replaces both the header and the pager; its button only retries the
        // feeds, with no extra ids.
        mErrorView.setVisibility(View.VISIBLE);
        mAppBarLayout.setVisibility(View.GONE);
        mViewPager.setVisibility(View.GONE);
        mErrorView.setErrorImg(R.drawable.icon_net_error);
        mErrorView.setErrorTv(ResourceConfig.getString(R.string.my_home_error_text, "my_home_android_resource_config"));
        mErrorView.setErrorBtnTv(ResourceConfig.getString(R.string.my_home_error_btn_text, "my_home_android_resource_config"));
        mErrorView.setErrorBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().loadFeeds("", "");
            }
        });
    }

    @Override
    public void hideErrorView() {
        mErrorView.setVisibility(View.GONE);
        mAppBarLayout.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoFeedsView(boolean hasUserScene) {
        // The tab bar is made INVISIBLE rather than GONE so it keeps its space. The offset
        // listener is added here too, because setupTabLayout, which normally adds it, does not run
        // when there are no feeds.
        mTabLayout.setVisibility(View.INVISIBLE);
        mViewPager.setVisibility(View.GONE);
        mAppBarLayout.addOnOffsetChangedListener(this);
        mRootView.findViewById(R.id.no_post_container).setVisibility(View.VISIBLE);

        // The no-post fragment is added only once, found by its class-name tag, and gets the same
        // target user id.
        if (getChildFragmentManager().findFragmentByTag(MyHomeNoPostFragment.class.getName()) == null) {
            MyHomeNoPostFragment fragment = MyHomeNoPostFragment.newInstance();
            Bundle bundle = new Bundle();
            bundle.putString(TARGET_USER_ID, mTargetUserId);
            fragment.setArguments(bundle);
            loadRootFragment(R.id.no_post_container, fragment);
        }
    }

    @Override
    public void updateTabLayout(@NonNull List<FeedsTag> feedsTagList, boolean update) {
        // Content has arrived, so the no-post area is hidden.
        if (mRootView.findViewById(R.id.no_post_container).getVisibility() != View.GONE) {
            mRootView.findViewById(R.id.no_post_container).setVisibility(View.GONE);
            getChildFragmentManager().findFragmentByTag(MyHomeNoPostFragment.class.getName());
        }
        mTabLayout.setVisibility(View.VISIBLE);
        mFeedsTagList = feedsTagList;
        List<String> tagNames = new ArrayList<>();
        // Tags are merged into the existing tabs: new non-empty names append a fragment, and
        // existing names keep their fragment and position, so duplicate names give one tab.
        for (int i = 0; i < feedsTagList.size(); ++i) {
            FeedsTag feedsTag = feedsTagList.get(i);
            tagNames.add(feedsTag.name);
            if (!TextUtils.isEmpty(feedsTag.name) && !mTitles.contains(feedsTag.name)) {
                MyHomeFeedsFragment fragment1 = MyHomeFeedsFragment.newInstance(feedsTag.name, feedsTag.tagId, mTargetUserId, mFromMyHomeActivity, mPageName);
                mFragments.add(fragment1);
                mTitles.add(feedsTag.name);
            }
        }
        if (tagNames.size() > 0) {
            // Tabs whose names are no longer sent are removed, walking backwards so removals do
            // not shift indices still to be visited. For example, [A, B] with new tags [B, C]
            // becomes [A, B, C] and then [B, C]. An empty tag list keeps the current tabs.
            for (int i = mTitles.size() - 1; i >= 0; i--) {
                if (!tagNames.contains(mTitles.get(i))) {
                    mTitles.remove(i);
                    mFragments.remove(i);
                }
            }
        }
        // Freshly published post ids are handed to every feed fragment before they load.
        if (!TextUtils.isEmpty(mPublishPostIds)) {
            for (Fragment fragment1 : mFragments) {
                if (fragment1 instanceof MyHomeFeedsFragment) {
                    ((MyHomeFeedsFragment) fragment1).setPublishPostIds(mPublishPostIds);
                }
            }
        }

        if (mMyHomePageAdapter == null) {
            // The adapter is created on the first call; later calls hand it the merged lists.
            // After the first page offset has been set, every feed fragment is also told whether
            // it is the selected tab.
            mMyHomePageAdapter = new MyHomePageAdapter(getFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(mMyHomePageAdapter);
        } else {
            mMyHomePageAdapter.updateData(mFragments, mTitles);
            try {
                if (!mIsFirst) {
                    for (int i = 0; i < mFragments.size(); i++) {
                        if (mFragments.get(i) instanceof MyHomeFeedsFragment) {
                            if (i == mTabLayout.getSelectedTabPosition()) {
                                ((MyHomeFeedsFragment) mFragments.get(i)).update(true);
                            } else {
                                ((MyHomeFeedsFragment) mFragments.get(i)).update(false);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }

        setupTabLayout();
        // After a publish, the first tab is selected so the new posts are in view.
        if (!TextUtils.isEmpty(mPublishPostIds)) {
            try {
                if (mTabLayout.getTabAt(0) != null) {
                    mTabLayout.getTabAt(0).select();
                }
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
    }

    @Override
    public void updatePageOffset(boolean hasUserScene) {
        // Runs its body only once: it snaps the header to mCollapseOffset so only the Lottie strip
        // of the web container shows.
        if (mIsFirst) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
            if (behavior instanceof AppBarLayout.Behavior) {
                AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                appBarLayoutBehavior.setTopAndBottomOffset(mCollapseOffset);
            }
            mIsFirst = false;
            mAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // After the intro animation ends, the drag animation is loaded for scroll
                    // scrubbing; when there is no home scene it is loaded at once without the
                    // intro.
                    mAnimationView.setAnimation(R.raw.my_home_pull_down_drag);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            mAnimationView.setVisibility(View.VISIBLE);
            if (mHasUserScene) {
                mAnimationView.playAnimation();
            } else {
                mAnimationView.setAnimation(R.raw.my_home_pull_down_drag);
            }
        }
    }

    @Override
    public void updateHasHomeSense(boolean hasUserSence) {
        mHasUserScene = hasUserSence;
    }

    public void updateToolbar(boolean newFollow){
    }

    @Override
    public void hideLoadingView() {
        // Also the point where onRefresh is allowed again, whether or not a dialog was shown.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        mCanRefresh = true;
    }

    @Override
    public void showToast(String message) {
        ToastMaker.makeText(HomeAiApp.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void switchByTagId(String tagId) {
        // Tab positions are found by tag name in mTitles, which follows the tab order. Every
        // matching tag selects its tab and sends one Tab_Switch event.
        if (mFeedsTagList == null)
            return;
        if (mFeedsTagList != null && mFeedsTagList.size() > 0) {
            for (int i = 0; i < mFeedsTagList.size(); i++) {
                if (mFeedsTagList.get(i) != null && mFeedsTagList.get(i).tagId != null && mFeedsTagList.get(i).tagId.equals(tagId)) {
                    int position = mTitles.indexOf(mFeedsTagList.get(i).name);
                    TabLayout.Tab tab = position >= 0 ? mTabLayout.getTabAt(position) : null;
                    if (tab == null) {
                        continue;
                    }
                    // Clearing needTrackPageSelect makes onTabSelected reset it instead of sending
                    // a second event.
                    needTrackPageSelect = false;
                    tab.select();
                    HashMap<String, String> props = new HashMap<>();
                    props.put("is_self", String.valueOf(getPresenter().isSelf()));
                    props.put("tabname", mFeedsTagList.get(i).name);
                    props.put("type", "1");
                    UtPageTracker.trackCustomEvent(mPageName, "Tab_Switch", props);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.action_icon) {
            // Sharing needs profile data that includes share info; without it the tap does
            // nothing.
            if (mCurrentUserInfo != null && mCurrentUserInfo.shareInfo != null) {
                ShareUtils.share(_mActivity, mCurrentUserInfo.shareInfo.title, mCurrentUserInfo.shareInfo.text, mCurrentUserInfo.shareInfo.image, mCurrentUserInfo.shareInfo.url);
                MyHomeTracker.trackShare(mPageName);
            }
        } else if (id == R.id.header_left_container || id == R.id.header_left_btn) {
            //关注按钮
            if (getPresenter().isSelf()) { // 编辑资料
                // The edit-profile URL depends on which kind of page this is; the avatar tap below
                // always uses the own-page URL.
                if (mFromMyHomeActivity) {
                    Nav.from(HomeAiApp.getContext()).toUri(ResourceConfig.getString(R.string.user_info_edit_url_from_activity, "my_home_android_resource_config"));
                } else {
                    Nav.from(HomeAiApp.getContext()).toUri(ResourceConfig.getString(R.string.user_info_edit_url, "my_home_android_resource_config"));
                }
            } else { //关注/取消关注
                if (TextUtils.isEmpty(LoginManager.getInstance().getUserId())) {
                    // When nobody is signed in, the follow decision is handed as a Runnable to
                    // LoginInterceptor for LiquidLogin.
                    LoginInterceptor.getInstance().intercept(LiquidLogin.class).execute(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentUserInfo.followed) {
                                showUnFollowDialog();
                            } else {
                                sendFollowRequest();
                            }
                        }
                    }, null);
                } else {
                    // When signed in and already following, the unfollow dialog opens and the
                    // method returns before trackFollow, so trackFollow runs for a follow request
                    // or after the login hand-off.
                    if (mCurrentUserInfo.followed) {
                        showUnFollowDialog();
                        return;
                    }
                    sendFollowRequest();
                }
                MyHomeTracker.trackFollow(mPageName, mTargetUserId, true);
            }
        } else if (id == R.id.header_right_container || id == R.id.header_right_btn) {
            if (getPresenter().isSelf()) { // 更多
                if (mFromMyHomeActivity) {
                    Nav.from(HomeAiApp.getContext()).toUri(ResourceConfig.getString(R.string.user_info_more_url_from_activity, "my_home_android_resource_config"));
                } else {
                    Nav.from(HomeAiApp.getContext()).toUri(ResourceConfig.getString(R.string.user_info_more_url, "my_home_android_resource_config"));
                }
            } else { //私聊
                if (mFromMyHomeActivity) {
                    // The message URL gets the target user id appended directly.
                    Nav.from(HomeAiApp.getContext()).toUri(ResourceConfig.getString(R.string.user_info_message_url_from_activity, "my_home_android_resource_config") + mTargetUserId);
                } else {
                    Nav.from(HomeAiApp.getContext()).toUri(ResourceConfig.getString(R.string.user_info_message_url, "my_home_android_resource_config") + mTargetUserId);
                }
            }
        } else if (id == R.id.avatar) {
            if (getPresenter().isSelf()) { // 编辑资料
                Nav.from(HomeAiApp.getContext()).toUri(ResourceConfig.getString(R.string.user_info_edit_url, "my_home_android_resource_config"));
            } else {
                // On another user's page, tapping the avatar previews the avatar image currently
                // shown.
                ImagePreviewer.preview(HomeAiApp.getContext(), mAvatar.getImageUrl());
            }
        } else if (id == R.id.navigation_icon) {
            _mActivity.onBackPressed();
        } else if (id == R.id.follow_btn) {
            //关注按钮
            if (mCurrentUserInfo != null) {

                if (TextUtils.isEmpty(LoginManager.getInstance().getUserId())) {
                    LoginInterceptor.getInstance().intercept(LiquidLogin.class).execute(new Runnable() {
                        @Override
                        public void run() {
                            if (mCurrentUserInfo.followed) {
                                showUnFollowDialog();
                            } else {
                                sendFollowRequest();
                            }
                        }
                    }, null);
                } else {
                    if (mCurrentUserInfo.followed) {
                        showUnFollowDialog();
                    } else {
                        sendFollowRequest();
                    }
                }

            }
        }
    }

    /**
     * Serves both follow and unfollow: the request asks for the opposite of the current followed
     * flag, and on success that flag is flipped.
     */
    private void sendFollowRequest() {
        final HomeFollowBusiness followRequest = new HomeFollowBusiness(new MtopCallback() {
            @Override
            public void onMtopSuccess(JSONObject response, AbsProxyRequest request, boolean isCache) {
                mCurrentUserInfo.followed = !mCurrentUserInfo.followed;
                if (_mActivity != null) {
                    // The button and toast update is posted to the UI thread, and skipped when the
                    // fragment has no activity.
                    _mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateFollowBtn(mCurrentUserInfo.followed);
                            if (mCurrentUserInfo.followed) {
                                ToastMaker.makeText(HomeAiApp.getContext(), "关注成功", Toast.LENGTH_SHORT).show();
                            } else {
                                ToastMaker.makeText(HomeAiApp.getContext(), "取消关注成功", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void onMtopFaild(AbsProxyRequest request, JSONObject errorMsg, boolean isCache) {
                // A failure leaves the followed flag as it was and only shows the configured
                // failure text.
                ToastMaker.makeText(HomeAiApp.getContext(), ResourceConfig.getString(R.string.toast_follow_failed, "my_home_android_resource_config"), Toast.LENGTH_SHORT).show();
            }
        });
        followRequest.request(!mCurrentUserInfo.followed, mTargetUserId);
    }

    private BroadcastReceiver mLoginBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            // The intent action must be a LoginAction constant name; the matching constant chooses
            // the case below.
            LoginAction action = LoginAction.valueOf(intent.getAction());
            if (action != null) {
                // only the first LoginAction constant triggers a refresh
                switch (action.ordinal()) {
                    case 0:
                        // Only marks the page for a reload on the next onSupportVisible.
                        mRefreshWhenResume = true;
                        mNeedLoadWebView = true;
                        break;
                    default:
                        break;
                }
            }
        }
    };

    private void registerLoginEvent() {
        LoginManager.getInstance().registerLoginReceiver(mLoginBroadcast);
    }

    @Override
    public void onDestroyView() {
        // Undoes the local receiver registered in onCreateView, and nulls it so it is not
        // unregistered twice.
        if (mRefreshReceiver != null) {
            LocalBroadcastManager.getInstance(HomeAiApp.getContext()).unregisterReceiver(mRefreshReceiver);
            mRefreshReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the web container, drops the login receiver and removes the follower event
        // listener; all three outlive the view and are released only here.
        if (mWebViewContainer != null) {
            mWebViewContainer.clear();
        }
        LoginManager.getInstance().unregisterLoginReceiver(mLoginBroadcast);
        EventCenter.getInstance().removeListener("myhome", "newFollowerRedDotUpdate");

        super.onDestroy();
    }

    private void showUnFollowDialog() {
        final List<BottomMenuDialog.MenuItem> menuItems = getMenuActions();
        BottomMenuDialog mAddDialog = new BottomMenuDialog(getContext(), menuItems);
        mAddDialog.show();
        mAddDialog.setOperateListener(new MoreOperateEventHandler.OperateListener() {
            @Override
            public void onOperate(int position) {
                mAddDialog.dismiss();
                // The position maps back to the list from getMenuActions. Choosing "unfollow"
                // sends the toggle request (the user is following, so it unfollows) and records a
                // follow event with false; "close" only dismisses.
                switch (menuItems.get(position).type) {
                    case "unfollow":
                        sendFollowRequest();
                        MyHomeTracker.trackFollow(mPageName, mTargetUserId, false);
                        break;
                    case "close":
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Builds a fresh two-item list on each call, an unfollow item followed by a cancel item;
     * position order matters to showUnFollowDialog.
     */
    public static List<BottomMenuDialog.MenuItem> getMenuActions() {
        List<BottomMenuDialog.MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new BottomMenuDialog.MenuItem("unfollow", "取消关注", "", ""));
        menuItems.add(new BottomMenuDialog.MenuItem("close",
                HomeAiApp.getContext().getString(R.string.cmy_str_op_cancle),
                "", ""));
        return menuItems;
    }

    /**
     * Stores ids that only refreshDelayed passes on; the refresh run by onSupportVisible does not
     * read them.
     */
    public void setRefreshWhenResume(boolean refresh, String id) {
        mRefreshWhenResume = refresh;
        mDeletePostIds = id;
    }

    public void refreshDelayed(long delay) {
        // Runs after delay ms on the root view's queue: it hides the no-post area, reloads the
        // signed-in user's info and feeds with mDeletePostIds, then clears those ids. Any
        // exception is swallowed.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (mRootView.findViewById(R.id.no_post_container).getVisibility() != View.GONE) {
                        mRootView.findViewById(R.id.no_post_container).setVisibility(View.GONE);
                        getChildFragmentManager().findFragmentByTag(MyHomeNoPostFragment.class.getName());
                    }
                    getPresenter().loadUserInfo(LoginManager.getInstance().getUserId());
                    getPresenter().loadFeeds("", mDeletePostIds);
                    mDeletePostIds = null;
                } catch (Throwable t) {

                }
            }
        }, delay);
    }

    @Override
    public void onTouch(MotionEvent ev) {
        // Masking drops the pointer index bits, so multi-touch variants map to plain actions; only
        // down, up and cancel are forwarded.
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.onTouchDown();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mHandler.onTouchUp();
        }
    }

    @Override
    public void expanded() {
        mAppBarLayout.setExpanded(true, true);
    }

    @Override
    public void collapsed() {
        mAppBarLayout.setExpanded(false, true);
    }

    @Override
    public void setTopAndBottomOffset(int offset) {
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams())
                .getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
            if (appBarLayoutBehavior.getTopAndBottomOffset() == mCollapseOffset) {
                return;
            }
            appBarLayoutBehavior.setTopAndBottomOffset(offset);
        }

        float alpha = Math.abs(mCollapseOffset - offset) / (float) Math.abs(mCollapseOffset);
        alpha = alpha < 0.99f ? (alpha - 0.4f) * 0.9f : alpha;
        alpha = Math.max(0f, alpha);
        mWebViewContainer.setAlpha(alpha);
    }

    @Override
    public void showAnimationView() {
        // A distance of 0 shows the drag animation at its first frame, fully opaque.
        showOrHideAnimationView(true, 0f);
    }
}
