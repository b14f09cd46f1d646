/*
 * Builds the subscribe button shown in an ITitleView and keeps its favored or unfavored look in
 * step with the server, with local broadcasts and with a shared floating bar popup. getView
 * inflates the layout once, calls initViews to bind child views and wire the click handler, then
 * setStyle("") to pick drawables and colors; it also registers a local receiver, which onDestroy
 * unregisters. A click runs toggleFavor, which calls collectFavor or cancelCollect; their
 * callbacks call setFavored or setUnfavored with animation, while the startup check in
 * checkFavorState applies the state without animation. The favored flag, bonusInfo and the two tip
 * models are shared by the click path, the guide runnables posted on rootView, the tip popups and
 * the receiver.
 */
package com.alibaba.triver.kit.pub.widget.pub;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.common.IRequestListener;
import com.alibaba.triver.kit.api.model.CheckFavorModel;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IFollowProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.SPUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleView;
import com.alibaba.triver.kit.api.widget.action.IFavorAction;
import com.alibaba.triver.kit.favor.FavorOptParam;
import com.alibaba.triver.kit.favor.GetServiceAccountInfoClient;
import com.alibaba.triver.kit.favor.GetServiceAccountInfoParam;
import com.alibaba.triver.kit.favor.GetServiceAccountResult;
import com.alibaba.triver.kit.impl.FavorProxyImpl;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.pub.impl.TBFollowProxyImpl;
import com.alibaba.triver.kit.pub.network.request.favor.BonusInfo;
import com.alibaba.triver.kit.pub.network.request.favor.CheckFavorClientV2;
import com.alibaba.triver.kit.pub.network.request.favor.TaskItem;
import com.alibaba.triver.kit.pub.widget.AliCommonTipPopupWindow;
import com.alibaba.triver.kit.pub.widget.TBCommonTipPopupWindow;
import com.alibaba.triver.kit.utils.KitUtils;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.Map;

/**
 * getView must run before any other method, because it sets context and rootView, and nearly every
 * method here dereferences them. setStyle must also have run before setFavored or setUnfavored,
 * since both read borderDrawables.
 */
public class PubFavorAction extends Action implements IFavorAction {

    /**
     * Action that MyBroadcastReceiver listens for, with extras "appId" and "isFavored". The change
     * broadcasts this class sends use a different action string, so an instance never receives its
     * own change through this filter.
     */
    public static final String BROADCAST_UPDATE_FAVOR = "wml_broadcast_update_favor";

    // subscribe/favor view
    protected View rootView;

    /**
     * Current subscribe state as this view shows it. It stays false until checkFavorState or a
     * click result sets it, and toggleFavor reads it to choose the direction.
     */
    protected boolean favored = false;

    /**
     * Supplies the App for the id, logo, name and start params; most methods call page.getApp()
     * without a null check.
     */
    private Page page;

    private View attentionButton;
    private ImageView logoView;
    private TextView logoNewView;
    private TextView attentionText;
    private View backView;
    private ImageView giftIcon;
    private String theme;
    /**
     * first is the favored background and second the unfavored one, while textColors below is the
     * other way round: first for unfavored text, second for favored text.
     */
    private Pair<Integer, Integer> borderDrawables;
    private Pair<Integer, Integer> textColors;
    /**
     * Set on every getView call and used for resources, broadcasts and toasts.
     */
    private Context context;

    /**
     * Only assigned in the old-content branch of setStyle.
     */
    protected int favorIconRes;

    /**
     * Non-null exactly while registered, so getView registers it once and onDestroy clears it.
     */
    private BroadcastReceiver favorReceiver;
    /**
     * Popups are created on demand; onPause dismisses whichever of them is non-null.
     */
    private AliCommonTipPopupWindow aliTipPopup;
    private TBCommonTipPopupWindow guideTipPopup;
    private TBCommonTipPopupWindow subscribeTipPopup;
    private TBCommonTipPopupWindow cancelTipPopup;

    /**
     * Built by setBonusInfo from the follow task and then merged with server fields by
     * checkFavorState; showGuideTask passes it to the tip popup, where it may still be null.
     */
    protected CheckFavorModel.IsFavoriteTip favoriteTip;
    /**
     * Same pattern as favoriteTip: reward text from setBonusInfo, title and subtitle from
     * checkFavorState; used by both add-favor guide popups.
     */
    protected CheckFavorModel.AddFavoriteTip addFavoriteTip;
    protected BonusInfo bonusInfo;

    private String appId;
    /**
     * Fetched on the first click by fetchServiceAccount and then reused. Whether it is empty is
     * passed to the favor proxy calls as a boolean.
     */
    private String tbUserId;
    /**
     * Non-null once addFloatingViews has run, which stops getView from adding the floating views a
     * second time.
     */
    private TUrlImageView appIconView;
    private TextView appNameText;

    /**
     * Used to look up the sibling PubBonusAction when the favored state is applied without
     * animation.
     */
    private ITitleView titleView;

    /**
     * appId is captured once here and stays null when the page or its app is missing.
     */
    public PubFavorAction(ITitleView titleView, Page page) {
        this.titleView = titleView;
        this.page = page;
        if (page != null && page.getApp() != null) {
            appId = this.page.getApp().getAppId();
        }
    }

    /**
     * Creates an app icon and an app name label, both INVISIBLE, and attaches them to the
     * activity's decor view. When context is not an Activity, or the decor view is not a
     * ViewGroup, the views are created but never attached.
     */
    private void addFloatingViews() {
        if (page == null || page.getApp() == null) {
            return;
        }
        appIconView = new TUrlImageView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        appIconView.setLayoutParams(layoutParams);
        appIconView.setImageUrl(page.getApp().getAppLogo());
        appIconView.setVisibility(View.INVISIBLE);

        appNameText = new TextView(context);
        appNameText.setText(page.getApp().getAppName());
        ViewGroup.LayoutParams appNameParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        appNameText.setLayoutParams(appNameParams);
        appNameText.setTextColor(Color.WHITE);
        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        appNameText.setIncludeFontPadding(false);
        appNameText.setVisibility(View.INVISIBLE);

        // The views are added straight to the decor view, so they sit above the whole window
        // content and not inside the title view.
        if (context instanceof Activity) {
            View decorView = ((Activity) context).getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                ((ViewGroup) decorView).addView(appIconView);
                ((ViewGroup) decorView).addView(appNameText);
            }
        }
    }

    /**
     * When service accounts are disabled, the listener gets onFailure("-1", "-1", null) at once
     * and no request is made; the click handler still toggles in that case. Otherwise the client
     * is built with appId and the page's start params and executed.
     */
    private void fetchServiceAccount(final CommonListener<GetServiceAccountResult, GetServiceAccountResult> listener) {
        boolean islogin = com.alibaba.triver.utils.CommonUtils.isServiceAccountEnabled();
        if (!islogin) {
            if (listener != null) {
                listener.onFailure("-1", "-1", null);
            }
            return;
        }
        GetServiceAccountInfoParam param = new GetServiceAccountInfoParam(appId, page != null ? page.getApp().getStartParams() : null);
        GetServiceAccountInfoClient getIsFavoriteClient = new GetServiceAccountInfoClient(param, listener);
        getIsFavoriteClient.execute();
    }

    /**
     * Records the click, then asks the favor proxy to remove the favorite. On a true result the
     * view animates to unfavored. On false the favored look is re-applied and a failure toast is
     * shown. On a request failure only the toast appears and the state is left unchanged.
     */
    private void cancelCollect() {
        CommonUtils.commitClickEvent(page, "CancelCollect", new Pair<String, String>("miniapp_object_type","index"));
        FavorProxyImpl.removeFavorSkipNotify(page.getApp(),
                !TextUtils.isEmpty(tbUserId), new IRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (aBoolean) {
                            setUnfavored(true);
                            favored = false;
                        } else {
                            setFavored(true);
                            favored = true;
                            // The hint resource is a format string; the subscribe word is filled
                            // into it.
                            showToast(String.format(context.getResources().getString(R.string.triver_unsubscribe_fail_hint),
                                    KitUtils.getPubSubscribeString()));
                        }
                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        showToast(String.format(context.getResources().getString(R.string.triver_unsubscribe_fail_hint),
                                KitUtils.getPubSubscribeString()));
                    }
                });
    }

    /**
     * Mirror of cancelCollect: records the click, asks the proxy to add the favorite, animates to
     * favored on true, and restores the unfavored look with a toast on false or null.
     */
    private void collectFavor() {
        CommonUtils.commitClickEvent(page, "Collect", new Pair<String, String>("miniapp_object_type", "index"));
        FavorProxyImpl.addFavorSkipNotify(page.getApp(),
                com.alibaba.triver.utils.CommonUtils.getFavorParams(context instanceof Activity ? (Activity) context : null, page),
                !TextUtils.isEmpty(tbUserId), new IRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // A null Boolean is treated as failure, which unboxing alone would not
                        // allow.
                        if (aBoolean != null && aBoolean) {
                            setFavored(true);
                            favored = true;
                        } else {
                            setUnfavored(true);
                            favored = false;
                            showToast(String.format(context.getResources().getString(R.string.triver_subscribe_fail_hint),
                                    KitUtils.getPubSubscribeString()));
                        }

                    }

                    @Override
                    public void onFailure(String s, String s1) {
                        showToast(String.format(context.getResources().getString(R.string.triver_subscribe_fail_hint),
                                KitUtils.getPubSubscribeString()));
                    }
                });
    }

    /**
     * The direction comes from the local flag, so a click on a view that still shows a stale state
     * sends the matching add or remove request.
     */
    private void toggleFavor() {
        if (favored) {
            cancelCollect();
        } else {
            collectFavor();
        }
    }

    /**
     * Needs rootView to be inflated. Binds the child views, sets the initial label, picks the logo
     * variant and wires the click handler. It then either checks the server state (logged in) or
     * schedules the guide check after 2000 ms (not logged in), and finally prefetches app info.
     */
    public void initViews() {
        logoView = (ImageView) rootView.findViewById(R.id.attentionLogo);
        logoNewView = (TextView) rootView.findViewById(R.id.attentionLogoNew);
        attentionText = (TextView) rootView.findViewById(R.id.attentionTxt);
        attentionButton = rootView.findViewById(R.id.attentionBnt);
        backView = rootView.findViewById(R.id.favorBackView);
        giftIcon = (ImageView) rootView.findViewById(R.id.favorGiftIcon);
        attentionText.setText(KitUtils.getPubSubscribeString());

        // Exactly one of the two logo views is visible; hideLogo and showLogo follow the same
        // flag.
        if (KitUtils.isNewContentEnabled()) {
            logoView.setVisibility(View.GONE);
            logoNewView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            logoNewView.setVisibility(View.GONE);
        }

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no app id a click does nothing, not even the debounce below.
                if (TextUtils.isEmpty(page.getApp().getAppId())) {
                    return;
                }
                // Debounce: the view is disabled for 1000 ms, so a double tap inside one second
                // triggers one toggle. Re-enabling is time-based, so a request slower than a
                // second can still overlap a second click.
                rootView.setEnabled(false);
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        rootView.setEnabled(true);
                    }
                }, 1000);
                // Once tbUserId is known, later clicks skip the account lookup.
                if (!TextUtils.isEmpty(tbUserId)) {
                    toggleFavor();
                } else {
                    fetchServiceAccount(new CommonListener<GetServiceAccountResult, GetServiceAccountResult>() {
                        @Override
                        public void onSuccess(GetServiceAccountResult getServiceAccountResult) {
                            // A null result leaves tbUserId empty, but the toggle still runs.
                            if (getServiceAccountResult != null) {
                                tbUserId = getServiceAccountResult.getTbUserId();
                            }
                            toggleFavor();
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg, GetServiceAccountResult t) {
                            // A failed or disabled lookup still toggles, with an empty tbUserId,
                            // so the proxy gets false for the account flag.
                            toggleFavor();
                        }
                    });
                }
            }
        });

        // The login check needs the wrapped App; a non-wrapper app gives null here.
        App app = page.getApp() instanceof TriverAppWrapper ? ((TriverAppWrapper) page.getApp()).getApp() : null;
        // checkFavorState schedules its own guide check when the result is unfavored or the
        // request fails, so only the logged-out branch posts one here.
        if(RVProxy.get(RVAccountService.class).isLogin(app)) {
            checkFavorState();
        } else {
            //延迟引导任务
            postGuideCheck(2000);
        }
        prefetchAppInfo();
    }

    /**
     * Runs on the network executor, and only for a non-null, valid app id whose info is not cached
     * yet.
     */
    private void prefetchAppInfo() {
        if (appId != null && CommonUtils.isValidAppId(appId) && !CommonUtils.isAppInfoCached(context, appId)) {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.NETWORK).execute(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.preloadAppInfo(context, appId);
                }
            });
        }
    }

    /**
     * Runs when the favored pulse on backView ends. It pushes the status to the follow proxy,
     * sends the global refresh broadcast and shows the add-favor tip.
     */
    public void onFavoredShown() {
        updateFollowStatus(true);
        sendMyTaobaoRefresh();
        showAddFavorTip();
    }

    /**
     * Runs when the unfavored pulse ends. It reports the status, sends the refresh broadcast and
     * shows the add-favor guide popup in mode 3 with addFavoriteTip.
     */
    public void onUnfavoredShown() {
        updateFollowStatus(false);
        sendMyTaobaoRefresh();
        subscribeTipPopup = new TBCommonTipPopupWindow(rootView.getContext(), page.getApp(), 3);
        subscribeTipPopup.showAddFavorGuide(rootView, addFavoriteTip);
    }

    /**
     * True when any non-null task of type "follow" has status 0 or 1. For example, [share/0,
     * follow/2] gives false and [follow/1] gives true. A null bonusInfo or an empty list gives
     * false.
     */
    public boolean hasFollowTask() {
        if (bonusInfo != null && bonusInfo.getTaskList() != null && !bonusInfo.getTaskList().isEmpty()) {
            for (TaskItem item : bonusInfo.getTaskList()) {
                if (item != null && TextUtils.equals("follow", item.getTaskType())) {
                    if (item.getStatus() == 0 || item.getStatus() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public boolean isFavored() {
        return favored;
    }

    /**
     * Without animation it applies the favored look at once, reports to the follow proxy, hides
     * the gift icon and asks PubBonusAction to hide its completed entry. With animation it runs
     * two sets, persists the state, notifies the shared floating bar and sends a local change
     * broadcast. onFavoredShown runs only on the animated path.
     */
    public void setFavored(final boolean showAnim) {
        // Set before any animation starts, so a click during the 600 ms animation already sees the
        // new state.
        favored = true;
        if (!showAnim) {
            updateFollowStatus(favored);
            backView.setBackgroundResource(borderDrawables.first);
            hideLogo();
            setFavoredText();
            if (textColors != null) {
                attentionText.setTextColor(rootView.getResources().getColor(textColors.second));
                if (KitUtils.isNewContentEnabled()) {
                    logoNewView.setTextColor(rootView.getResources().getColor(textColors.second));
                }
            }
            giftIcon.setVisibility(View.GONE);
            PubBonusAction pubBonusAction = titleView.getAction(PubBonusAction.class);
            if(pubBonusAction != null) {
                pubBonusAction.hideCompletedFollowEntry();
            }
        } else {
            // Phase one for the button: alpha 1 to 0 and scale 1 to 0.6, all three together over
            // 200 ms.
            AnimatorSet animatorSetFavored = new AnimatorSet();
            final ObjectAnimator attentionButtonFadeOut = ObjectAnimator.ofFloat(attentionButton, "alpha", 1.0f, 0.0f);
            attentionButtonFadeOut.setDuration(200);
            final ObjectAnimator attentionButtonScaleDownX = ObjectAnimator.ofFloat(attentionButton, "scaleX", 1.0f, 0.6f);
            attentionButtonScaleDownX.setDuration(200);
            final ObjectAnimator attentionButtonScaleDownY = ObjectAnimator.ofFloat(attentionButton, "scaleY", 1.0f, 0.6f);
            attentionButtonScaleDownY.setDuration(200);
            animatorSetFavored.play(attentionButtonFadeOut);
            animatorSetFavored.play(attentionButtonScaleDownX);
            animatorSetFavored.play(attentionButtonScaleDownY);
            animatorSetFavored.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorSetFavored.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The favored state is persisted only once the button is fully shrunk. The
                    // non-animated path does not persist it.
                    if (page != null) {
                        CommonUtils.setFavorState(page.getApp(), true);
                    }
                    backView.setBackgroundResource(borderDrawables.first);
                    hideLogo();
                    setFavoredText();
                    if (textColors != null) {
                        attentionText.setTextColor(rootView.getResources().getColor(textColors.second));
                        if (KitUtils.isNewContentEnabled()) {
                            logoNewView.setTextColor(rootView.getResources().getColor(textColors.second));
                        }
                    }
                    giftIcon.setVisibility(View.GONE);
                    // Phase two starts after the look swap. Fade-in runs for 100 ms, while each
                    // scale axis goes 0.6 to 1.2, 1.2 to 1.02, 1.02 to 1.04 and 1.04 to 1.0, each
                    // step 100 ms and chained with after(). That is 400 ms, so the button finishes
                    // 200 + 400 = 600 ms after the click result.
                    AnimatorSet animatorSetFavored = new AnimatorSet();
                    final ObjectAnimator attentionButtonFadeIn = ObjectAnimator.ofFloat(attentionButton, "alpha", 0.0f, 1.0f);
                    attentionButtonFadeIn.setDuration(100);
                    final ObjectAnimator attentionButtonScaleUpX = ObjectAnimator.ofFloat(attentionButton, "scaleX", 0.6f, 1.2f);
                    attentionButtonScaleUpX.setDuration(100);
                    final ObjectAnimator attentionButtonScaleUpY = ObjectAnimator.ofFloat(attentionButton, "scaleY", 0.6f, 1.2f);
                    attentionButtonScaleUpY.setDuration(100);
                    final ObjectAnimator attentionButtonBackNormalX = ObjectAnimator.ofFloat(attentionButton, "scaleX", 1.2f, 1.02f);
                    attentionButtonBackNormalX.setDuration(100);
                    final ObjectAnimator attentionButtonBackNormalY = ObjectAnimator.ofFloat(attentionButton, "scaleY", 1.2f, 1.02f);
                    attentionButtonBackNormalY.setDuration(100);
                    final ObjectAnimator attentionButtonBackNormal2X = ObjectAnimator.ofFloat(attentionButton, "scaleX", 1.02f, 1.04f);
                    attentionButtonBackNormal2X.setDuration(100);
                    final ObjectAnimator attentionButtonBackNormal2Y = ObjectAnimator.ofFloat(attentionButton, "scaleY", 1.02f, 1.04f);
                    attentionButtonBackNormal2Y.setDuration(100);
                    final ObjectAnimator attentionButtonBackNormal3X = ObjectAnimator.ofFloat(attentionButton, "scaleX", 1.04f, 1.0f);
                    attentionButtonBackNormal3X.setDuration(100);
                    final ObjectAnimator attentionButtonBackNormal3Y = ObjectAnimator.ofFloat(attentionButton, "scaleY", 1.04f, 1.0f);
                    attentionButtonBackNormal3Y.setDuration(100);
                    animatorSetFavored.play(attentionButtonFadeIn);
                    animatorSetFavored.play(attentionButtonScaleUpX);
                    animatorSetFavored.play(attentionButtonScaleUpY);
                    animatorSetFavored.play(attentionButtonBackNormalX).after(attentionButtonScaleUpX);
                    animatorSetFavored.play(attentionButtonBackNormalY).after(attentionButtonScaleUpY);
                    animatorSetFavored.play(attentionButtonBackNormal2X).after(attentionButtonBackNormalX);
                    animatorSetFavored.play(attentionButtonBackNormal2Y).after(attentionButtonBackNormalY);
                    animatorSetFavored.play(attentionButtonBackNormal3X).after(attentionButtonBackNormal2X);
                    animatorSetFavored.play(attentionButtonBackNormal3Y).after(attentionButtonBackNormal2Y);
                    animatorSetFavored.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSetFavored.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSetFavored.start();


            // Background pulse running alongside the button. Alpha goes 1 to 0.5 in 200 ms, then
            // back in 100 ms. Scale goes 1 to 0.8 in 200 ms, then through 1.2, 1.02, 1.04 and 1.0
            // at 100 ms each, ending at 600 ms, the same moment as the button.
            AnimatorSet animatorSetFavoredBack = new AnimatorSet();
            final ObjectAnimator backViewScaleDownStart = ObjectAnimator.ofFloat(backView, "alpha", 1.0f, 0.5f);
            backViewScaleDownStart.setDuration(200);
            final ObjectAnimator backViewScaleDownStart2 = ObjectAnimator.ofFloat(backView, "alpha", 0.5f, 1.0f);
            backViewScaleDownStart2.setDuration(100);
            final ObjectAnimator backViewScaleDownStartX = ObjectAnimator.ofFloat(backView, "scaleX", 1.0f, 0.8f);
            backViewScaleDownStartX.setDuration(200);
            final ObjectAnimator backViewScaleDownStartY = ObjectAnimator.ofFloat(backView, "scaleY", 1.0f, 0.8f);
            backViewScaleDownStartY.setDuration(200);
            final ObjectAnimator backViewGoBackX = ObjectAnimator.ofFloat(backView, "scaleX", 0.8f, 1.2f);
            backViewGoBackX.setDuration(100);
            final ObjectAnimator backViewGoBackY = ObjectAnimator.ofFloat(backView, "scaleY", 0.8f, 1.2f);
            backViewGoBackY.setDuration(100);
            final ObjectAnimator backViewGoBacker1X = ObjectAnimator.ofFloat(backView, "scaleX", 1.2f, 1.02f);
            backViewGoBacker1X.setDuration(100);
            final ObjectAnimator backViewGoBacker1Y = ObjectAnimator.ofFloat(backView, "scaleY", 1.2f, 1.02f);
            backViewGoBacker1Y.setDuration(100);
            final ObjectAnimator backViewGoBacker2X = ObjectAnimator.ofFloat(backView, "scaleX", 1.02f, 1.04f);
            backViewGoBacker2X.setDuration(100);
            final ObjectAnimator backViewGoBacker2Y = ObjectAnimator.ofFloat(backView, "scaleY", 1.02f, 1.04f);
            backViewGoBacker2Y.setDuration(100);
            final ObjectAnimator backViewGoBacker3X = ObjectAnimator.ofFloat(backView, "scaleX", 1.04f, 1.0f);
            backViewGoBacker3X.setDuration(100);
            final ObjectAnimator backViewGoBacker3Y = ObjectAnimator.ofFloat(backView, "scaleY", 1.04f, 1.0f);
            backViewGoBacker3Y.setDuration(100);
            animatorSetFavoredBack.play(backViewScaleDownStart);
            animatorSetFavoredBack.play(backViewScaleDownStart2).after(backViewScaleDownStart);
            animatorSetFavoredBack.play(backViewScaleDownStartX);
            animatorSetFavoredBack.play(backViewScaleDownStartY);
            animatorSetFavoredBack.play(backViewGoBackX).after(backViewScaleDownStartX);
            animatorSetFavoredBack.play(backViewGoBackY).after(backViewScaleDownStartY);
            animatorSetFavoredBack.play(backViewGoBacker1X).after(backViewGoBackX);
            animatorSetFavoredBack.play(backViewGoBacker1Y).after(backViewGoBackY);
            animatorSetFavoredBack.play(backViewGoBacker2X).after(backViewGoBacker1X);
            animatorSetFavoredBack.play(backViewGoBacker2Y).after(backViewGoBacker1Y);
            animatorSetFavoredBack.play(backViewGoBacker3X).after(backViewGoBacker2X);
            animatorSetFavoredBack.play(backViewGoBacker3Y).after(backViewGoBacker2Y);
            animatorSetFavoredBack.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorSetFavoredBack.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // The tips are shown only after the full 600 ms pulse, once the view has
                    // settled.
                    onFavoredShown();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSetFavoredBack.start();

            // favorBarPopupWindow is a static field shared across instances. It is told about the
            // success and dismissed 2000 ms later if it is still showing; the null check is
            // repeated because the field can change during the delay.
            if (TBFollowProxyImpl.favorBarPopupWindow != null) {
                TBFollowProxyImpl.favorBarPopupWindow.onFavorSucceeded();
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (TBFollowProxyImpl.favorBarPopupWindow != null
                                && TBFollowProxyImpl.favorBarPopupWindow.isShowing()) {
                            TBFollowProxyImpl.favorBarPopupWindow.dismiss();
                        }
                    }
                }, 2000);
            }

            // This broadcast uses a different action from BROADCAST_UPDATE_FAVOR, so it does not
            // reach MyBroadcastReceiver.
            Intent intent = new Intent("triver_pub_user_change_favor_broadcast_action");
            intent.putExtra("appId", appId);
            intent.putExtra("isFavored", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * Any exception from getting the follow proxy or updating it is logged and swallowed, so the
     * view update goes on regardless.
     */
    private void updateFollowStatus(boolean favoredStatus) {
        try {
            IFollowProxy followProxy = RVProxy.get(IFollowProxy.class);
            followProxy.updateFavorStatus(page.getApp(), favoredStatus);
        } catch (Exception e) {
            RVLogger.e("PubFavorAction", "updateFollowProxy: ", e);
        }
    }

    /**
     * Without animation it reports the status, may show the gift icon, and applies the unfavored
     * border, logo, label and colors. With animation it runs a shorter shrink-and-restore than
     * setFavored, sets a persisted cancel flag, notifies the shared floating bar and sends a local
     * change broadcast.
     */
    public void setUnfavored(boolean showAnim) {
        favored = false;
        if (!showAnim) {
            updateFollowStatus(favored);
            // The gift icon appears only while a follow task is open and the guide has already
            // been counted at least favorGuideShowTimes times for this app. The default is 1, and
            // an unparsable or missing value keeps 1. With a value of "2", a stored count of 2
            // shows the icon and a count of 1 does not.
            if (hasFollowTask()) {
                int count = 1;
                IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
                if (configProxy != null) {
                    Map<String, String> configs = configProxy.getConfigsByGroup("group_windmill_common");
                    if (configs != null) {
                        try {
                            count = Integer.parseInt(configs.get("favorGuideShowTimes"));
                        } catch (Exception e) {
                        }
                    }
                }

                // The same per-app counter that guideCheckTask increments.
                int showTimes = SPUtils.getInt("pubArea_enter_times" + page.getApp().getAppId(), 0);
                if (showTimes >= count) {
                    if (!favored) {
                        giftIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
            backView.setBackgroundResource(borderDrawables.second);
            showLogo();
            setUnfavoredText();
            if (textColors != null) {
                attentionText.setTextColor(rootView.getResources().getColor(textColors.first));
                if (KitUtils.isNewContentEnabled()) {
                    logoNewView.setTextColor(rootView.getResources().getColor(textColors.first));
                }
            }
        } else {
            // Phase one: alpha 1 to 0 and scale 1 to 0.6 together in 100 ms, half as long as the
            // favored version.
            AnimatorSet animatorSetFavored = new AnimatorSet();
            final ObjectAnimator attentionButtonFadeOut = ObjectAnimator.ofFloat(attentionButton, "alpha", 1.0f, 0.0f);
            attentionButtonFadeOut.setDuration(100);
            final ObjectAnimator attentionButtonScaleDownX = ObjectAnimator.ofFloat(attentionButton, "scaleX", 1.0f, 0.6f);
            attentionButtonScaleDownX.setDuration(100);
            final ObjectAnimator attentionButtonScaleDownY = ObjectAnimator.ofFloat(attentionButton, "scaleY", 1.0f, 0.6f);
            attentionButtonScaleDownY.setDuration(100);
            animatorSetFavored.play(attentionButtonFadeOut);
            animatorSetFavored.play(attentionButtonScaleDownX);
            animatorSetFavored.play(attentionButtonScaleDownY);
            animatorSetFavored.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorSetFavored.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    if (page != null) {
                        CommonUtils.setFavorState(page.getApp(), false);
                    }
                    backView.setBackgroundResource(borderDrawables.second);
                    showLogo();
                    setUnfavoredText();
                    if (textColors != null) {
                        attentionText.setTextColor(rootView.getResources().getColor(textColors.first));
                        if (KitUtils.isNewContentEnabled()) {
                            logoNewView.setTextColor(rootView.getResources().getColor(textColors.first));
                        }
                    }
                    // Phase two fades in and scales 0.6 to 1.0 over 200 ms, with no overshoot, so
                    // the button is back at 300 ms.
                    AnimatorSet animatorSetFavored = new AnimatorSet();
                    final ObjectAnimator attentionButtonFadeIn = ObjectAnimator.ofFloat(attentionButton, "alpha", 0.0f, 1.0f);
                    attentionButtonFadeIn.setDuration(200);
                    final ObjectAnimator attentionButtonScaleUpX = ObjectAnimator.ofFloat(attentionButton, "scaleX", 0.6f, 1.0f);
                    attentionButtonScaleUpX.setDuration(200);
                    final ObjectAnimator attentionButtonScaleUpY = ObjectAnimator.ofFloat(attentionButton, "scaleY", 0.6f, 1.0f);
                    attentionButtonScaleUpY.setDuration(200);
                    animatorSetFavored.play(attentionButtonFadeIn);
                    animatorSetFavored.play(attentionButtonScaleUpX);
                    animatorSetFavored.play(attentionButtonScaleUpY);
                    animatorSetFavored.setInterpolator(new AccelerateDecelerateInterpolator());
                    animatorSetFavored.start();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSetFavored.start();

            // Alpha goes 1 to 0.5 in 150 ms and back in 100 ms; scale goes 1 to 0.8 in 150 ms and
            // back to 1.0 in 100 ms. Both end at 250 ms, which is when onUnfavoredShown runs.
            AnimatorSet animatorSetFavoredBack = new AnimatorSet();
            final ObjectAnimator backViewScaleDownStart = ObjectAnimator.ofFloat(backView, "alpha", 1.0f, 0.5f);
            backViewScaleDownStart.setDuration(150);
            final ObjectAnimator backViewScaleDownStart2 = ObjectAnimator.ofFloat(backView, "alpha", 0.5f, 1.0f);
            backViewScaleDownStart2.setDuration(100);
            final ObjectAnimator backViewScaleDownStartX = ObjectAnimator.ofFloat(backView, "scaleX", 1.0f, 0.8f);
            backViewScaleDownStartX.setDuration(150);
            final ObjectAnimator backViewScaleDownStartY = ObjectAnimator.ofFloat(backView, "scaleY", 1.0f, 0.8f);
            backViewScaleDownStartY.setDuration(150);
            final ObjectAnimator backViewGoBackX = ObjectAnimator.ofFloat(backView, "scaleX", 0.8f, 1.0f);
            backViewGoBackX.setDuration(100);
            final ObjectAnimator backViewGoBackY = ObjectAnimator.ofFloat(backView, "scaleY", 0.8f, 1.0f);
            backViewGoBackY.setDuration(100);
            animatorSetFavoredBack.play(backViewScaleDownStart);
            animatorSetFavoredBack.play(backViewScaleDownStart2).after(backViewScaleDownStart);
            animatorSetFavoredBack.play(backViewScaleDownStartX);
            animatorSetFavoredBack.play(backViewScaleDownStartY);
            animatorSetFavoredBack.play(backViewGoBackX).after(backViewScaleDownStartX);
            animatorSetFavoredBack.play(backViewGoBackY).after(backViewScaleDownStartY);
            animatorSetFavoredBack.setInterpolator(new AccelerateDecelerateInterpolator());

            animatorSetFavoredBack.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    onUnfavoredShown();
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animatorSetFavoredBack.start();

            // Written only on the animated path, so an unfavored result from the startup check
            // does not set it.
            SPUtils.putBoolean("pubArea_favor_cancel", true);

            if (TBFollowProxyImpl.favorBarPopupWindow != null) {
                TBFollowProxyImpl.favorBarPopupWindow.onUnfavorSucceeded();
            }

            Intent intent = new Intent("triver_pub_user_change_favor_broadcast_action");
            intent.putExtra("appId", appId);
            intent.putExtra("isFavored", false);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

    }

    /**
     * Hides whichever logo variant initViews made visible; the flag must not change between the
     * two calls, or the other view stays shown.
     */
    private void hideLogo() {
        if (KitUtils.isNewContentEnabled()) {
            logoNewView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    private void showLogo() {
        if (KitUtils.isNewContentEnabled()) {
            logoNewView.setVisibility(View.VISIBLE);
        } else {
            logoView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mode 2 is used while a follow task is open and mode 1 otherwise. Both popups get the bonus
     * info, the account id and addFavoriteTip.
     */
    private void showAddFavorTip() {
        if (hasFollowTask()) {
            guideTipPopup = new TBCommonTipPopupWindow(rootView.getContext(), page.getApp(), 2);
            guideTipPopup.setBonusInfo(bonusInfo);
            guideTipPopup.setPubAccountId(tbUserId);
            guideTipPopup.showAddFavorGuide(rootView, addFavoriteTip);
        } else {
            guideTipPopup = new TBCommonTipPopupWindow(rootView.getContext(), page.getApp(), 1);
            guideTipPopup.setBonusInfo(bonusInfo);
            guideTipPopup.setPubAccountId(tbUserId);
            guideTipPopup.showAddFavorGuide(rootView, addFavoriteTip);
        }
    }

    /**
     * Sent through context.sendBroadcast, a global broadcast and not a local one, and skipped when
     * context is null.
     */
    private void sendMyTaobaoRefresh() {
        Intent intent = new Intent("MyTaobao_Page_Refresh");
        if (context != null) {
            context.sendBroadcast(intent);
        }
    }

    /**
     * The favored label is the subscribe word with the fixed character 已 in front of it;
     * setUnfavoredText removes the prefix again.
     */
    private void setFavoredText() {
        attentionText.setText("已" + KitUtils.getPubSubscribeString());
    }

    private void setUnfavoredText() {
        attentionText.setText(KitUtils.getPubSubscribeString());
    }

    /**
     * Stores the info and rebuilds both tip models from the first "follow" task, replacing earlier
     * ones. If this runs after checkFavorState, the server's guideTip, title and subTitle are
     * lost. If it runs before, checkFavorState merges into these objects. With no follow task the
     * tips are left as they were.
     */
    public void setBonusInfo(BonusInfo info) {
        this.bonusInfo = info;
        if (bonusInfo != null && bonusInfo.getTaskList() != null && !bonusInfo.getTaskList().isEmpty()) {
            if (bonusInfo.getTaskList().size() > 0) {
                TaskItem taskItem = null;
                for (TaskItem item : bonusInfo.getTaskList()) {
                    if (item != null && TextUtils.equals(item.getTaskType(), "follow")) {
                        taskItem = item;
                        break;
                    }
                }
                if (taskItem == null) {
                    return;
                }
                favoriteTip = new CheckFavorModel.IsFavoriteTip();
                favoriteTip.taskTip = taskItem.getTaskTip();

                addFavoriteTip = new CheckFavorModel.AddFavoriteTip();
                addFavoriteTip.rewardText = taskItem.getSuccessTaskTip();
            }
        }
    }

    /**
     * Per-app guide counter. The limit is favorGuideShowTimes, default 3, and a parse failure
     * gives 3. At or above the limit it does nothing; otherwise it bumps the counter and, when
     * unfavored, posts showGuideTask after 2000 ms. With a limit of 3 and a stored count of 2, the
     * count becomes 3 and the guide shows, and later runs return early.
     */
    private Runnable guideCheckTask = new Runnable() {
        @Override
        public void run() {
            int count = 3;
            IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
            if (configProxy != null) {
                Map<String, String> configs = configProxy.getConfigsByGroup("group_windmill_common");
                if (configs != null) {
                    try {
                        count = Integer.parseInt(configs.get("favorGuideShowTimes"));
                    } catch (Exception e) {
                        count = 3;
                    }
                }
            }
            int showTimes = SPUtils.getInt("pubArea_enter_times" + page.getApp().getAppId(), 0);
            if (showTimes >= count) {
                return;
            }
            // A favored visit also uses up one of the allowed counts, even though no guide is
            // shown.
            if (favored) {
                showTimes++;
                SPUtils.putInt("pubArea_enter_times" + page.getApp().getAppId(), showTimes);
            } else {
                showTimes++;
                SPUtils.putInt("pubArea_enter_times" + page.getApp().getAppId(), showTimes);
                rootView.postDelayed(showGuideTask, 2000);
            }
        }
    };

    /**
     * Shows the favor tip anchored on backView, using the current favoriteTip, which may be null
     * if no bonus info or server tip arrived.
     */
    private Runnable showGuideTask = new Runnable() {
        @Override
        public void run() {
            aliTipPopup = new AliCommonTipPopupWindow(rootView.getContext(), page.getApp(), 9999);
            aliTipPopup.setTaskMode(false);
            aliTipPopup.showFavorTip(backView, favoriteTip);
        }
    };

    /**
     * Each call posts another run, so several checks can be queued; onPause removes all pending
     * ones. initViews posts with 2000 ms and checkFavorState with 500 ms.
     */
    public void postGuideCheck(int delayMillis) {
        rootView.postDelayed(guideCheckTask, delayMillis);
    }

    /**
     * Places a short toast just below the title view's parent. The y offset is the parent's global
     * bottom minus the window's visible top; for example, a bottom of 200 px and a top of 60 px
     * give an offset of 140 px from the top. The toast gets a custom background and white text.
     */
    private void showToast(String text) {
        Rect rect = new Rect();
        if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).getGlobalVisibleRect(rect);
        }
        Rect viewRect = new Rect();
        if (rootView.getContext() instanceof Activity) {
            ((Activity) rootView.getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(viewRect);
        }
        // Stays 0 when the context is not an Activity, so the offset is then the full parent
        // bottom.
        int statusBarH = viewRect.top;

        if (rootView.getContext() != null) {
            Toast toast = Toast.makeText(rootView.getContext().getApplicationContext(), text, Toast.LENGTH_SHORT);
            Point point = new Point();
            ((WindowManager) toast.getView().getContext().getApplicationContext().getSystemService(
                    Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
            toast.getView().setBackgroundResource(R.drawable.triverl_view_pub_favor_toast);
            // The message view lookup and cast can fail on some toast layouts; the error is logged
            // and the toast is still shown.
            try {
                ((TextView) toast.getView().findViewById(android.R.id.message)).setTextColor(0xffffffff);
            } catch (Exception e) {
                RVLogger.e("PubFavorAction", "toast: ", e);
            }
            toast.setGravity(Gravity.TOP, 0, rect.bottom - statusBarH);
            toast.show();
        }

    }

    /**
     * Asks the server whether the app is favored, merges any tip fields, then applies the state
     * without animation. An unfavored result or a failure schedules the guide check after 500 ms.
     * It returns early when the app id is empty.
     */
    public void checkFavorState() {
        if (TextUtils.isEmpty(page.getApp().getAppId())) {
            return;
        }
        FavorOptParam param = new FavorOptParam(page.getApp().getAppId(), page.getApp().getStartParams());
        CheckFavorClientV2 checkFavorClient = new CheckFavorClientV2(param, new CommonListener<CheckFavorModel, CheckFavorModel>() {
            @Override
            public void onSuccess(CheckFavorModel checkFavorModel) {
                // Only guideTip is copied into an existing favoriteTip, which keeps the taskTip
                // set by setBonusInfo.
                if (checkFavorModel.getIsFavTip() != null) {
                    if (favoriteTip != null) {
                        favoriteTip.guideTip = checkFavorModel.getIsFavTip().guideTip;
                    } else {
                        favoriteTip = checkFavorModel.getIsFavTip();
                    }
                }

                // Only title and subTitle are copied into an existing addFavoriteTip, which keeps
                // the rewardText from setBonusInfo.
                if (checkFavorModel.getAddFavoriteTip() != null) {
                    if (addFavoriteTip != null) {
                        addFavoriteTip.title = checkFavorModel.getAddFavoriteTip().title;
                        addFavoriteTip.subTitle = checkFavorModel.getAddFavoriteTip().subTitle;
                    } else {
                        addFavoriteTip = checkFavorModel.getAddFavoriteTip();
                    }
                }

                // The startup result uses the non-animated setters, so no change broadcast is sent
                // and onFavoredShown is not called.
                if (checkFavorModel.result) {
                    setFavored(false);
                    favored = true;
                } else {
                    setUnfavored(false);
                    favored = false;
                    //延迟引导任务500ms
                    postGuideCheck(500);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg, CheckFavorModel checkFavorModel) {
                // On failure the button shows as unfavored and the guide check still runs.
                setUnfavored(false);
                //延迟引导任务500ms
                postGuideCheck(500);
            }
        });

        checkFavorClient.execute();
    }

    /**
     * Inflates and configures the view only on the first call, with a 48 dp height and a 6 dp left
     * margin. Context is refreshed on every call. The receiver is registered once, and the
     * floating views are added once when the app id is valid and the feature is enabled.
     */
    @Override
    public View getView(Context context) {
        this.context = context;
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_attention_pub, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    CommonUtils.dip2px(context, 48));
            layoutParams.setMargins(CommonUtils.dip2px(context, 6), 0, 0, 0);
            rootView.setLayoutParams(layoutParams);
            initViews();
            // An empty theme matches no "light" check, so the dark resources are chosen until
            // resetStyle or setStyle is called with "light".
            setStyle("");
        }

        if (favorReceiver == null) {
            favorReceiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter(BROADCAST_UPDATE_FAVOR);
            LocalBroadcastManager.getInstance(this.context).registerReceiver(favorReceiver, filter);
        }

        if (appIconView == null && CommonUtils.isValidAppId(appId) && CommonUtils.isFloatingInfoEnabled(appId)) {
            addFloatingViews();
        }
        return rootView;
    }

    /**
     * Unregisters with the stored context and clears the field, so a later getView registers
     * again.
     */
    @Override
    public void onDestroy() {
        if (favorReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(favorReceiver);
            favorReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Pending guide runnables are removed so they cannot fire while paused, all open popups are
     * dismissed, and the static guideVisible flag shared by AliCommonTipPopupWindow is reset.
     */
    @Override
    public void onPause() {
        super.onPause();
        rootView.removeCallbacks(guideCheckTask);
        rootView.removeCallbacks(showGuideTask);
        if (aliTipPopup != null) {
            aliTipPopup.dismiss();
        }
        AliCommonTipPopupWindow.guideVisible = false;
        if (guideTipPopup != null) {
            guideTipPopup.dismiss();
        }
        if (subscribeTipPopup != null) {
            subscribeTipPopup.dismiss();
        }
        if (cancelTipPopup != null) {
            cancelTipPopup.dismiss();
        }
    }

    /**
     * Reapplies the last theme passed to setStyle.
     */
    @Override
    public void resetStyle() {
        setStyle(theme);
    }

    /**
     * Enabling is handled inside the click handler by the 1000 ms debounce; this override does
     * nothing.
     */
    @Override
    public void setEnabled(boolean enable) {

    }

    /**
     * Outside listeners are ignored; the only click handler is the one wired in initViews.
     */
    @Override
    public void setOnClickListener(View.OnClickListener listener) {

    }

    /**
     * Chooses the resource set for the theme: only "light" picks light resources, and anything
     * else, including null or an empty string, picks dark. It then applies the favored or
     * unfavored look for the current flag at once.
     */
    @Override
    public void setStyle(String theme) {
        this.theme = theme;
        if (KitUtils.isNewContentEnabled()) {
            if ("light".equals(theme)) {
                // In the new-content style both border entries are the same drawable, so only the
                // text colors tell favored from unfavored.
                borderDrawables = new Pair<>(R.drawable.triver_favor_border_light_new, R.drawable.triver_favor_border_light_new);
                textColors = new Pair<>(R.color.triver_favor_text_color_light, R.color.triver_favor_text_color_light_favored);
            } else {
                borderDrawables = new Pair<>(R.drawable.triver_favor_border_dark_new, R.drawable.triver_favor_border_dark_new);
                textColors = new Pair<>(R.color.triver_favor_text_color_dark, R.color.triver_favor_text_color_dark_favored);
            }
            if (favored) {
                backView.setBackgroundResource(borderDrawables.first);
            } else {
                backView.setBackgroundResource(borderDrawables.second);
            }

            // The new-content logo is a TextView set to 12 dp wide; its height is kept.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) logoNewView.getLayoutParams();
            marginLayoutParams.width = CommonUtils.dip2px(context, 12);
            logoNewView.setLayoutParams(marginLayoutParams);

            if (favored) {
                logoNewView.setTextColor(rootView.getResources().getColor(textColors.second));
                attentionText.setTextColor(rootView.getResources().getColor(textColors.second));
            } else {
                logoNewView.setTextColor(rootView.getResources().getColor(textColors.first));
                attentionText.setTextColor(rootView.getResources().getColor(textColors.first));
            }
        } else {
            if ("light".equals(theme)) {
                // The old style uses separate favored and unfavored borders plus a theme-specific
                // logo image.
                borderDrawables = new Pair<>(R.drawable.triver_favor_border_light, R.drawable.triver_unfavor_border_light);
                favorIconRes = R.drawable.triver_pub_favor_light;
                textColors = new Pair<>(R.color.triver_favor_text_color_light, R.color.triver_favor_text_color_light_favored);
            } else {
                borderDrawables = new Pair<>(R.drawable.triver_favor_border_dark, R.drawable.triver_unfavor_border_dark);
                favorIconRes = R.drawable.triver_pub_favor_dark;
                textColors = new Pair<>(R.color.triver_favor_text_color_dark, R.color.triver_favor_text_color_dark_favored);
            }
            if (favored) {
                backView.setBackgroundResource(borderDrawables.first);
            } else {
                backView.setBackgroundResource(borderDrawables.second);
            }

            // The old logo is forced to 16 by 16 dp with no horizontal margins.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) logoView.getLayoutParams();
            marginLayoutParams.width = CommonUtils.dip2px(context, 16);
            marginLayoutParams.height = CommonUtils.dip2px(context, 16);
            marginLayoutParams.leftMargin = CommonUtils.dip2px(context, 0);
            marginLayoutParams.rightMargin = CommonUtils.dip2px(context, 0);
            logoView.setLayoutParams(marginLayoutParams);

            logoView.setImageResource(favorIconRes);
            if (favored) {
                attentionText.setTextColor(rootView.getResources().getColor(textColors.second));
            } else {
                attentionText.setTextColor(rootView.getResources().getColor(textColors.first));
            }
        }

    }

    /**
     * Reacts to BROADCAST_UPDATE_FAVOR for this app only. A missing "isFavored" extra defaults to
     * the current state and so does nothing; a real change plays the matching animation.
     */
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && TextUtils.equals(intent.getStringExtra("appId"), page.getApp().getAppId())) {
                boolean isFavored = intent.getBooleanExtra("isFavored", isFavored());
                if (favored == isFavored) {
                    return;
                }
                // Set before the setters run; the setters assign the same value again. The
                // animated setters send their own change broadcast on a different action, so this
                // receiver is not triggered again.
                favored = isFavored;
                if (favored) {
                    setFavored(true);
                } else {
                    setUnfavored(true);
                }
            }
        }
    }

}
