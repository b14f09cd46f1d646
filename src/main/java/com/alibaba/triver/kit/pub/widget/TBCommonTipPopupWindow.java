/*
 * Builds and shows the popups around a mini app's subscribe (favor) action: success and
 * unsubscribe banners, a Lottie first-subscribe window, a Weex bonus task page, a bonus guide
 * bubble, a subscribe button bar and a follow bar. show, showWithExtras, showAddFavorGuide and
 * showFavorTip all go through showByType, which checks canShow and then picks a show method from
 * the inherited type field. The show methods inflate a layout and replace the shared popupWindow
 * field. They record the popup's type in currentGuideType and reset it on dismiss or when the
 * Activity is already finishing. The two bar variants keep their button views in fields so the
 * favor-change receiver and onFavorSucceeded/onUnfavorSucceeded can animate the same button, and
 * the button's text is the only record of whether the app is currently subscribed.
 */
package com.alibaba.triver.kit.pub.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieImageAsset;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.alibaba.aliweex.bundle.UrlValidatePresenter;
import com.alibaba.aliweex.bundle.WXNestedInstanceInterceptor;
import com.alibaba.aliweex.utils.WXPrefetchUtil;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.basic.city.util.TRScreenUtil;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.common.IRequestListener;
import com.alibaba.triver.kit.api.model.CheckFavorModel;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.utils.FileUtils;
import com.alibaba.triver.kit.api.utils.TriverToastUtils;
import com.alibaba.triver.kit.impl.FavorProxyImpl;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.pub.impl.TBFollowProxyImpl;
import com.alibaba.triver.kit.pub.network.request.favor.BonusInfo;
import com.alibaba.triver.kit.pub.network.request.favor.TaskItem;
import com.alibaba.triver.kit.pub.network.request.followbar.AsyncCancelFollowBarClient;
import com.alibaba.triver.kit.pub.network.request.followbar.CancelFollowBarParam;
import com.alibaba.triver.kit.utils.KitUtils;
import com.alibaba.triver.triver_render.utils.RenderUtils;
import com.taobao.android.nav.Nav;
import com.taobao.phenix.bitmap.BitmapSupplier;
import com.taobao.phenix.compat.effects.BlurBitmapProcessor;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.RoundFeature;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 各个场景的Popup分别有不同的实现
 */
public class TBCommonTipPopupWindow extends AliCommonTipPopupWindow {
    /**
     * Type codes compared against the inherited type field in showByType and written to
     * currentGuideType while the matching popup is up. The subscribe button bar and the follow bar
     * use the literal codes 9996 and 9995 in the same way.
     */
    public static final int BONUS_WEEX_PAGE_TYPE = 6;
    public static final int FIRST_FAVOR_TYPE_LOTTIE = 9;
    public static final int FIRST_FAVOR_BONUS_TYPE_LOTTIE = 10;
    public static final int BONUS_GUIDE_TYPE = 11;
    public static final int FAVOR_SUCCESS_TYPE = 1;
    public static final int FAVOR_SUCCESS_BONUS_TYPE = 2;
    public static final int DISFAVOR_SUCCESS_TYPE = 3;
    /**
     * Bound to the main looper in the constructor, so the delayed re-enable, auto-dismiss and
     * message-channel runnables posted through it touch views on the UI thread.
     */
    private Handler handler;
    /**
     * Registered by showFollowBar for the local action
     * "triver_pub_user_change_favor_broadcast_action" and unregistered in that bar's dismiss
     * listener. It brings the visible button in line when the favor state of this app is changed
     * somewhere else.
     */
    private BroadcastReceiver favorChangeReceiver = new BroadcastReceiver() {

        @Override

        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String appId = intent.getStringExtra("appId");
                boolean isFavored = intent.getBooleanExtra("isFavored", false);
                // The current state is read back from the button label: it counts as subscribed
                // only when attentionText exists and shows exactly the formatted "favored or
                // subscribed" string. If the label still shows the plain subscribe word, or no bar
                // was ever built, isCurFavored is false.
                boolean isCurFavored = attentionText != null && TextUtils.equals(attentionText.getText(), String.format(TBCommonTipPopupWindow.this.context.getResources().getString(R.string.triver_favored_or_subscribed), KitUtils.getPubSubscribeString()));
                // Acts only for this app's id and only when the broadcast state differs from what
                // the label shows, so a repeated broadcast with the same state does not replay the
                // animation.
                if (TextUtils.equals(appId, app.getAppId()) && isFavored != isCurFavored) {
                    if (isFavored) {
                        onFavorSucceeded();
                        // After a remote subscribe the bar stays up 2000 ms so the favored
                        // animation can be seen, then closes. If the Activity is finishing by
                        // then, only the guide type is reset, because a popup cannot be dismissed
                        // on a window that is going away.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (TBCommonTipPopupWindow.this.context != null && TBCommonTipPopupWindow.this.context instanceof Activity && ((Activity) TBCommonTipPopupWindow.this.context).isFinishing()) {
                                    resetCurrentGuideType();
                                    return;
                                }
                                if (TBCommonTipPopupWindow.this.popupWindow != null && TBCommonTipPopupWindow.this.popupWindow.isShowing()) {
                                    TBCommonTipPopupWindow.this.popupWindow.dismiss();
                                }
                            }
                        }, 2000);
                    } else {
                        // Unsubscribing elsewhere only flips the button back. No delayed dismiss
                        // is scheduled in this branch.
                        onUnfavorSucceeded();
                    }
                }
            }
        }
    };

    /**
     * Set by the caller before a bonus popup is requested. It supplies the Weex URL, raw task JSON
     * and task list for showBonusWeex, and the task statuses for showBonusGuide.
     */
    private BonusInfo bonusInfo;
    /**
     * Snapshot source for the "appName.png" Lottie asset when app-name replacement is enabled.
     * RenderUtils.createViewBitmap draws it into a bitmap at fetch time.
     */
    @Nullable
    private View appNameView;
    /**
     * Snapshot source for the "appLogo.png" Lottie asset when logo replacement is enabled, drawn
     * the same way as appNameView.
     */
    @Nullable
    private View appLogoView;
    /**
     * Weex instance that renders the bonus page. An existing one is destroyed before a new one is
     * created, and it is destroyed again when the bonus popup is dismissed.
     */
    private WXSDKInstance weexInstance;
    /**
     * The attention* views and favorBackView are reassigned by showFavorComponentWindow or
     * showFollowBar each time a bar is built. The animation helpers and the receiver act on
     * whichever bar was built last.
     */
    private ImageView attentionLogo;
    private TextView attentionLogoNew;
    private TextView attentionText;
    private View attentionButton;
    private View favorBackView;
    /**
     * When non-empty, dismissing the subscribe-success window opens the message channel for this
     * account 3 seconds later.
     */
    String pubAccountId;
    /**
     * Server-provided texts for the current call. showByType overwrites it on every dispatch, and
     * showFavorSuccessWindow and getRewardText read its title, subTitle and rewardText.
     */
    private CheckFavorModel.AddFavoriteTip addFavoriteTip;

    public TBCommonTipPopupWindow(Context context, TinyApp app, int taskMode) {
        super(context, app, taskMode);
        // Created here, not lazily, because the receiver and the click handlers post to it without
        // a null check.
        handler = new Handler(Looper.getMainLooper());
    }

    public void setBonusInfo(BonusInfo bonusInfo) {
        this.bonusInfo = bonusInfo;
    }

    public void setPubAccountId(String pubAccountId) {
        this.pubAccountId = pubAccountId;
    }

    /**
     * True only while a popup built by this instance is on screen. An instance that never showed
     * anything reports false.
     */
    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Plain entry point with no tip data and no extras. Because showByType stores info
     * unconditionally, this also clears any earlier addFavoriteTip.
     */
    public boolean show(View anchor) {
        return showByType(anchor, null, null, null);
    }

    /**
     * Same as show, but passes extras through. Only the 9995 and 9996 bars read extras, as a Map
     * with optional "spm", "text", "isTabBarShow" and "tabBarHeight".
     */
    public boolean showWithExtras(View anchor, Object extras) {
        return showByType(anchor, null, null, extras);
    }

    /**
     * Dispatches on the inherited type field and returns whether a popup was handled here. Each
     * matched branch returns true, except the Weex branch when it throws. Unknown types fall
     * through to the superclass showAddFavorGuide, and a canShow refusal returns false without
     * touching anything.
     */
    public boolean showByType(View parent, CheckFavorModel.AddFavoriteTip info, CheckFavorModel.IsFavoriteTip tip, Object extras) {
        // canShow receives the type currently on screen (currentGuideType) and the requested type,
        // so the show methods keep currentGuideType set while showing and reset it on dismiss;
        // leaving it stale would block later popups.
        if (canShow(currentGuideType, type)) {
            // Stored before dispatch so the success window and getRewardText, which run inside the
            // branches below, see this call's texts rather than a previous call's.
            this.addFavoriteTip = info;
            if (type == TBCommonTipPopupWindow.FAVOR_SUCCESS_BONUS_TYPE) {
                showFavorSuccessWindow(parent, true);
                return true;
            }

            if (type == TBCommonTipPopupWindow.FAVOR_SUCCESS_TYPE) {
                showFavorSuccessWindow(parent, false);
                return true;
            }

            if (type == TBCommonTipPopupWindow.DISFAVOR_SUCCESS_TYPE) {
                showDisfavorSuccessWindow(parent);
                return true;
            }

            if (type == TBCommonTipPopupWindow.BONUS_WEEX_PAGE_TYPE) {
                //弹出bonus weex界面
                try {
                    showBonusWeex(parent);
                    return true;
                } catch (Exception e) {
                    // Any exception while building the Weex popup is logged and counted under
                    // "bonusWeexError" with its message, and the method reports false so the
                    // caller knows nothing was shown.
                    RVLogger.e("TBCommonTipPopupWindow", e);
                    RVProxy.get(ITriverAppMonitorProxy.class).trackCounter("Triver", "bonusWeexError", 1, e.getMessage());
                    return false;
                }
            }

            if (type == TBCommonTipPopupWindow.FIRST_FAVOR_TYPE_LOTTIE) {
                showFirstFavorLottieWindow(parent, false);
                return true;
            }

            if (type == TBCommonTipPopupWindow.FIRST_FAVOR_BONUS_TYPE_LOTTIE) {
                //弹出logo,奖励积分,前往任务中心按钮
                showFirstFavorLottieWindow(parent, true);
                return true;
            }

            if (type == TBCommonTipPopupWindow.BONUS_GUIDE_TYPE) {
                showBonusGuide(parent);
                return true;
            }

            // Subscribe button bar, identified by the same literal the method stores in
            // currentGuideType.
            if (type == 9996) {
                //弹出关注按钮
                showFavorComponentWindow(parent, extras);
                return true;
            }

            // Follow bar with a cancel option, identified by the literal 9995, which that method
            // also stores in currentGuideType.
            if (type == 9995) {
                //弹出关注栏
                showFollowBar(parent, extras);
                return true;
            }
            // The superclass handles every other type value, with the same anchor and tip data.
            return super.showAddFavorGuide(parent, info);
        } else {
            return false;
        }
    }

    /**
     * Routed through showByType so the canShow check and the type dispatch apply to this
     * superclass entry point too.
     */
    @Override
    public boolean showAddFavorGuide(View parent, CheckFavorModel.AddFavoriteTip info) {
        return showByType(parent, info, null, null);
    }

    /**
     * Passes no AddFavoriteTip, so any earlier server texts are cleared for whichever popup the
     * current type selects.
     */
    @Override
    public boolean showFavorTip(View parent, CheckFavorModel.IsFavoriteTip tip) {
        return showByType(parent, null, tip, null);
    }

    /**
     * Shows the small subscribe button bar above the bottom of the screen. Tapping the button
     * toggles the subscription via FavorProxyImpl, broadcasts the new state, animates the button
     * and closes the bar 2 seconds later. Any tap on the bar body or the close icon closes it at
     * once.
     */
    private void showFavorComponentWindow(View anchor, Object extras) {
        // Exposure tracking sits in its own try so a monitor failure cannot stop the bar from
        // showing.
        try {
            //页面曝光
            Map<String, String> params = new HashMap<>();
            params.put("miniapp_id", app.getAppId());
            params.put("miniapp_object_type", "index");
            ITriverMonitorProxy monitorProxy = RVProxy.get(ITriverMonitorProxy.class);
            monitorProxy.customAdvance("2201", "Page_MiniApp", "Page_MiniApp_Button-CollectGuide", null, null, params);
        } catch (Exception e) {
            RVLogger.e("TBCommonTipPopupWindow", e);
        }
        // A null or non-Map extras object is treated as an empty map, so every later lookup simply
        // misses instead of failing.
        Map extraMap = new HashMap();
        if (extras != null && extras instanceof Map) {
            extraMap = (Map) extras;
        }
        // The spm value is passed to addFavor only, and it is copied into a final local so the
        // click listener can capture it.
        String spm = null;
        if (extraMap.containsKey("spm")) {
            spm = (String) extraMap.get("spm");
        }

        final String finalSpm = spm;

        // These findViewById results replace the shared attention* fields, so later receiver
        // broadcasts and onFavorSucceeded act on this bar.
        View contentView = View.inflate(context, R.layout.triver_favor_component_view, null);
        attentionLogo = contentView.findViewById(R.id.attentionLogo);
        attentionLogoNew = contentView.findViewById(R.id.attentionLogoNew);
        attentionText = contentView.findViewById(R.id.attentionTxt);
        attentionButton = contentView.findViewById(R.id.attentionBnt);
        favorBackView = contentView.findViewById(R.id.favorBackView);
        // The subscribe word is fetched once and reused both for the initial label and for
        // building the "favored" string the click handler compares against.
        final String subscribeText = KitUtils.getPubSubscribeString();
        attentionText.setText(subscribeText);

        // Exactly one of the two logo views is visible. onFavorSucceeded later chooses between
        // them with the same isNewContentEnabled check.
        if (KitUtils.isNewContentEnabled()) {
            attentionLogo.setVisibility(View.GONE);
            attentionLogoNew.setVisibility(View.VISIBLE);
        } else {
            attentionLogo.setVisibility(View.VISIBLE);
            attentionLogoNew.setVisibility(View.GONE);
        }

        TUrlImageView appLogo = contentView.findViewById(R.id.icon);
        TextView content = contentView.findViewById(R.id.content);
        ImageView close = contentView.findViewById(R.id.close);

        // Rounds the app logo with a 15 dp radius before loading it from the app's logo URL.
        RoundFeature feature = new RoundFeature();
        feature.setRadius(CommonUtils.dip2px(context, 15));
        appLogo.addFeature(feature);
        appLogo.setImageUrl(app.getAppLogo());

        // A caller-supplied "text" replaces the layout's default content line. Without it the
        // layout text stays as inflated.
        String text = (String) extraMap.get("text");
        if (text != null) {
            content.setText(text);
        }

        // One listener handles both directions. The current label decides whether this tap
        // subscribes or unsubscribes.
        attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    //关注框按钮点击埋点
                    Map<String, String> params = new HashMap<>();
                    params.put("miniapp_id", app.getAppId());
                    params.put("miniapp_object_type", "index");
                    ITriverMonitorProxy monitorProxy = RVProxy.get(ITriverMonitorProxy.class);
                    monitorProxy.customAdvance("2101", "Page_MiniApp", "Page_MiniApp_Button-CollectGuide", null, null, params);
                } catch (Exception e) {
                    RVLogger.e("TBCommonTipPopupWindow", e);
                }
                // Counted on every tap, whether it subscribes or unsubscribes.
                RVProxy.get(ITriverAppMonitorProxy.class).trackCounter("TRVFollowBarPage", "followClick", 1, app.getAppId());

                // Disables the button for 1000 ms so a quick double tap cannot fire two favor
                // requests before the label changes.
                attentionButton.setEnabled(false);
                attentionButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attentionButton.setEnabled(true);
                    }
                }, 1000);

                // Closes the bar 2000 ms after any tap, whether or not the request has finished.
                // If the Activity is finishing at that point only the guide type is reset.
                favorBackView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                            resetCurrentGuideType();
                            return;
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }, 2000);

                // A label equal to the formatted favored string means the app is subscribed, so
                // the tap unsubscribes. Any other label, including the plain subscribe word, means
                // the tap subscribes.
                if (TextUtils.equals(attentionText.getText(), String.format(context.getResources().getString(R.string.triver_favored_or_subscribed), subscribeText))) {
                    // favored state, cancel favorite
                    FavorProxyImpl.removeFavor(app, new IRequestListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                // Announces the change on "wml_broadcast_update_favor" with the
                                // app id and new state before animating, so other local listeners
                                // can update.
                                Intent intent = new Intent("wml_broadcast_update_favor");
                                intent.putExtra("appId", app.getAppId());
                                intent.putExtra("isFavored", false);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                onUnfavorSucceeded();
                            } else {
                                // A false result from the server and a transport failure both end
                                // in the same unsubscribe-failed toast, and the label stays
                                // unchanged.
                                showToast(String.format(context.getResources().getString(R.string.triver_unsubscribe_fail_hint), subscribeText));
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            showToast(String.format(context.getResources().getString(R.string.triver_unsubscribe_fail_hint), subscribeText));
                        }
                    });
                } else {
                    // not favored, favor
                    FavorProxyImpl.addFavor(app, finalSpm, new IRequestListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // Only an explicit true counts as success. Null or false shows the
                            // subscribe-failed toast and leaves the label as it is.
                            if (aBoolean != null && aBoolean) {
                                Intent intent = new Intent("wml_broadcast_update_favor");
                                intent.putExtra("appId", app.getAppId());
                                intent.putExtra("isFavored", true);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                onFavorSucceeded();
                            } else {
                                showToast(String.format(context.getResources().getString(R.string.triver_subscribe_fail_hint), subscribeText));
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            showToast(String.format(context.getResources().getString(R.string.triver_subscribe_fail_hint), subscribeText));
                        }
                    });
                }
            }
        });

        // Each call builds a new PopupWindow and replaces the shared field. The transparent
        // background leaves only the layout's own shape visible.
        this.popupWindow = new PopupWindow(context);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setContentView(contentView);
        // Not focusable and not outside-touchable, so the page under the bar keeps receiving
        // touches and key events while it is up.
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        // Clipping is off so the bar can be placed by absolute offsets without being pushed back
        // inside the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.triver_pop_follow_bar_style);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The bar is 42 dp tall and 96 px narrower than the screen. For example, a 1080 px wide
        // screen gives a 984 px wide bar, centred by the gravity used when showing.
        popupWindow.setHeight(CommonUtils.dip2px(context, 42));
        popupWindow.setWidth(dm.widthPixels - 96);

        // A tap anywhere on the bar outside the button closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // Shown when the context is a non-Activity or an Activity that is not finishing. Otherwise
        // nothing is shown and currentGuideType is left alone.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            // Marks the button bar as on screen for canShow until the dismiss listener resets it.
            currentGuideType = 9996;
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetCurrentGuideType();
                    // Clearing TBFollowProxyImpl's static reference on dismiss lets that holder
                    // tell that no bar is open any more.
                    TBFollowProxyImpl.favorBarPopupWindow = null;
                }
            });
            try {
                // When the page reports a visible tab bar, the bar is lifted above it. For
                // example, tabBarHeight 150 px on a density-3 screen gives 150 + 201 = 351 px from
                // the bottom instead of 201 px.
                if (extraMap.containsKey("isTabBarShow") && (Boolean) extraMap.get("isTabBarShow")) {
                    int tabBarHeight = (int) extraMap.get("tabBarHeight");
                    popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, tabBarHeight + CommonUtils.dip2px(context, 67));
                } else {
                    popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, CommonUtils.dip2px(context, 67));
                }
            } catch (Exception e) {
                // A missing or wrongly typed "isTabBarShow"/"tabBarHeight" value throws during the
                // cast or unboxing and lands here, so the bar still appears at the default 67 dp
                // offset.
                popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, CommonUtils.dip2px(context, 67));
            }
        }
    }

    final void openMessageChannel() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // appendQueryParameter encodes pubAccountId, so ids with reserved characters still
                // form a valid URI.
                Uri uri = Uri.parse("poplayer://messageChannel").buildUpon().appendQueryParameter("pubAccountId", pubAccountId).appendQueryParameter("origin", "miniappMsg").build();
                Nav.from(context).toUri(uri);
            }
        }, 3000);
    }


    /**
     * Shows a full-width follow bar at the bottom with a subscribe button and a cancel action. The
     * bar also follows favor changes made elsewhere through favorChangeReceiver while it is up,
     * closes itself after 8 seconds, and unregisters the receiver when dismissed.
     */
    private void showFollowBar(View anchor, Object extras) {
        View contentView = View.inflate(context, R.layout.triver_collect_transfer_follow_view, null);
        attentionLogo = contentView.findViewById(R.id.attentionLogo);
        // This layout has no new-style logo, so the field is cleared. That makes onFavorSucceeded
        // and onUnfavorSucceeded animate attentionLogo for this bar.
        attentionLogoNew = null;
        attentionText = contentView.findViewById(R.id.attentionTxt);
        attentionButton = contentView.findViewById(R.id.attentionBnt);
        favorBackView = contentView.findViewById(R.id.favorBackView);
        final String subscribeText = KitUtils.getPubSubscribeString();
        attentionText.setText(subscribeText);

        TextView content = contentView.findViewById(R.id.content);
        TextView cancel = contentView.findViewById(R.id.cancel);
        // The whole inflated view serves as both the popup content and the tap-to-close area.
        View favorContentView = contentView;

        Map extraMap = new HashMap();
        if (extras != null && extras instanceof Map) {
            extraMap = (Map) extras;
        }
        String spm = null;
        if (extraMap.containsKey("spm")) {
            spm = (String) extraMap.get("spm");
        }

        final String finalSpm = spm;

        String text = (String) extraMap.get("text");
        if (text != null) {
            content.setText(text);
        }

        // Same toggle as the button bar, but it calls the animation helpers directly with this
        // bar's views instead of going through onFavorSucceeded.
        attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The re-enable is posted on the main-looper handler rather than on the view, so
                // it still runs if the view is detached first.
                attentionButton.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attentionButton.setEnabled(true);
                    }
                }, 1000);

                try {
                    //关注框按钮点击埋点
                    Map<String, String> params = new HashMap<>();
                    params.put("miniapp_id", app.getAppId());
                    params.put("miniapp_object_type", "index");
                    ITriverMonitorProxy monitorProxy = RVProxy.get(ITriverMonitorProxy.class);
                    monitorProxy.customAdvance("2101", "Page_MiniApp", "Page_MiniApp_Button-CollectTransform", null, null, params);
                } catch (Exception e) {
                    RVLogger.e("TBCommonTipPopupWindow", e);
                }

                // Closes the bar 2 seconds after a tap. If the Activity is finishing it returns
                // without dismissing.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && context instanceof Activity && ((Activity) context).isFinishing()) {
                            return;
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }, 2000);

                // The label decides the direction, exactly as in the button bar. The favored
                // string is rebuilt from the same subscribe word so the comparison matches what
                // playFavoredAnimation wrote.
                if (TextUtils.equals(attentionText.getText(), String.format(context.getResources().getString(R.string.triver_favored_or_subscribed), subscribeText))) {
                    // favored state, cancel favorite
                    FavorProxyImpl.removeFavor(app, new IRequestListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean) {
                                Intent intent = new Intent("wml_broadcast_update_favor");
                                intent.putExtra("appId", app.getAppId());
                                intent.putExtra("isFavored", false);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                // Animates attentionLogo, which is always the visible logo in this
                                // layout.
                                playUnfavoredAnimation(attentionButton, attentionLogo, attentionText, favorBackView);
                            } else {
                                showToast(String.format(context.getResources().getString(R.string.triver_unsubscribe_fail_hint), subscribeText));
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            showToast(String.format(context.getResources().getString(R.string.triver_unsubscribe_fail_hint), subscribeText));
                        }
                    });
                } else {
                    // not favored, favor
                    FavorProxyImpl.addFavor(app, finalSpm, new IRequestListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            if (aBoolean != null && aBoolean) {
                                Intent intent = new Intent("wml_broadcast_update_favor");
                                intent.putExtra("appId", app.getAppId());
                                intent.putExtra("isFavored", true);
                                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                                playFavoredAnimation(attentionButton, attentionLogo, attentionText, favorBackView);
                            } else {
                                showToast(String.format(context.getResources().getString(R.string.triver_subscribe_fail_hint), subscribeText));
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMessage) {
                            showToast(String.format(context.getResources().getString(R.string.triver_subscribe_fail_hint), subscribeText));
                        }
                    });
                }
            }
        });

        // Built after the listeners so its reference is the one the delayed runnables and click
        // handlers read from the shared field.
        this.popupWindow = new PopupWindow(context);

        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setContentView(favorContentView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.triver_pop_follow_bar_style);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The bar is 123 dp tall and as wide as the screen, so the blur capture below can use the
        // full display width.
        popupWindow.setHeight(CommonUtils.dip2px(context, 123));
        popupWindow.setWidth(dm.widthPixels);
        // Unregistering here matches the registration made only when the bar is actually shown.
        // The guide type is reset first so canShow allows the next popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetCurrentGuideType();
                LocalBroadcastManager.getInstance(context).unregisterReceiver(favorChangeReceiver);
            }
        });

        // apply bottom blur
        int x = 0;
        // The capture rectangle starts where the bar will sit at the bottom of the display. For
        // example, a 2340 px tall screen at density 3 gives 2340 − 369 = 1971 px.
        int y = dm.heightPixels - popupWindow.getHeight();
        // The blurred strip of the page behind the bar becomes its background, with the top
        // corners rounded. This must run after setContentView and setHeight, because
        // applyBlurBackground measures both.
        applyBlurBackground(RoundedCornersBitmapProcessor.CornerType.TOP, x, y);

        // Cancel sends the cancel-follow-bar request with the app id and start params and closes
        // the bar without waiting. The request's result is only logged.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CancelFollowBarParam param = new CancelFollowBarParam(app.getAppId(), app.getStartParams());
                new AsyncCancelFollowBarClient(param, new CommonListener<Boolean, Boolean>() {
                    @Override
                    public void onFailure(String errorCode, String errorMsg, Boolean param) {
                        RVLogger.d("TBCommonTipPopupWindow", "onFailure() called with: errorCode = [" + errorCode + "], errorMsg = [" + errorMsg + "], response = [" + param + "]");
                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        RVLogger.d("TBCommonTipPopupWindow", "onSuccess() called with: response = [" + response + "]");
                    }
                }).execute();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }});

        // Tapping the bar body closes it as well, as in the button bar.
        favorContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // Showing, tracking, the auto-dismiss and the receiver registration all happen only when
        // the Activity is alive, so the dismiss listener's unregister pairs with a real
        // registration.
        if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
            currentGuideType = 9995;
            // Offset from the bottom by the system bottom bar height reported by TRScreenUtil, so
            // the bar sits just above it.
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, TRScreenUtil.getBottomBarHeight(context));
            try {
                //页面曝光
                Map<String, String> params = new HashMap<>();
                params.put("miniapp_id", app.getAppId());
                params.put("miniapp_object_type", "index");
                ITriverMonitorProxy monitorProxy = RVProxy.get(ITriverMonitorProxy.class);
                monitorProxy.customAdvance("2201", "Page_MiniApp", "Page_MiniApp_Button-CollectTransform", null, null, params);
            } catch (Exception e) {
                RVLogger.e("TBCommonTipPopupWindow", e);
            }
            // Auto-closes after 8 seconds. If the Activity is finishing by then, only the guide
            // type is reset.
            favorContentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null && (!(context instanceof Activity) || !((Activity) context).isFinishing())) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    } else {
                        resetCurrentGuideType();
                    }
                }
            }, 8000);
            // Registered only after the bar is shown, so favor changes broadcast under this action
            // update the label and animation of this bar.
            IntentFilter filter = new IntentFilter("triver_pub_user_change_favor_broadcast_action");
            LocalBroadcastManager.getInstance(context).registerReceiver(favorChangeReceiver, filter);
        }
    }

    /**
     * Renders the bonus task page from bonusInfo's Weex URL into a popup at the top of the screen.
     * The popup height is scaled from a 640-wide design to the task count, and the background is
     * blurred. Without a Weex URL only an error toast appears.
     */
    private void showBonusWeex(View anchor) {
        FrameLayout bonusWeexView = (FrameLayout) View.inflate(context, R.layout.triver_pub_bonus_list, null);
        View closeView = bonusWeexView.findViewById(R.id.close);
        // Both bonusInfo and its Weex URL are required. Otherwise the method logs and shows a
        // generic toast without creating a popup.
        if (bonusInfo != null && bonusInfo.getWeexUrl() != null) {
            // Destroys any earlier instance so two bonus pages never stay alive at the same time.
            if (weexInstance != null) {
                weexInstance.onActivityDestroy();
            }
            weexInstance = new WXSDKInstance(context);
            weexInstance.onActivityCreate();
            // The cast requires an Activity context. Any exception it raises propagates to
            // showByType, which logs it and returns false.
            weexInstance.setNestedInstanceInterceptor(new WXNestedInstanceInterceptor(context, new UrlValidatePresenter((Activity) context).getHandler()));

            String preFetchUrl;
            // WXPrefetchUtil may return a rewritten URL for prefetching. An empty result falls
            // back to the original URL as the bundle URL.
            preFetchUrl = WXPrefetchUtil.handleUrl(weexInstance, bonusInfo.getWeexUrl());

            Map<String, Object> options = new HashMap<>();
            options.put("bundleUrl", TextUtils.isEmpty(preFetchUrl) ? bonusInfo.getWeexUrl() : preFetchUrl);
            // The raw task JSON from bonusInfo is passed to the page unchanged as the "task"
            // option.
            JSONObject task = JSON.parseObject(bonusInfo.originData);
            options.put("task", task);
            String jsonInitData = "";
            JSONObject jsonObject = new JSONObject();
            // Every query parameter of the Weex URL becomes a string field of the init data. For
            // example, "…?a=1&b=x" yields {"a":"1","b":"x"}, and a URL without a query yields
            // "{}".
            Uri uri = Uri.parse(bonusInfo.getWeexUrl());
            Set<String> names = uri.getQueryParameterNames();
            if (names != null) {
                for (String key : names) {
                    jsonObject.put(key, uri.getQueryParameter(key));
                }
            }
            jsonInitData = jsonObject.toJSONString();
            // Render results are ignored apart from exceptions, which are only logged. A failed
            // render still leaves the popup shown.
            weexInstance.registerRenderListener(new IWXRenderListener() {
                @Override
                public void onViewCreated(WXSDKInstance instance, View view) {/* do nothing*/}
                @Override
                public void onRenderSuccess(WXSDKInstance instance, int width, int height) {/* do nothing*/}
                @Override
                public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {/* do nothing*/}
                @Override
                public void onException(WXSDKInstance instance, String errCode, String msg) {
                    RVLogger.e("TBCommonTipPopupWindow", "showBonusWeex render exception: " + errCode + ", " + msg);
                }});
            options.put("appName", app.getAppName());
            options.put("appId", app.getAppId());
            // Renders asynchronously with APPEND_ASYNC, using the original URL both as page name
            // and as URL. The options carry the bundle URL, task, app name and app id.
            weexInstance.renderByUrl(bonusInfo.getWeexUrl(), bonusInfo.getWeexUrl(), options, jsonInitData, WXRenderStrategy.APPEND_ASYNC);
            // Focusable, unlike the bars, so it takes key input while shown.
            popupWindow = new PopupWindow(context);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(true);
            popupWindow.setClippingEnabled(false);
            popupWindow.setAnimationStyle(R.style.triver_pop_anim_style);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Dismissal destroys the Weex instance before resetting the guide type, so a closed
            // bonus page does not keep rendering.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (weexInstance != null) {
                        weexInstance.onActivityDestroy();
                    }
                    resetCurrentGuideType();
                }
            });

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });

            // The popup is sized and shown only when a task list exists.
            int taskCount = 0;
            if (bonusInfo.getTaskList() != null) {
                taskCount = bonusInfo.getTaskList().size();

                DisplayMetrics dm = context.getResources().getDisplayMetrics();

                // 640ui下的高度
                float popWidth = 640;

                // 216 : 有一个任务的情况
                // 303 : 有两个任务的情况
                // 390 : 有三个任务的情况
                // 477 : 有四个任务的情况
                float popHeight;
                // Maps 1, 2 and 3 tasks to design heights of 216, 303 and 390; zero or more than
                // three tasks give 477. That design height is scaled by the screen width in dp
                // over 640, then turned back into pixels. For example, a 1080 px screen at density
                // 3 is 360 dp wide, and 2 tasks give 360 × 303 / 640 ≈ 170 dp, roughly 511 px.
                if (taskCount == 1) {
                    popHeight = 216;
                } else if (taskCount == 2) {
                    popHeight = 303;
                } else if (taskCount == 3) {
                    popHeight = 390;
                } else {
                    popHeight = 477;
                }

                // 按照手机真实的密度转换为对应的px值
                popHeight = dm.widthPixels / dm.density * popHeight / popWidth;
                popHeight = CommonUtils.dip2px(context, popHeight);

                // the bonusWeex page's height according to the task items
                popupWindow.setHeight((int) popHeight);
                // The content view must be set before applyBottomBlur, because the blur helper
                // returns early when the popup has no content view.
                popupWindow.setContentView(bonusWeexView);

                // apply bottom blur
                applyBottomBlur();

                // Shown only for a live Activity. The guide type is set right before showing so
                // canShow sees it.
                if (context != null && !((Activity) context).isFinishing()) {
                    currentGuideType = BONUS_WEEX_PAGE_TYPE;
                    popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            } else {
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            // The log text and the toast are the only outcome on this path; currentGuideType is
            // not changed.
            RVLogger.e("TBCommonTipPopupWindow", "showBonusWeexWindow: no mBonusWeexPageInfo");
            TriverToastUtils.showToast(context, "数据先生开小差了，请稍后再试");
        }
    }

    /**
     * Shared failure toast for both bars, kept overridable by subclasses.
     */
    protected void showToast(CharSequence msg) {
        TriverToastUtils.showToast(context, msg);
    }

    /**
     * Shows an "unsubscribed" banner at the top of the screen that closes on tap or after 1.5
     * seconds.
     */
    private void showDisfavorSuccessWindow(View parent) {
        View contentView = View.inflate(context, R.layout.triver_pub_unfavor_success, null);
        TextView title = contentView.findViewById(R.id.title);
        ImageView close = contentView.findViewById(R.id.close);
        // The title combines the subscribe word and the app name through the
        // triver_disfavor_success_v2 format.
        title.setText(String.format(context.getResources().getString(R.string.triver_disfavor_success_v2), KitUtils.getPubSubscribeString(), app.getAppName()));

        // The banner does not take focus, so the page keeps input while it is up.
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.triver_pop_anim_style);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Called after the content and size are set, because the blur helper measures the content
        // and reads the popup height. WRAP_CONTENT makes it fall back to the measured height.
        applyBottomBlur();
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // The cast assumes an Activity context. A finishing Activity skips showing, and then no
        // guide type is recorded.
        if (context != null && !((Activity) context).isFinishing()) {
            currentGuideType = DISFAVOR_SUCCESS_TYPE;
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetCurrentGuideType();
                }
            });
            popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The banner is short-lived: it closes itself 1500 ms after appearing unless the
            // Activity is finishing, in which case only the type is reset.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null && ((Activity) context).isFinishing()) {
                        resetCurrentGuideType();
                        return;
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }, 1500);
        }
    }

    /**
     * Prefers the new-style logo only when that style is enabled and the last bar built had one.
     * After showFollowBar the field is null, so the old logo is animated.
     */
    public void onFavorSucceeded() {
        if (KitUtils.isNewContentEnabled() && attentionLogoNew != null) {
            playFavoredAnimation(attentionButton, attentionLogoNew, attentionText, favorBackView);
        } else {
            playFavoredAnimation(attentionButton, attentionLogo, attentionText, favorBackView);
        }
    }

    /**
     * Uses the same logo choice as onFavorSucceeded so both directions animate the same view.
     */
    public void onUnfavorSucceeded() {
        if (KitUtils.isNewContentEnabled() && attentionLogoNew != null) {
            playUnfavoredAnimation(attentionButton, attentionLogoNew, attentionText, favorBackView);
        } else {
            playUnfavoredAnimation(attentionButton, attentionLogo, attentionText, favorBackView);
        }
    }

    /**
     * Plays the "now subscribed" transition. The button shrinks and fades, then its logo, label,
     * colour and background switch to the favored look and it pops back with a small overshoot.
     * The background view pulses at the same time.
     */
    private void playFavoredAnimation(final View button, final View logo, final TextView text, View backView) {
        AnimatorSet hideSet = new AnimatorSet();
        // The hide phase takes 200 ms: the button fades out and shrinks to 60%.
        ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(button, "alpha", 1.0f, 0.0f);
        hideAlpha.setDuration(200);
        ObjectAnimator hideScaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.0f, 0.6f);
        hideScaleX.setDuration(200);
        ObjectAnimator hideScaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.0f, 0.6f);
        hideScaleY.setDuration(200);
        hideSet.play(hideAlpha);
        hideSet.play(hideScaleX);
        hideSet.play(hideScaleY);
        hideSet.setInterpolator(new AccelerateDecelerateInterpolator());
        // The visual swap happens only once the button is invisible. The label written here is the
        // string the click handlers later compare to decide that the app is subscribed.
        hideSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                favorBackView.setBackgroundResource(R.drawable.triver_unfavor_border_light);
                logo.setVisibility(View.GONE);
                text.setText(String.format(context.getResources().getString(R.string.triver_favored_or_subscribed), KitUtils.getPubSubscribeString()));
                text.setTextColor(context.getResources().getColor(R.color.triver_favor_text_color_light_favored));
                // Pop-in: the alpha rises in 100 ms while the scale goes 0.6 → 1.2, then 1.2 →
                // 1.02 → 1.04 → 1.0, giving 400 ms of scaling after the swap.
                AnimatorSet showSet = new AnimatorSet();
                ObjectAnimator showAlpha = ObjectAnimator.ofFloat(button, "alpha", 0.0f, 1.0f);
                showAlpha.setDuration(100);
                ObjectAnimator growScaleX = ObjectAnimator.ofFloat(button, "scaleX", 0.6f, 1.2f);
                growScaleX.setDuration(100);
                ObjectAnimator growScaleY = ObjectAnimator.ofFloat(button, "scaleY", 0.6f, 1.2f);
                growScaleY.setDuration(100);
                ObjectAnimator shrinkScaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.2f, 1.02f);
                shrinkScaleX.setDuration(100);
                ObjectAnimator shrinkScaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.2f, 1.02f);
                shrinkScaleY.setDuration(100);
                ObjectAnimator bounceScaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.02f, 1.04f);
                bounceScaleX.setDuration(100);
                ObjectAnimator bounceScaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.02f, 1.04f);
                bounceScaleY.setDuration(100);
                ObjectAnimator restoreScaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.04f, 1.0f);
                restoreScaleX.setDuration(100);
                ObjectAnimator restoreScaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.04f, 1.0f);
                restoreScaleY.setDuration(100);
                // Animators added without after start together. Each after() chains the next scale
                // step to the end of the previous one on the same axis.
                showSet.play(showAlpha);
                showSet.play(growScaleX);
                showSet.play(growScaleY);
                showSet.play(shrinkScaleX).after(growScaleX);
                showSet.play(shrinkScaleY).after(growScaleY);
                showSet.play(bounceScaleX).after(shrinkScaleX);
                showSet.play(bounceScaleY).after(shrinkScaleY);
                showSet.play(restoreScaleX).after(bounceScaleX);
                showSet.play(restoreScaleY).after(bounceScaleY);
                showSet.setInterpolator(new AccelerateDecelerateInterpolator());
                showSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationStart(Animator animation) {}
        });
        hideSet.start();

        // Starts together with hideSet. The alpha dips to 0.5 over 200 ms and recovers over 100
        // ms, while the scale goes 1.0 → 0.8 (200 ms) and then through 1.2, 1.02 and 1.04 back to
        // 1.0 in 100 ms steps, 600 ms in total.
        AnimatorSet backSet = new AnimatorSet();
        ObjectAnimator backFadeOut = ObjectAnimator.ofFloat(backView, "alpha", 1.0f, 0.5f);
        backFadeOut.setDuration(200);
        ObjectAnimator backFadeIn = ObjectAnimator.ofFloat(backView, "alpha", 0.5f, 1.0f);
        backFadeIn.setDuration(100);
        ObjectAnimator backShrinkX = ObjectAnimator.ofFloat(backView, "scaleX", 1.0f, 0.8f);
        backShrinkX.setDuration(200);
        ObjectAnimator backShrinkY = ObjectAnimator.ofFloat(backView, "scaleY", 1.0f, 0.8f);
        backShrinkY.setDuration(200);
        ObjectAnimator backGrowX = ObjectAnimator.ofFloat(backView, "scaleX", 0.8f, 1.2f);
        backGrowX.setDuration(100);
        ObjectAnimator backGrowY = ObjectAnimator.ofFloat(backView, "scaleY", 0.8f, 1.2f);
        backGrowY.setDuration(100);
        ObjectAnimator backSettleX = ObjectAnimator.ofFloat(backView, "scaleX", 1.2f, 1.02f);
        backSettleX.setDuration(100);
        ObjectAnimator backSettleY = ObjectAnimator.ofFloat(backView, "scaleY", 1.2f, 1.02f);
        backSettleY.setDuration(100);
        ObjectAnimator backBounceX = ObjectAnimator.ofFloat(backView, "scaleX", 1.02f, 1.04f);
        backBounceX.setDuration(100);
        ObjectAnimator backBounceY = ObjectAnimator.ofFloat(backView, "scaleY", 1.02f, 1.04f);
        backBounceY.setDuration(100);
        ObjectAnimator backRestoreX = ObjectAnimator.ofFloat(backView, "scaleX", 1.04f, 1.0f);
        backRestoreX.setDuration(100);
        ObjectAnimator backRestoreY = ObjectAnimator.ofFloat(backView, "scaleY", 1.04f, 1.0f);
        backRestoreY.setDuration(100);
        // The fade-in runs after the fade-out, and each scale step waits for the previous one on
        // its own axis, so the X and Y chains stay in step.
        backSet.play(backFadeOut);
        backSet.play(backFadeIn).after(backFadeOut);
        backSet.play(backShrinkX);
        backSet.play(backShrinkY);
        backSet.play(backGrowX).after(backShrinkX);
        backSet.play(backGrowY).after(backShrinkY);
        backSet.play(backSettleX).after(backGrowX);
        backSet.play(backSettleY).after(backGrowY);
        backSet.play(backBounceX).after(backSettleX);
        backSet.play(backBounceY).after(backSettleY);
        backSet.play(backRestoreX).after(backBounceX);
        backSet.play(backRestoreY).after(backBounceY);
        backSet.setInterpolator(new AccelerateDecelerateInterpolator());
        backSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationStart(Animator animation) {}
        });
        backSet.start();
    }

    /**
     * Plays the "no longer subscribed" transition, a shorter version of the favored one. The
     * button fades and shrinks in 100 ms, switches back to the plain look, then grows back without
     * overshoot.
     */
    private void playUnfavoredAnimation(final View button, final View logo, final TextView text, View backView) {
        AnimatorSet hideSet = new AnimatorSet();
        ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(button, "alpha", 1.0f, 0.0f);
        hideAlpha.setDuration(100);
        ObjectAnimator hideScaleX = ObjectAnimator.ofFloat(button, "scaleX", 1.0f, 0.6f);
        hideScaleX.setDuration(100);
        ObjectAnimator hideScaleY = ObjectAnimator.ofFloat(button, "scaleY", 1.0f, 0.6f);
        hideScaleY.setDuration(100);
        hideSet.play(hideAlpha);
        hideSet.play(hideScaleX);
        hideSet.play(hideScaleY);
        hideSet.setInterpolator(new AccelerateDecelerateInterpolator());
        hideSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the unsubscribed background, shows the logo again and puts back the
                // plain subscribe word. The click handlers read that label as "not subscribed".
                favorBackView.setBackgroundResource(R.drawable.triver_favor_bg2);
                logo.setVisibility(View.VISIBLE);
                text.setText(KitUtils.getPubSubscribeString());
                text.setTextColor(context.getResources().getColor(R.color.triver_favor_text_color_light));
                // The return phase takes 200 ms, from alpha 0 and scale 0.6 back to 1.0 with no
                // overshoot.
                AnimatorSet showSet = new AnimatorSet();
                ObjectAnimator showAlpha = ObjectAnimator.ofFloat(button, "alpha", 0.0f, 1.0f);
                showAlpha.setDuration(200);
                ObjectAnimator showScaleX = ObjectAnimator.ofFloat(button, "scaleX", 0.6f, 1.0f);
                showScaleX.setDuration(200);
                ObjectAnimator showScaleY = ObjectAnimator.ofFloat(button, "scaleY", 0.6f, 1.0f);
                showScaleY.setDuration(200);
                showSet.play(showAlpha);
                showSet.play(showScaleX);
                showSet.play(showScaleY);
                showSet.setInterpolator(new AccelerateDecelerateInterpolator());
                showSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationStart(Animator animation) {}
        });
        hideSet.start();

        // The background dips to alpha 0.5 and scale 0.8 over 150 ms, then returns to 1.0 over 100
        // ms, 250 ms in total.
        AnimatorSet backSet = new AnimatorSet();
        ObjectAnimator backFadeOut = ObjectAnimator.ofFloat(backView, "alpha", 1.0f, 0.5f);
        backFadeOut.setDuration(150);
        ObjectAnimator backFadeIn = ObjectAnimator.ofFloat(backView, "alpha", 0.5f, 1.0f);
        backFadeIn.setDuration(100);
        ObjectAnimator backShrinkX = ObjectAnimator.ofFloat(backView, "scaleX", 1.0f, 0.8f);
        backShrinkX.setDuration(150);
        ObjectAnimator backShrinkY = ObjectAnimator.ofFloat(backView, "scaleY", 1.0f, 0.8f);
        backShrinkY.setDuration(150);
        ObjectAnimator backRestoreX = ObjectAnimator.ofFloat(backView, "scaleX", 0.8f, 1.0f);
        backRestoreX.setDuration(100);
        ObjectAnimator backRestoreY = ObjectAnimator.ofFloat(backView, "scaleY", 0.8f, 1.0f);
        backRestoreY.setDuration(100);
        backSet.play(backFadeOut);
        backSet.play(backFadeIn).after(backFadeOut);
        backSet.play(backShrinkX);
        backSet.play(backShrinkY);
        backSet.play(backRestoreX).after(backShrinkX);
        backSet.play(backRestoreY).after(backShrinkY);
        backSet.setInterpolator(new AccelerateDecelerateInterpolator());
        backSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {}

            @Override
            public void onAnimationRepeat(Animator animation) {}

            @Override
            public void onAnimationStart(Animator animation) {}
        });
        backSet.start();
    }

    /**
     * Shows the subscribe-success banner at the top, optionally with a reward row. It picks its
     * texts from the new-content defaults, server tip or string resources, closes on tap or after
     * 8 seconds, and after closing may open the message channel.
     */
    private void showFavorSuccessWindow(View parent, boolean showBonus) {
        // A remote config switch can suppress this banner. The early return leaves
        // currentGuideType untouched.
        if (isNormalGuideClosed()) {
            return;
        }
        Pair<String, String> content;
        // Apps on the home subscribe tab take their (title, subtitle) pair from a different
        // provider. Either provider may return null, and then both texts start as null.
        if (com.alibaba.triver.utils.CommonUtils.isHomeSubscribeTabApp(app.getAppId())) {
            content = com.alibaba.triver.utils.CommonUtils.getHomeSubscribeFavorTip();
        } else {
            content = com.alibaba.triver.utils.CommonUtils.getFavorSuccessTip();
        }
        String titleText = null;
        String subtitleText = null;

        if (content != null) {
            titleText = content.first;
            subtitleText = content.second;
        }

        View contentView = View.inflate(context, R.layout.triver_pub_favor_success, null);
        TextView title = contentView.findViewById(R.id.title);
        ImageView close = contentView.findViewById(R.id.close);
        ImageView imageTip = contentView.findViewById(R.id.image_tip);
        imageTip.setVisibility(View.GONE);
        TextView subtitle = contentView.findViewById(R.id.subtitle);
        View divider = contentView.findViewById(R.id.divider);
        ImageView taskIcon = contentView.findViewById(R.id.task_icon);
        TextView taskContent = contentView.findViewById(R.id.task_content);
        View bonusContainer = contentView.findViewById(R.id.bonusContainer);

        // With new content enabled, any text still null gets a built-in default for the app's
        // category. When server tips are allowed, non-empty server titles then override both the
        // defaults and the provider texts.
        if (KitUtils.isNewContentEnabled()) {
            if (com.alibaba.triver.utils.CommonUtils.isHomeSubscribeTabApp(app.getAppId())) {
                if (titleText == null) {
                    titleText = "订阅成功，可在首页-订阅tab查看";
                }
                if (subtitleText == null) {
                    subtitleText = "可以在首页-订阅tab查看频道最新动态";
                }
            } else {
                if (titleText == null) {
                    titleText = "订阅成功，已添加至我的淘宝";
                }
                if (subtitleText == null) {
                    subtitleText = "还可以在微淘、消息中查看频道最新动态";
                }
            }
            if (com.alibaba.triver.utils.CommonUtils.isFavorTipFromServerEnabled()) {
                if (addFavoriteTip != null && !TextUtils.isEmpty(addFavoriteTip.title)) {
                    titleText = addFavoriteTip.title;
                }
                if (addFavoriteTip != null && !TextUtils.isEmpty(addFavoriteTip.subTitle)) {
                    subtitleText = addFavoriteTip.subTitle;
                }
            }
            title.setText(titleText);
            subtitle.setText(subtitleText);
        } else {
            // Without new content, a non-empty server title wins, then the My Taobao string for
            // those apps, then the generic success string. The subtitle falls back to a format
            // that includes the app name.
            if (addFavoriteTip != null && !TextUtils.isEmpty(addFavoriteTip.title)) {
                title.setText(addFavoriteTip.title);
            } else if (com.alibaba.triver.utils.CommonUtils.isMyTaobaoFavorApp(app.getAppId())) {
                title.setText(R.string.triver_favor_success_hint_mytaobao);
            } else {
                title.setText(R.string.triver_favor_success_hint);
            }
            if (addFavoriteTip != null && !TextUtils.isEmpty(addFavoriteTip.subTitle)) {
                subtitle.setText(addFavoriteTip.subTitle);
            } else {
                subtitle.setText(String.format(context.getResources().getString(R.string.triver_favor_success_subtitle), app.getAppName()));
            }
            // The image tip is visible only for My Taobao favor apps, and only in the old-content
            // path, because it starts hidden above.
            if (com.alibaba.triver.utils.CommonUtils.isMyTaobaoFavorApp(app.getAppId())) {
                imageTip.setVisibility(View.VISIBLE);
            } else {
                imageTip.setVisibility(View.GONE);
            }
        }
        // The reward row and its divider and icon are all shown or all hidden together. The row
        // text comes from getRewardText.
        if (showBonus) {
            bonusContainer.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            taskIcon.setVisibility(View.VISIBLE);
            taskContent.setVisibility(View.VISIBLE);
            taskContent.setText(getRewardText());
        } else {
            bonusContainer.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            taskIcon.setVisibility(View.GONE);
            taskContent.setVisibility(View.GONE);
            //如果有imageTip，imageTip距底部向上移18dp
            if (imageTip.getVisibility() == View.VISIBLE && com.alibaba.triver.utils.CommonUtils.isMyTaobaoFavorApp(app.getAppId())) {
                // Without the reward row, the visible image tip is lifted to an 18 dp bottom
                // margin. The cast assumes the layout places it in a RelativeLayout.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageTip.getLayoutParams();
                layoutParams.bottomMargin = CommonUtils.dip2px(context, 18);
                imageTip.setLayoutParams(layoutParams);
            }
        }

        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        // Outside-touchable, unlike the bars, so a tap outside the banner closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.triver_pop_anim_style);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Bottom-corner blur of the top strip of the page, matching the banner's position at the
        // top of the screen.
        applyBottomBlur();

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // The type is recorded before the Activity check, as FAVOR_SUCCESS_BONUS_TYPE or
        // FAVOR_SUCCESS_TYPE depending on showBonus.
        if (showBonus) {
            currentGuideType = FAVOR_SUCCESS_BONUS_TYPE;
        } else {
            currentGuideType = FAVOR_SUCCESS_TYPE;
        }
        // On dismissal the type is reset first, then the message channel is scheduled when a
        // public account id was given.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetCurrentGuideType();
                if (!TextUtils.isEmpty(pubAccountId)) {
                    openMessageChannel();
                }
            }
        });
        // showAtLocation and the auto-dismiss sit in one try, so a failure while showing is logged
        // and no timer is posted.
        if (context != null && !((Activity) context).isFinishing()) {
            try {
                popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                // Closes the banner 8 seconds after it appears unless the Activity is finishing,
                // in which case only the type is reset.
                contentView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (context != null && ((Activity) context).isFinishing()) {
                            resetCurrentGuideType();
                            return;
                        }
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                    }
                }, 8000);
            } catch (Exception exception) {
                RVLogger.e("TBCommonTipPopupWindow", "showFavorSuccessWindow: failed with exception ", exception);
            }
        }
    }

    /**
     * Shows a full-screen first-subscribe window that plays a Lottie animation loaded from local
     * storage, with optional reward text. It falls back to the plain success banner when the
     * animation file cannot be opened or does not parse.
     */
    private void showFirstFavorLottieWindow(View parent, boolean showBonus) {
        View contentView = View.inflate(context, R.layout.triver_window_first_favor_lottie, null);
        ImageView close = contentView.findViewById(R.id.close);
        LottieAnimationView lottieView = contentView.findViewById(R.id.lottieView);
        TextView taskContent = contentView.findViewById(R.id.task_content);
        RelativeLayout bonusContainer = contentView.findViewById(R.id.bonus_container);
        View okButtom = contentView.findViewById(R.id.ok_button);
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(false);
        // Focusable and not outside-touchable, so it captures input until closed with the OK
        // button, the close icon, the bonus row or the timer.
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setAnimationStyle(R.style.triver_pop_anim_alpha);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The real metrics include system bars, while getMetrics gives the usable area. The window
        // takes the real height, and the difference becomes bottom padding.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(outMetrics);
        } else {
            display.getMetrics(outMetrics);
        }

        DisplayMetrics metrics2 = new DisplayMetrics();
        display.getMetrics(metrics2);

        // For example, a 2400 px real height with 2280 px usable gives a 2400 px window with 120
        // px bottom padding, keeping the content clear of the navigation bar.
        popupWindow.setHeight(outMetrics.heightPixels);
        popupWindow.getContentView().setPadding(0, 0, 0, outMetrics.heightPixels - metrics2.heightPixels);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        // Reward text is set only in bonus mode. The default text built by getRewardText is a
        // SpannableStringBuilder with an image span, and it gets 5 dp of extra bottom padding.
        if (showBonus) {
            CharSequence rewardText = getRewardText();
            if (rewardText instanceof SpannableStringBuilder) {
                taskContent.setPadding(0, 0, 0, com.alibaba.triver.utils.CommonUtils.dp2px(5));
            }
            taskContent.setText(rewardText);
        }
        okButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Tapping the reward row broadcasts "bonus_btn_click_action" locally before closing, so a
        // listener elsewhere can open the task centre.
        bonusContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("bonus_btn_click_action");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // Apps configured for custom Lottie read from "CustomWMLLottie" instead of "WMLLottie".
        // Both folders must contain data.json and an images directory.
        String lottieParentPath = "WMLLottie";
        if (CommonUtils.useCustomLottie(app.getAppId())) {
            lottieParentPath = "CustomWMLLottie";
        }
        File lottieParentFile = FileUtils.getLocalFilePath(context.getApplicationContext(), lottieParentPath);

        File lottieDataFile = new File(lottieParentFile.getAbsolutePath(), "data.json");
        File imagesDirFile = new File(lottieParentFile.getAbsolutePath(), "images");

        FileInputStream fileInputStream = null;
        // A missing data.json leaves the stream null, and so does a FileNotFoundException, which
        // is logged.
        if (lottieDataFile.exists()){
            try {
                fileInputStream = new FileInputStream(lottieDataFile);
            } catch (FileNotFoundException e) {
                RVLogger.w(Log.getStackTraceString(e));
            }
        }
        // Without animation data the window is dropped and the plain success banner is shown
        // instead, unless config has turned that banner off.
        if (fileInputStream == null){
            RVLogger.w("TBCommonTipPopupWindow", "动画资源不存在");
            if (isNormalGuideClosed()) {
                return;
            }
            showFavorSuccessWindow(parent, showBonus);
            return;
        }

        // Both switches are read once per app and captured by the image delegate.
        final boolean hasLogo = CommonUtils.isLottieLogoEnabled(app.getAppId());
        final boolean hasAppName = CommonUtils.isLottieAppNameEnabled(app.getAppId());
        // Lottie asks this delegate for each image asset. Two reserved file names can be replaced
        // by live snapshots; all other assets are decoded from the local images folder.
        lottieView.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {
                // The snapshot is scaled with the asset's larger dimension as the first size
                // argument and its smaller one as the second, whatever the asset's orientation.
                if (hasLogo && asset != null && TextUtils.equals(asset.getFileName(), "appLogo.png")){
                    Bitmap logo = RenderUtils.createViewBitmap(appLogoView);
                    return RenderUtils.scaleBitmap(logo, Math.max(asset.getWidth(), asset.getHeight()), Math.min(asset.getWidth(), asset.getHeight()));
                }
                if (hasAppName && asset != null && TextUtils.equals(asset.getFileName(), "appName.png")){
                    Bitmap appName = RenderUtils.createViewBitmap(appNameView);
                    return RenderUtils.scaleBitmap(appName, Math.max(asset.getWidth(), asset.getHeight()), Math.min(asset.getWidth(), asset.getHeight()));
                }
                // Other assets are decoded from the images folder with inScaled on and inDensity
                // set to the screen density. A decode exception is logged and yields a null bitmap
                // for that asset.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inScaled = true;
                options.inDensity = context.getResources().getDisplayMetrics().densityDpi;
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapFactory.decodeFile(imagesDirFile.getAbsolutePath() + File.separator + asset.getFileName(), options);
                } catch (Exception e) {
                    RVLogger.w(Log.getStackTraceString(e));
                }
                return bitmap;
            }
        });
        // The composition loads asynchronously. The window is configured and shown only in the
        // callback, so nothing appears until parsing finishes.
        LottieComposition.Factory.fromInputStream(fileInputStream, new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                if (composition != null) {
                    // The guide type is set only once the composition exists, as the bonus or
                    // plain Lottie type.
                    currentGuideType = showBonus ? FIRST_FAVOR_BONUS_TYPE_LOTTIE : FIRST_FAVOR_TYPE_LOTTIE;
                    // Closing the window stops a running animation before resetting the type, so
                    // the Lottie view stops animating once the window is gone.
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            if (lottieView == null) {
                                return;
                            }
                            if (lottieView.isAnimating()) {
                                lottieView.cancelAnimation();
                            }
                            resetCurrentGuideType();
                        }
                    });

                    lottieView.setComposition(composition);
                    lottieView.playAnimation();

                    // The animation starts before the Activity check, but the window appears only
                    // for a live Activity and then closes itself after 8 seconds.
                    if (context != null && !((Activity) context).isFinishing()) {
                        popupWindow.showAtLocation(parent, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                        // try to set lottie window invisible 8 seconds later
                        contentView.postDelayed(new Runnable() {

                            @Override

                            public void run() {
                                if (context != null && ((Activity) context).isFinishing()) {
                                    resetCurrentGuideType();
                                    return;
                                }
                                if (popupWindow != null && popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        }, 8000);
                    }
                } else {
                    // A null composition takes the same fallback as a missing file, with the same
                    // config check.
                    if (isNormalGuideClosed()) {
                        return;
                    }
                    showFavorSuccessWindow(parent, showBonus);
                }
            }
        });
    }

    /**
     * Shows a small bonus hint bubble centred over the parent view, with a title built from task
     * statuses, and closes it after 5 seconds. Layout errors are logged, and the type is reset if
     * the bubble never appeared.
     */
    private void showBonusGuide(View parent) {
        View contentView = View.inflate(context, R.layout.triver_bonus_guide, null);
        ImageView tipIconView = contentView.findViewById(R.id.tipIcon);
        TextView title = contentView.findViewById(R.id.title);
        ImageView close = contentView.findViewById(R.id.close);
        TextView subtitle = contentView.findViewById(R.id.subTitle);
        // Without bonusInfo or a task list, the layout's default title and subtitle stay as
        // inflated.
        if(bonusInfo != null && bonusInfo.getTaskList() != null){
            int unDoCount = 0;
            int canDoCount = 0;
            String taskTip = null;
            // Counts tasks with status 0 and status 1 separately and keeps the first non-null task
            // tip. Other status values are ignored.
            for(TaskItem task: bonusInfo.getTaskList()){
                if(task.getStatus() == 0){
                    unDoCount++;
                }else if(task.getStatus() == 1){
                    canDoCount++;
                }
                if(task.getTaskTip() != null && taskTip == null){
                    taskTip = task.getTaskTip();
                }
            }

            // Status-1 tasks take priority. For example, statuses [0, 1, 1] give canDoCount 2, and
            // the title reports two rewards waiting to be claimed.
            if(canDoCount > 0){
                title.setText("你有"+canDoCount+"条福利还未领取哦~");
                subtitle.setText("专属福利等你领~");
            }else if(unDoCount > 0){
                title.setText("你有"+unDoCount+"条福利任务待完成哦~");
                if(taskTip != null){
                    subtitle.setText(taskTip);
                }else {
                    subtitle.setText("完成后有惊喜唷~");
                }
            }else {
                // No task with status 0 or 1, including an empty list, shows the generic "view
                // bonus tasks" texts.
                title.setText("点击这里查看福利任务");
                subtitle.setText("完成后有惊喜哦~");
            }
        }
        // Transparent background and outside-touchable, so a tap outside the bubble closes it.
        popupWindow = new PopupWindow(context);
        popupWindow.setContentView(contentView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);

        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        try {
            // Measuring with 0, 0 (unspecified) gives the bubble's natural size, which the
            // positioning below needs before the bubble is laid out.
            popupWindow.getContentView().measure(0, 0);
            // With WRAP_CONTENT the popup width is negative, so the measured content width is
            // used.
            int contentViewWidth = popupWindow.getWidth() > 0 ? popupWindow.getWidth() : popupWindow.getContentView().getMeasuredWidth();

            Rect rect = new Rect();
            // The bubble is centred on the parent and starts at its bottom edge. For example, left
            // 900, parent width 120 and bubble width 400 give 900 + 60 − 200 = 760 px, which is
            // then shifted 12 dp left and 8 dp up.
            parent.getGlobalVisibleRect(rect);
            int availableHeight = rect.bottom;
            int xoff = rect.left + (parent.getWidth() / 2 - contentViewWidth / 2);

            // A finishing Activity or a null context returns before the type is set, so nothing
            // needs resetting.
            if (context != null && ((Activity) context).isFinishing()) {
                return;
            }
            if (context == null) {
                return;
            }
            // Recorded before showAtLocation. The catch below undoes it if showing fails.
            currentGuideType = BONUS_GUIDE_TYPE;
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    resetCurrentGuideType();
                }
            });
            popupWindow.setAnimationStyle(R.style.triver_pop_anim_alpha);
            popupWindow.showAtLocation(parent, Gravity.LEFT | Gravity.TOP, xoff - CommonUtils.dip2px(context, 12), availableHeight - CommonUtils.dip2px(context, 8));

            // Closes the bubble after 5 seconds unless the Activity is finishing, in which case
            // only the type is reset.
            contentView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (context != null && ((Activity) context).isFinishing()) {
                        resetCurrentGuideType();
                        return;
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            }, 5 * 1000);
        } catch (Exception e) {
            RVLogger.e("TBCommonTipPopupWindow", "showBonusGuide: ", e);
            // Resets only when this method set the type and the bubble is not on screen, so a
            // failure after showing does not clear a live popup's type.
            if (currentGuideType == BONUS_GUIDE_TYPE && !popupWindow.isShowing()) {
                resetCurrentGuideType();
            }
        }

    }

    /**
     * Blurs a captured bitmap with Phenix's BlurBitmapProcessor, then rounds the corners on the
     * side given by cornerType. The rounding target size is five times the blurred bitmap's
     * dimensions, and the radius is triver_public_menu_new_bg_radius.
     */
    protected Bitmap blurAndRoundCorners(Bitmap something, RoundedCornersBitmapProcessor.CornerType cornerType) {
        BlurBitmapProcessor blurBitmapProcessor = new BlurBitmapProcessor(context, 12, 5);
        Bitmap blurBitmap = blurBitmapProcessor.process("", new BitmapSupplier(), something);
        RoundedCornersBitmapProcessor roundedCornersBitmapProcessor = new RoundedCornersBitmapProcessor(blurBitmap.getWidth() * 5, blurBitmap.getHeight() * 5, (int) context.getResources().getDimension(R.dimen.triver_public_menu_new_bg_radius), 0, cornerType);
        return roundedCornersBitmapProcessor.process("", new BitmapSupplier(), blurBitmap);
    }

    /**
     * A non-empty server rewardText is returned as is. Otherwise a default text is built with a
     * red-packet icon inside it.
     */
    public CharSequence getRewardText() {
        if (addFavoriteTip != null && !TextUtils.isEmpty(addFavoriteTip.rewardText)) {
            return addFavoriteTip.rewardText;
        }
        // The span covers characters 9 to 12, the three-letter "IMG" placeholder after
        // "前往任务中心，领取", so the icon replaces exactly that word.
        SpannableStringBuilder ssb = new SpannableStringBuilder("前往任务中心，领取IMG专享福利");
        Drawable bonusDrawable = context.getResources().getDrawable(R.drawable.triver_pub_bonus_red_package);
        // The icon bounds are a fixed 60 × 60 px, so it does not scale with screen density.
        bonusDrawable.setBounds(0, 0, 60, 60);
        ssb.setSpan(new ImageSpan(bonusDrawable), 9, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Captures from the top-left of the page and rounds the bottom corners, which suits the popups
     * shown at the top of the screen.
     */
    private void applyBottomBlur() {
        applyBlurBackground(RoundedCornersBitmapProcessor.CornerType.BOTTOM, 0, 0);
    }

    /**
     * Returns true only when the "group_windmill_common" config has
     * "closeFollowSuccessNormalGuide4HugeCycle" set to exactly "true". A missing proxy, an empty
     * group or any other value keeps the guide enabled.
     */
    private boolean isNormalGuideClosed() {
        IConfigProxy configProxy = RVProxy.get(IConfigProxy.class);
        if (configProxy != null) {
            Map<String, String> configs = configProxy.getConfigsByGroup("group_windmill_common");
            if (configs != null && !configs.isEmpty()) {
                String closed = configs.get("closeFollowSuccessNormalGuide4HugeCycle");
                if ("true".equals(closed)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sets a blurred snapshot of the page area under the popup as the popup background. Callers
     * choose the corner side and the capture origin.
     */
    private void applyBlurBackground(RoundedCornersBitmapProcessor.CornerType cornerType, int x, int y) {
        // Needs an Activity context for the window and decor view, and a popup that already has
        // content. Otherwise the popup keeps whatever background it had.
        if (context == null || popupWindow == null || !(context instanceof Activity)) {
            return;
        }
        if (popupWindow.getContentView() == null) {
            return;
        }
        try {
            // Measured with unspecified specs so popups with WRAP_CONTENT height still report a
            // real height below.
            popupWindow.getContentView().measure(0, 0);
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            // A positive explicit height is used as is. WRAP_CONTENT is negative and falls back to
            // the measured content height, while the width is always the full display width.
            int height = popupWindow.getHeight() > 0 ? popupWindow.getHeight() : popupWindow.getContentView().getMeasuredHeight();
            // captureViewBitmap receives the decor view, the popup size and the capture origin; a
            // null result leaves the background unchanged.
            Bitmap bitmap = AliCommonTipPopupWindow.captureViewBitmap(((Activity)context).getWindow().getDecorView(), width, height, x, y);
            if (bitmap != null) {
                // The processed bitmap becomes the popup background through
                // RoundedBitmapDrawableFactory.
                popupWindow.setBackgroundDrawable(RoundedBitmapDrawableFactory.create(context.getResources(), blurAndRoundCorners(bitmap, cornerType)));
            }
        } catch (Throwable thr) {
            // Throwable is caught so that any error in capture or blur only logs, and the popup
            // can still be shown without a blurred background.
            RVLogger.e("TBCommonTipPopupWindow", "addGaussianBlur: ", thr);
        }
    }
}
