/*
 * Extends the base title bar with a promotion entrance floated over the window and a delayed
 * follow-bar tip. bindPage drives everything: it picks left and right actions by whether the page
 * is the home page, attaches each action to the page, and, for a logged-in user on a home page
 * that allows promotion, starts the MiaoBi query unless the entrance was closed too recently, then
 * schedules the follow-bar query five seconds later. Both queries run asynchronously and build UI
 * in their success callbacks: a MiaoBi result inflates the entrance once and reuses it, and a
 * follow-bar result shows a tip popup anchored to the title view. The close time is stored through
 * SPUtils under "closeTimeMillis"; onShow and onHide toggle the entrance, and onDestroy cancels a
 * pending follow-bar task.
 */
package com.alibaba.triver.kit.pub.widget.pub;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.network.CommonListener;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.alibaba.triver.kit.api.proxy.IRouterProxy;
import com.alibaba.triver.kit.api.proxy.ITriverMonitorProxy;
import com.alibaba.triver.kit.api.utils.SPUtils;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.pub.R;
import com.alibaba.triver.kit.pub.network.request.followbar.AsyncQueryFollowBarClient;
import com.alibaba.triver.kit.pub.network.request.followbar.QueryFollowBarParam;
import com.alibaba.triver.kit.pub.network.request.followbar.QueryFollowBarResult;
import com.alibaba.triver.kit.pub.network.request.miaobi.AsyncQueryMiaoBiClient;
import com.alibaba.triver.kit.pub.network.request.miaobi.QueryMiaoBiParam;
import com.alibaba.triver.kit.pub.network.request.miaobi.QueryMiaoBiResult;
import com.alibaba.triver.kit.pub.widget.TBCommonTipPopupWindow;
import com.alibaba.triver.kit.widget.action.PubAppNameAction;
import com.alibaba.triver.kit.widget.action.PubHomeAction;
import com.alibaba.triver.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class PubTitleBar extends com.alibaba.triver.kit.widget.PubTitleBar {
    /**
     * 挽留页促活入口的view
     */
    private View promotionView;
    /**
     * These views are looked up inside promotionView whenever showPromotionEntrance gets a
     * non-null model and stay null until then.
     */
    private View closeView;
    private TextView contentText;
    private TextView countText;
    private View countContainer;
    /**
     * Bound to the main looper so followBarTask runs on the UI thread; onDestroy removes any
     * pending post of it here.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable followBarTask = new Runnable() {
        @Override
        public void run() {
            // A finishing Activity skips the query, so no request or popup starts for a closing
            // screen; a non-Activity context still queries, and a null context does nothing.
            if (context != null) {
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {

                        return;
                    }
                }
                queryFollowBar();
            }
        }
    };

    /**
     * True only when the "group_windmill_common" config group has favor_enable exactly "true" and
     * the app is a favor app or of favor type. A null or empty group returns false without
     * touching the page; otherwise page and its app must be non-null.
     */
    private boolean isFavorEnabled() {
        Map<String, String> config = RVProxy.get(IConfigProxy.class).getConfigsByGroup("group_windmill_common");
        if (config == null || config.isEmpty()) {
            return false;
        }

        String value = config.get("favor_enable");
        return (TextUtils.equals(value, "true") && (page.getApp().isFavorApp() || page.getApp().isFavorType()));
    }

    /**
     * Decides whether the entrance may be queried again. No saved time (-1) means it was never
     * closed, so true; an interval of -1 means a close never expires, so false; otherwise the
     * interval is in seconds, e.g. 3600 with a close two hours ago gives 7,200,000 ms >= 3,600,000
     * ms, so true.
     */
    private boolean isCloseExpired() {
        long closeTime = SPUtils.getLong("closeTimeMillis", -1L);
        if (closeTime == -1L) {
            return true;
        }
        long expire = CommonUtils.getPromotionCloseInterval();
        if (expire == -1L) {
            return false;
        }
        if (System.currentTimeMillis() - closeTime >= expire * 1000L) {
            return true;
        }
        return false;
    }

    /**
     * With the timestamp gone, isCloseExpired returns true until the user closes the entrance
     * again.
     */
    private void clearCloseTime() {
        SPUtils.remove("closeTimeMillis");
    }

    /**
     * Milliseconds since the epoch, the same unit isCloseExpired subtracts from the current time.
     */
    private void saveCloseTime() {
        SPUtils.putLong("closeTimeMillis", System.currentTimeMillis());
    }

    public PubTitleBar(Context context) {
        super(context);
    }

    public PubTitleBar(View view) {
        super(view);
    }

    private void queryFollowBar() {
        // Needs a page, an app and a non-empty app id; the request sends the app id with the app's
        // start params.
        if (page == null || page.getApp() == null
                || TextUtils.isEmpty(page.getApp().getAppId())) {
            return;
        }
        QueryFollowBarParam param = new QueryFollowBarParam(page.getApp().getAppId(), page.getApp().getStartParams());
        AsyncQueryFollowBarClient client =
                new AsyncQueryFollowBarClient(param, new CommonListener<QueryFollowBarResult, QueryFollowBarResult>() {
                    @Override
                    public void onSuccess(QueryFollowBarResult response) {
                        // Shows nothing unless the response carries non-empty content text.
                        if (response == null || response.getModel() == null ||
                                TextUtils.isEmpty(response.getModel().getContent())) {
                            return;
                        }
                        HashMap<String, String> ext = new HashMap<>();
                        ext.put("text", response.getModel().getContent());
                        // The spm is computed with a null Activity when the context is not one.
                        ext.put("spm", CommonUtils.getSpm(
                                context instanceof Activity ? (Activity) context : null, page));
                        // A new popup is built for each successful response and shown over
                        // titleView with the text and spm as extras.
                        TBCommonTipPopupWindow commonTipPopupWindow = new TBCommonTipPopupWindow(context,
                                page.getApp(),
                                9995);
                        commonTipPopupWindow.showWithExtras(titleView, ext);
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, QueryFollowBarResult response) {
                        RVLogger.d("PubTitleBar", "onFailure() called with: errorCode = [" + errorCode + "], errorMsg = [" + errorMessage + "], response = [" + response + "]");
                    }
                });
        client.executeAsync();
    }

    @Override
    protected void addDefaultActions() {
        // Back on the left and more on the right are the defaults; bindPage adds the page-specific
        // actions.
        titleView.addLeftAction(new PubBackAction());
        titleView.addRightAction(new PubMoreAction());
    }

    /**
     * 隐藏留存页促活入口
     */
    protected void hidePromotion() {
        if (promotionView != null) {
            promotionView.setVisibility(View.GONE);
        }
    }

    /**
     * showPromotion makes an already inflated entrance visible again; it does not check the saved
     * close time.
     */
    @Override
    public void onShow() {
        super.onShow();
        showPromotion();
    }

    @Override
    public void onHide() {
        super.onHide();
        hidePromotion();
    }

    /**
     * 展示留存页促活入口
     */
    protected void showPromotionEntrance(final QueryMiaoBiResult.ModelBean modelBean) {
        // Requires an Activity context; the entrance is inflated on the first call only and reused
        // afterwards.
        if (context instanceof Activity) {
            if (promotionView == null) {
                promotionView = LayoutInflater.from(context).inflate(R.layout.triver_promotion_entrance, null, false);
                // 80 by 121 dp in the bottom-right corner, flush with the right edge and 150 dp
                // above the bottom.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(CommonUtils.dip2px(80), CommonUtils.dip2px(121));
                layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                layoutParams.rightMargin = CommonUtils.dip2px(0);
                layoutParams.bottomMargin = CommonUtils.dip2px(150);
                // Added to the decor view, cast to FrameLayout, only when the title content view
                // has a ViewGroup parent; otherwise the view is still cached and made visible but
                // never attached.
                if (titleView.getContentView().getParent() != null && titleView.getContentView().getParent() instanceof ViewGroup) {
                    ((FrameLayout) ((Activity) context).getWindow().getDecorView()).addView(promotionView, layoutParams);
                }

            }
            promotionView.setVisibility(View.VISIBLE);

            // An exposure event is logged on every call, tagged with the app id and whether the
            // page is the home page or a subpage.
            Map<String, String> params = new HashMap<>();
            params.put("miniapp_id", page.getApp().getAppId());
            params.put("miniapp_object_type", page.isHomePage() ? "index" : "subpage");
            RVProxy.get(ITriverMonitorProxy.class).customAdvance("2201", "Page_MiniApp", "Page_MiniApp_Button-InteractPop", null, null, params);
            // With a null model the entrance is shown without binding new content or listeners.
            if (modelBean != null) {
                ImageView backgroundView = promotionView.findViewById(R.id.background);
                ImageView countBg = promotionView.findViewById(R.id.count_bg);
                countContainer = promotionView.findViewById(R.id.count_container);
                countText = promotionView.findViewById(R.id.count);
                closeView = promotionView.findViewById(R.id.close);
                contentText = promotionView.findViewById(R.id.content);
                closeView.setVisibility(View.VISIBLE);
                countText.setText(modelBean.getMiaobiCount());
                contentText.setText(modelBean.getMainIconcontent());
                RVProxy.get(IImageProxy.class).setImageUrl(countBg, modelBean.getMiaoBiIconImageUrl(), null);
                RVProxy.get(IImageProxy.class).setImageUrl(backgroundView, modelBean.getMainIconImageUrl(), null);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Recording the close time makes isCloseExpired block the query in later
                        // bindPage calls until the configured interval passes.
                        saveCloseTime();
                        promotionView.setVisibility(View.GONE);
                    }
                });

                promotionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click is tracked as "InteractPop" before the activity link is opened
                        // through the router.
                        com.alibaba.triver.kit.api.utils.CommonUtils.trackClick(page, "InteractPop",new Pair<String, Object>("miniapp_object_type",page.isHomePage()?"index": "subpage"));
                        RVProxy.get(IRouterProxy.class).openURL(context, page, modelBean.getActivityLinkUrl(), null, null);
                    }
                });
            }
        }
    }

    protected void showPromotion() {
        // Never inflates; before showPromotionEntrance has created the view this does nothing.
        if (promotionView != null) {
            promotionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询秒币促活banner
     */
    public void queryMiaoBi() {
        // Same preconditions as queryFollowBar; without an app id no request is made.
        if (page == null || page.getApp() == null
                || TextUtils.isEmpty(page.getApp().getAppId())) {
            return;
        }
        QueryMiaoBiParam param = new QueryMiaoBiParam(page.getApp().getAppId(), page.getApp().getStartParams());
        AsyncQueryMiaoBiClient client =
                new AsyncQueryMiaoBiClient(param, new CommonListener<QueryMiaoBiResult, QueryMiaoBiResult>() {
                    @Override
                    public void onSuccess(QueryMiaoBiResult response) {
                        // The entrance appears only when the model's isShow flag is exactly "1".
                        if (response != null && response.getModel() != null
                                && TextUtils.equals(response.getModel().getIsShow(), "1")) {
                            showPromotionEntrance(response.getModel());
                        }

                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, QueryMiaoBiResult response) {
                        RVLogger.w("PubTitleBar", "errorCode = [" + errorCode + "], errorMsg = [" + errorMessage + "], response = [" + response + "]");
                    }
                });
        client.executeAsync();

    }


    @Override
    public void onDestroy() {
        // Cancels the follow-bar post if its five seconds have not passed, so the query cannot
        // start after the title bar is destroyed.
        handler.removeCallbacks(followBarTask);
        super.onDestroy();
    }

    @Override
    public void bindPage(Page page) {
        this.page = page;
        // The home page gets the app-name action and drops its app id from pageAppIds; a subpage
        // adds its app id and gets the home action.
        if (this.page.isHomePage()) {
            titleView.addLeftAction(new PubAppNameAction(titleView));
            pageAppIds.remove(this.page.getApp().getAppId());
        } else {
            pageAppIds.add(this.page.getApp().getAppId());
            titleView.addLeftAction(new PubHomeAction());
        }

        // Bonus and favor actions appear only on home pages that allow promotion; favor also needs
        // isFavorEnabled.
        if (this.page.isHomePage()&& this.page.allowsPromotion()) {
            titleView.addRightAction(new PubBonusAction(context,titleView));
            if (isFavorEnabled()){
                titleView.addLeftAction(new PubFavorAction(titleView,page));
            }
        }
        // Each action on the title view at this point, including the defaults, receives the page
        // before initTitleBar runs.
        for (Action action : titleView.getActions()) {
            action.attachPage(page);
        }
        initTitleBar();
        // The account service is asked about the wrapped App when the page's app is a
        // TriverAppWrapper, and with null otherwise.
        App apApp = null;
        if (this.page.getApp() instanceof TriverAppWrapper) {
            apApp = ((TriverAppWrapper) this.page.getApp()).getApp();
        }
        if (RVProxy.get(RVAccountService.class).isLogin(apApp)) {
            if (this.page != null && this.page.getApp() != null && this.page.allowsPromotion() && this.page.isHomePage()) {
                // The close time is cleared before querying, so the entrance stays eligible until
                // the user closes it again.
                if (!CommonUtils.isMiaoBiDisabled() && isCloseExpired()) {
                    clearCloseTime();
                    queryMiaoBi();
                }
                if (!CommonUtils.isFollowBarDisabled()) {
                    // The follow-bar query fires 5000 ms later and rechecks that the Activity is
                    // not finishing first.
                    handler.postDelayed(followBarTask, 5000L);
                }

            }
        }

    }
}
