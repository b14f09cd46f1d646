/*
 * Builds the designer's personal page from the view binding and keeps it in step with login and
 * authorisation state. Each time the page may be stale (view created, resume, becoming visible,
 * login events, an auth-info broadcast, error retry), doAuthCheck decides which panels show and
 * which MineViewModel load to start. The LiveData observers set in onViewCreated then fill the
 * panels when results arrive. A StateHub listener drives the coupon hint, and a one-off highlight
 * guide may be shown over the grade panel for eligible new users.
 */
package com.talvario.designermine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.android.designerbusiness.guide.NewbieGuide;
import com.talvario.android.designerbusiness.guide.core.Builder;
import com.talvario.android.designerbusiness.guide.core.Controller;
import com.talvario.android.designerbusiness.guide.model.GuidePage;
import com.talvario.android.designerbusiness.guide.model.HighLight;
import com.talvario.android.designerbusiness.guide.model.RelativeGuide;
import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.android.userauth.util.UserAuthURLUtil;
import com.talvario.android.userauth.util.UserGradeUtil;
import com.talvario.android.userauth.util.UserInfoUtil;
import com.talvario.base.KV;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.designerlogin.utils.SchemeUtil;
import com.talvario.designermine.bean.CommissionOverviewResponse;
import com.talvario.designermine.bean.ExhibitionUserInfo;
import com.talvario.designermine.bean.UserGradeInfoQueryResponse;
import com.talvario.designermine.databinding.LayoutFragmentMineBinding;
import com.talvario.designermine.util.PullNewUtil;
import com.talvario.designermine.util.URLUtil;
import com.talvario.designermine.viewmodel.MineViewModel;
import com.talvario.fluttercontainer.FlutterPageHelper;
import com.talvario.log.DesignerLog;
import com.talvario.popresource.pop.base.BasePopResourceFragment;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.HashMap;

public class MineFragment extends BasePopResourceFragment implements ILoginCallback, StateListener {
    private static final String TAG = "designerMine";
    /**
     * Holds the last commission overview handed to the assets panel.
     */
    private CommissionOverviewResponse mCommissionOverview = null;
    private LayoutFragmentMineBinding mBinding = null;
    /**
     * Running sum of scroll deltas. It equals the current vertical scroll offset as long as
     * scrolling starts from the top.
     */
    private int mDeltaY = 0;
    /**
     * First role of the loaded user, sent with the invite click event. It is reset to empty on
     * logout and when only exhibition info is shown.
     */
    private String mRoleName = "";
    private MineViewModel viewModel;
    /**
     * Set once the welfare guide has been built, so later auth checks on this fragment instance do
     * not build it again.
     */
    private boolean mNewUserGuideShowed = false;
    /**
     * Kept so a back press can dismiss the guide while it is showing.
     */
    private Controller mNewUserGuideController = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackVisibilityPage(this, "Page_designerPersonal", "a2157c.24136108");
        //登录状态变化事件
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(this);
        // Paired with the unregister call in onDestroy. getContext() is usable here because
        // onAttach has already run.
        registerAuthInfoChangedListner();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The ViewModel is obtained here, before onViewCreated subscribes to its LiveData and
        // before any doAuthCheck call uses it.
        viewModel =  new ViewModelProvider(this).get(MineViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = LayoutFragmentMineBinding.inflate(inflater, container, false);
        initView(mBinding.getRoot());
        // Registered per view and removed in onDestroyView, because the coupon callback writes
        // into mBinding.
        registerStateListener();
        return mBinding.getRoot();
    }

    private void initView(View view) {
        //错误重试
        mBinding.loading.setErrorListener(errorView -> {
            DesignerLog.error(TAG, "errorListener onCLick, doAuthCheck");
            doAuthCheck();
        });

        mBinding.userAssetsPanel.setOnClickListener(v -> {
        });
        //非淘客登录 or 淘客登录未授权
        mBinding.userAuthIntroPanel.setOnClickListener((v) -> {
            // Three steps in order: without trust login, log in and then trust. With trust but no
            // authorisation, start the auth flow. Once authorised, open the hub page for the basic
            // profile.
            if (!DesignerLogin.getInstance().isTrustLoginEnabled()) {
                DesignerLogin.getInstance().loginThenTrust(new MineLoginCallback(this));
            } else if (!DesignerUserAuthManager.isUserAuthFinished()) {
                DesignerUserAuthManager.doUserAuth();
            } else {
                //调整hub授权页面
                Nav.from(getContext()).toUri(SchemeUtil.appendTaoLoginTag(UserAuthURLUtil.getHubUrl("basicProfile")));
            }
        });
        mBinding.mineEntryArea.itemHistoryShare.setOnClickListener(v -> {
            Nav.from(getContext()).toUri(SchemeUtil.appendTaoLoginTag("talvario://m.talvario.com/shareHistory"));
        });
        mBinding.mineEntryArea.itemFollowingShops.setOnClickListener(v -> {
            Nav.from(getContext()).toUri("talvario://m.talvario.com/myFollow");
        });
        //我的优惠券
        mBinding.mineEntryArea.itemMyCoupons.setOnClickListener((v) -> {
            FlutterPageHelper.openTransparentPage(getActivity(), "/cardCoupon", null, null);
            // Opening coupons sets the shared coupon value to null, which updateCouponsState
            // treats as nothing new, hiding the tip and the red dot.
            StateHub.getInstance().updateValue("coupon", "coupons_update", null);
        });
        // Reads the current value once at build time, since the listener only reports later
        // changes.
        updateCouponsState(StateHub.getInstance().getValue("coupon", "coupons_update"));

        //我的Works作品
        mBinding.mineEntryArea.itemMyWorks.setOnClickListener(v -> {
            Nav.from(v.getContext()).toUri("talvario://m.talvario.com/myDesignWorks");
        });
        //邀请成长礼
        mBinding.mineEntryArea.pullNewEntry.setOnClickListener(v -> {
            HashMap<String, String> args = new HashMap<>();
            // mRoleName may still be empty if the pro info has not loaded yet.
            args.put("role_type", mRoleName);
            UTUtil.clickEventTrack("Page_designerPersonal", "invitecashbackClick", args);
            // The red dot is cleared and redrawn before any navigation, so it goes away even when
            // the user is sent to authorise instead.
            PullNewUtil.clearRedDot();
            updatePullNewRedDot();
            //邀请页面
            if (DesignerUserAuthManager.isUserAuthFinished()) {
                Nav.from(v.getContext()).toUri(URLUtil.getInviteUrl());
            } else {
                //发起授权流程
                DesignerUserAuthManager.doUserAuth();
            }
        });
        //每日参团
        mBinding.mineEntryArea.dailyGroupEntry.setOnClickListener(v -> {
            // Same gate as the invite entry: an unauthorised user is sent into the auth flow
            // instead of the page.
            if (DesignerUserAuthManager.isUserAuthFinished()) {
               Nav.from(v.getContext()).toUri("https://pages.tmall.com/wow/a/act/tmall/dailygroup/2982/wupr?wh_pid=daily-261020&_force_star_id=3184");
            } else {
                //发起授权流程
                DesignerUserAuthManager.doUserAuth();
            }
        });
        //我的收藏
        mBinding.mineEntryArea.collectionEntry.setOnClickListener(v -> {
            Nav.from(v.getContext()).toUri("talvario://m.talvario.com/collection");
        });
        //优惠推广
        mBinding.mineEntryArea.promotionEntry.setOnClickListener(v -> {
            Nav.from(v.getContext()).toUri("https://pages.tmall.com/wow/a/act/tmall/dailygroup/2982/wupr?wh_pid=daily-264748");
        });
        //家装活动
        mBinding.mineEntryArea.homeActivityEntry.setOnClickListener(v -> {
            Nav.from(v.getContext()).toUri("https://huodong.taobao.com/wow/z/ihome/tp-common/a65JNBphHWj5AWx2XtkK");
        });
        mBinding.mineScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Accumulates signed deltas, so scrolling back up lowers the total. For example, at a
            // density of 3 the threshold is 285 px: at 300 px the toolbar turns white, and at 200
            // px it turns transparent again.
            mDeltaY += (scrollY - oldScrollY);
            if (mDeltaY>=DimensionUtil.dpToPx(95)){
                mBinding.mineToolBar.updateBgColor(Color.parseColor("#FFFFFF"));
            }else if(mDeltaY<DimensionUtil.dpToPx(95)){
                mBinding.mineToolBar.updateBgColor(Color.TRANSPARENT);
            }
        });
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver observer) {
        helper.addObserver2(observer);
    }

    @Override
    public boolean interceptOnBackPressed() {
        // A showing guide takes the back press for itself. Otherwise the base class decides.
        if (mNewUserGuideController != null && mNewUserGuideController.isShowing()) {
            mNewUserGuideController.dismiss();
            return true;
        }
        return super.interceptOnBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes both registrations made in onCreate, so events stop reaching a destroyed
        // fragment.
        unregisterAuthInfoChangedListener();
        DesignerLoginBusiness.getInstance().removeHavanaLoginCallback(this);
    }

    @Override
    public void onDestroyView() {
        // Removed before super while the binding still exists, so a late coupon update cannot
        // touch a torn-down view.
        unregisterStateListener();
        super.onDestroyView();
    }

    @Override
    public String getSpmB() {
        return "24136108";
    }

    /**
     * 登录成功判定
     */
    @Override
    public void onLoginSuccess() {
        DesignerLog.error(TAG, "onLoginSuccess, doAuthCheck");
        doAuthCheck();
    }

    @Override
    public void onLogout() {
        // Clears the role so a later invite click does not report the previous user's role.
        mRoleName = "";
    }

    @Override
    public void onTrustLoginSuccess() {
        // The auth check runs on the main thread 300 ms after trust login reports success.
        MainThreadUtils.runOnMainThreadDelayed(()->{
            DesignerLog.error(TAG, "onTrustLoginSuccess, doAuthCheck");
            doAuthCheck();
        }, 300);
    }

    @Override
    public void onResume() {
        super.onResume();
        DesignerLog.error(TAG, "onResume, doAuthCheck");
        // doAuthCheck runs on every resume as well as from onViewCreated, so one view creation can
        // start its loads twice.
        doAuthCheck();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the loading view in type 0 until a user-info result arrives and hides it.
        onShowLoading();
        //请求用户信息，hub信息
        DesignerLog.error(TAG, "onViewCreated, doAuthCheck");
        doAuthCheck();
        // Observers are tied to the view lifecycle, so results arriving after onDestroyView are
        // not delivered to the released binding.
        viewModel.getUserGradeInfo().observe(getViewLifecycleOwner(), new EventObserver<UserGradeInfoQueryResponse>() {
            @Override
            public void onEvent(UserGradeInfoQueryResponse data) {
                if (data == null) {
                    return;
                }
                mBinding.userGradePanel.setVisibility(View.VISIBLE);
                mBinding.userGradePanel.refresh(data);
            }
        });
        viewModel.getCommissionOverview().observe(getViewLifecycleOwner(), new EventObserver<CommissionOverviewResponse>() {
            @Override
            public void onEvent(CommissionOverviewResponse response) {
                if (response == null) {
                    return;
                }
                doRefreshCommissionPanel(response);
            }
        });
        viewModel.getExhibitionUserInfo().observe(getViewLifecycleOwner(), new EventObserver<ExhibitionUserInfo>() {
            @Override
            public void onEvent(ExhibitionUserInfo info) {
                if (info == null) {
                    // A null exhibition result switches the loading view to type 2 instead of
                    // hiding it. That view's error listener retries through doAuthCheck.
                    mBinding.loading.setVisibility(View.VISIBLE);
                    mBinding.loading.setLoadType(2);
                } else {
                    hideLoading();
                    mBinding.userInfoPanel.refresh(info);
                    // Exhibition info means the user is not authorised: assets and the invite
                    // entry hide, and the auth intro panel offers the next step.
                    mBinding.userAssetsPanel.setVisibility(View.GONE);
                    mBinding.userAuthIntroPanel.setVisibility(View.VISIBLE);
                    mBinding.mineEntryArea.pullNewEntry.setVisibility(View.GONE);
                    mRoleName = "";
                }
            }
        });
        viewModel.getUserProInfo().observe(getViewLifecycleOwner(), new EventObserver<UserProInfoBean>() {
            @Override
            public void onEvent(UserProInfoBean data) {
                if (data == null) {
                    return;
                }
                hideLoading();
                //刷新用户信息
                doRefreshUserInfo(data);
            }
        });
    }

    /**
     * Only three outcomes. With trust login, authorisation is checked asynchronously. Without it
     * but with a valid session, only the commission overview is loaded. With neither, nothing on
     * the page changes.
     */
    private void doAuthCheck() {
        DesignerLog.error(TAG, "doAuthCheck!");
        if (DesignerLogin.getInstance().isTrustLoginEnabled()) {
            DesignerUserAuthManager.checkUserAuthFinished((state) ->
                    MainThreadUtils.runOnMainThread(() -> {
                        if (state) {
                            mBinding.userAssetsPanel.setVisibility(View.VISIBLE);
                            mBinding.userAuthIntroPanel.setVisibility(View.GONE);
                            // Pro info is loaded for every authorised user. Its observer hides the
                            // loading view and fills the user panel.
                            viewModel.loadUserProInfo();
                            if (!DesignerUserAuthManager.isSubAccountInGroup()) {
                                // Grade info is requested only for authorised users outside a group.
                                viewModel.loadUserGradeInfo();
                                // The guide is built one second later. It measures the grade
                                // panel's screen position, which needs the panel laid out first.
                                MainThreadUtils.runOnMainThreadDelayed(()-> {
                                    //显示新人福利引导
                                    initNewUserWelfareGuide();
                                }, 1000);
                            } else {
                                mBinding.userGradePanel.setVisibility(View.GONE);
                            }

                        } else {
                            mBinding.userGradePanel.setVisibility(View.GONE);
                            mBinding.userAssetsPanel.setVisibility(View.GONE);
                            mBinding.userAuthIntroPanel.setVisibility(View.VISIBLE);
                            // Unauthorised users get the lighter exhibition profile, and the auth
                            // prompt may appear.
                            viewModel.loadExhibitionUserInfo();
                            showAuthDialog();
                        }
                    }));

        } else if (DesignerLogin.getInstance().isSessionValid()) {
            // This branch loads no user info, so the loading view stays until another check
            // succeeds.
            mBinding.userGradePanel.setVisibility(View.GONE);
            viewModel.loadCommissionOverview();
        }
    }

    @SuppressLint("DefaultLocale")
    private void doRefreshCommissionPanel(CommissionOverviewResponse commissionOverviewResponse) {
        mCommissionOverview = commissionOverviewResponse;
        mBinding.userAssetsPanel.setCommissionInfo(commissionOverviewResponse);
        // setCommissionInfo must come first, because updateAssetsPanel redraws from the data it
        // holds.
        mBinding.userAssetsPanel.updateAssetsPanel();
    }

    private void showAuthDialog() {
        //授权弹窗
        if (!KV.getInstance("mine").getBoolean("auth_dialog_showed", false)) {
            DesignerUserAuthManager.showAuthAlertDialog();
            KV.getInstance("mine").putBoolean2("auth_dialog_showed", true);
        }
    }

    private void doRefreshUserInfo(UserProInfoBean userProInfoBean) {
        mBinding.userInfoPanel.refresh(userProInfoBean);
        // The edit screens (nick name, avatar) start from the loaded user's info, as MinePresenter keeps it.
        Userinfo.getInstance().setNickName(userProInfoBean.nickName);
        Userinfo.getInstance().setAvatar(userProInfoBean.avatarUrl);
        if (userProInfoBean != null
                && userProInfoBean.roleList != null && userProInfoBean.roleList.size() > 0) {
            // Only the first role is kept. An empty or null role list leaves the previous role in
            // place.
            mRoleName = userProInfoBean.roleList.get(0);
        }
        //拉新奖励入口更新
        if (UserInfoUtil.hasPullNewTag(userProInfoBean)) {
            mBinding.mineEntryArea.pullNewEntry.setVisibility(View.VISIBLE);
            updatePullNewRedDot();
        } else {
            mBinding.mineEntryArea.pullNewEntry.setVisibility(View.GONE);
        }
    }

    private void updatePullNewRedDot() {
        // Visibility follows PullNewUtil on each call, so it also reflects a clear made just
        // before.
        if (PullNewUtil.isShowRedDot()) {
            mBinding.mineEntryArea.pullNewRedDot.setVisibility(View.VISIBLE);
        } else {
            mBinding.mineEntryArea.pullNewRedDot.setVisibility(View.GONE);
        }
    }

    private void registerStateListener() {
        DesignerLog.error(TAG,"registerStateListener");
        // Only the coupon key is registered, so onStateUpdate receives nothing else.
        StateHub.getInstance().addStateListener("coupon", "coupons_update",this);
    }

    private void unregisterStateListener() {
        DesignerLog.error(TAG,"unregisterStateListener");
        StateHub.getInstance().removeStateListener("coupon", "coupons_update", this);
    }


    private void updateCouponsState(Object val) {
        // Any non-null value shows both the tip and the red dot. Null hides both.
        if (val == null) {
            mBinding.mineEntryArea.myCouponsTip.setVisibility(View.GONE);
            mBinding.mineEntryArea.myCouponsRedDot.setVisibility(View.GONE);
        } else {
            mBinding.mineEntryArea.myCouponsTip.setVisibility(View.VISIBLE);
            mBinding.mineEntryArea.myCouponsRedDot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStateUpdate(String s, Object o) {
        //StateHub回调回来
        updateCouponsState(o);
    }

    @Override
    public void removeVisibilityTrackObserver(IVisibilityTrack.IVisibilityTrackObserver observer) {
        helper.removeObserver2(observer);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The helper is told of the change for visibility tracking. Becoming visible again re-runs
        // the auth check.
        helper.onHiddenChanged(hidden);
        if (!hidden) {
            DesignerLog.error(TAG, "onHiddenChanged, doAuthCheck");
            doAuthCheck();
        }
    }

    private void registerAuthInfoChangedListner() {
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mAuthInfoChangedReceiver,
                new IntentFilter("action_auth_info_changed"));
    }

    private void unregisterAuthInfoChangedListener() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mAuthInfoChangedReceiver);
    }

    private final BroadcastReceiver mAuthInfoChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any non-null intent matching the filter triggers a recheck. Whatever doAuthCheck
            // throws is caught and printed, so the receiver never crashes the app.
            if (intent != null) {
                try {
                    DesignerLog.error(TAG, "receive authInfoChanged boradcast, doAuthCheck");
                    doAuthCheck();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void initNewUserWelfareGuide() {
        // Returns early once a guide has been built, because auth checks can run many times.
        if (mNewUserGuideShowed) {
            return;
        }
        UserProInfoBean userProInfoBean = DesignerUserAuthManager.getUserProInfo();
        // Requires both the minimum grade and the new-user award tag. Otherwise it only logs.
        if (UserGradeUtil.isMinGrade(userProInfoBean) && UserInfoUtil.hasNewUserAwardTag(userProInfoBean)) {
            int[] pos = new int[2];
            mBinding.userGradePanel.getLocationOnScreen(pos);
            float left = pos[0];
            float top = pos[1];
            // The highlight starts at the grade panel's on-screen top-left and spans 190 x 100 dp.
            // At a density of 3 with the panel at (30, 600), the rect is (30, 600, 600, 900).
            float right = left + DimensionUtil.dpToPx(190);
            float bottom = top + DimensionUtil.dpToPx(100);
            RectF rectF = new RectF(left, top, right, bottom);
            int radius = DimensionUtil.dpToPx(12);
            int roundDp = DimensionUtil.dpToPx(5);
            RelativeGuide relativeGuide = new RelativeGuide(R.layout.layout_newuser_welfare_mask,
                    Gravity.RIGHT,
                    roundDp) {
                @Override
                protected void adjustMargin(MarginInfo marginInfo, ViewGroup parent, View hightLightView) {
                    // The guide layout is raised by 38 dp from the margin it would otherwise get.
                    marginInfo.topMargin -= DimensionUtil.dpToPx(38);
                }

                @Override
                protected void onLayoutInflated(View view, Controller controller) {
                    super.onLayoutInflated(view, controller);
                    // The mask layout may lack an action view. If it has one, tapping it dismisses
                    // the guide.
                    View action = view.findViewById(R.id.action);
                    if (action != null) {
                        action.setOnClickListener(v -> {
                            controller.dismiss();
                        });
                    }
                }
            };
            GuidePage guidePage = GuidePage.create();
            guidePage.addRectHighlightWithGuide(rectF, HighLight.Shape.ROUND_RECTANGLE, radius, relativeGuide);
            guidePage.setBackgroundColor(Color.parseColor("#99000000"));
            // Touching the dim background does not dismiss the guide. Only the action view or a
            // back press through interceptOnBackPressed does.
            guidePage.setDismissOnTouch(false);
            Builder builder = NewbieGuide.create(this);
            builder.setLabel("newUserWelwareGuide");
            // The builder gets a label and a show count of 1.
            builder.setShowCounts(1);
            builder.addPage(guidePage);
            mNewUserGuideController = builder.build();
            // The flag is set only on this path, so users who failed the check are checked again
            // on the next auth pass.
            mNewUserGuideShowed = true;
        } else {
            DesignerLog.error(TAG, "in initNewUserWelfareGuide, the user is not level 0 or new user task not finished!");
        }
    }

    private void hideLoading() {
        mBinding.loading.setVisibility(View.GONE);
    }

    public void onShowLoading() {
        mBinding.loading.setVisibility(View.VISIBLE);
        mBinding.loading.setLoadType(0);
    }
}
