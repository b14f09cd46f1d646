/*
 * Hosts a page's render view and sets up its pull-down behaviour from the page start params.
 * Unless swipe refresh is turned off globally, the view sits in a swipe-refresh layout inside a
 * root view. attachPage writes session fields into the start params and then picks one of three
 * refresh modes from pullRefresh and canPullDown: full pull-to-refresh, pull-intercept only, or
 * none. It then applies background color and text style. The listeners forward gestures to the
 * active page's render as "pullIntercept" or "firePullToRefresh" events through the engine worker.
 * The canPullDown and pullRefreshEnabled flags set on attach are read again by switchTextStyle and
 * updateRefreshEnabled.
 */
package com.alibaba.triver.container;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.PageContainer;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.proxy.IEnvProxy;
import com.alibaba.triver.triver_render.view.refresh.OpenRefreshHeader;
import com.alibaba.triver.triver_render.view.refresh.RefreshHeader;
import com.alibaba.triver.triver_render.view.refresh.ToolsRefreshHeader;
import com.alibaba.triver.triver_render.view.refresh.TriverPullDownHeader;
import com.alibaba.triver.triver_render.view.refresh.TriverRefreshHeader;
import com.alibaba.triver.triver_render.view.refresh.TriverSwipeRefreshLayout;
import com.alibaba.triver.utils.CommonUtils;
import com.alibaba.triver.view.TriverPageRootView;

import java.util.HashMap;

public class TriverPageContainer implements PageContainer {

    private TriverPageRootView rootView;
    private Context context;
    private App app;
    private TriverSwipeRefreshLayout swipeRefreshLayout;
    /**
     * 下拉是否被拦截
     */
    private boolean pullIntercepted = false;
    /***
     * 开启下拉刷新，需要同时满足canPullDown:true， pullRefresh:true
     */
    private boolean canPullDown;
    /**
     * Kept as read on attach, so updateRefreshEnabled(true) can restore full refresh rather than
     * intercept only.
     */
    private boolean pullRefreshEnabled;

    public TriverPageContainer(Context context, App app) {
        this.context = context;
        this.rootView = new TriverPageRootView(context);
        this.app = app;
        // Created even when swipe refresh is disabled, so methods that touch it never meet a null
        // field.
        swipeRefreshLayout = new TriverSwipeRefreshLayout(context);
    }

    private void applyBackgroundColor(Page page) {
        Integer color = null;
        try {
            if (page.getStartParams() != null && page.getStartParams().containsKey("backgroundColor")) {
                // The Object-to-int cast needs a boxed Integer; any other type throws and is
                // logged, and the color is not applied.
                color = (int) page.getStartParams().get("backgroundColor");
                // Forces full opacity, so an RGB value of 0x336699 becomes 0xFF336699.
                color = color | (0xFF << 24);
            }
            if (color != null) {
                setContainerBackgroundColor(color);
            }
        } catch (Exception e) {
            RVLogger.e("TriverPageContainer", e);
        }
    }

    private void applyBackgroundTextStyle(Page page) {
        String textStyle = null;
        try {
            if (page.getStartParams() != null && page.getStartParams().containsKey("backgroundTextStyle")) {
                // A non-String value throws ClassCastException, which is logged.
                textStyle = (String) page.getStartParams().get("backgroundTextStyle");
            }
            if (textStyle != null) {
                // The result map is ignored here, and the style fails when neither pull flag is
                // set.
                switchTextStyle(textStyle);
            }
        } catch (Exception e) {
            RVLogger.e("TriverPageContainer", e);
        }
    }

    /**
     * Turns off every gesture and zeroes both distances, so no pull can trigger anything.
     */
    private void resetRefreshLayout() {
        swipeRefreshLayout.enablePullRefresh(false);
        swipeRefreshLayout.enableLoadMore(false);
        swipeRefreshLayout.enableSecondFloor(false);

        swipeRefreshLayout.setPullRefreshDistance(0);
        swipeRefreshLayout.setDistanceToRefresh(0);

        swipeRefreshLayout.setHeaderView(new TriverPullDownHeader(context));
    }

    /**
     * Used in intercept-only mode; onRefresh does nothing, so reaching the refresh distance sends
     * no refresh event.
     */
    private TriverSwipeRefreshLayout.OnReachDistanceRefreshListener interceptListener =
        new TriverSwipeRefreshLayout.OnReachDistanceRefreshListener() {
            @Override
            public void onReset() {
                pullIntercepted = false;
            }

            @Override
            public boolean onReachDistance() {
                try {
                    if (!pullIntercepted) {
                        pullIntercepted = true;
                        // If there is no active page, the resulting exception is caught below and
                        // only logged as a warning.
                        Worker worker = EngineUtils.getWorker(app.getEngineProxy());
                        EngineUtils.sendToRender(app.getActivePage().getRender(), worker, "pullIntercept", null, null);
                    }
                } catch (Exception e) {
                    RVLogger.w(Log.getStackTraceString(e));
                }

                return false;
            }

            @Override
            public void onRefresh() {

            }
        };

    private void setupInterceptRefresh(Page page) {
        swipeRefreshLayout.enablePullRefresh(true);
        swipeRefreshLayout.enableLoadMore(false);
        swipeRefreshLayout.enableSecondFloor(false);

        // Fixed refresh distance of 350 for intercept mode; the intercept distance comes only from
        // the start params.
        swipeRefreshLayout.setDistanceToRefresh(350);

        int distance = 0;
        try {
            if (page.getStartParams() != null && page.getStartParams().get("pullInterceptDistance") != null) {
                // A value that getInt cannot read throws, distance stays 0, and the header is
                // still installed after the catch.
                distance = page.getStartParams().getInt("pullInterceptDistance");
            }
            // Without a positive pullInterceptDistance no listener is set here, so pulling only
            // moves the header.
            if (distance > 0) {
                swipeRefreshLayout.setPullRefreshDistance(distance);
                swipeRefreshLayout.setReachDistanceRefreshListener(interceptListener);
            }
        } catch (Exception e) {
            RVLogger.e("TriverPageContainer", e);
        }
        swipeRefreshLayout.setHeaderView(new TriverPullDownHeader(context));
    }

    private void setupRefreshLayout(Page page) {
        canPullDown = true;
        pullRefreshEnabled = false;
        // Values are compared as strings, so both boolean true and "true" count; any other value
        // means false.
        if (page.getStartParams() != null && page.getStartParams().get("pullRefresh") != null) {
            try {
                pullRefreshEnabled = "true".equals(String.valueOf(page.getStartParams().get("pullRefresh")));
            } catch (Exception e) {
                RVLogger.e("TriverPageContainer", "setupRefreshLayout", e);
            }
        }
        if (page.getStartParams() != null && page.getStartParams().get("canPullDown") != null) {
            try {
                canPullDown = "true".equals(String.valueOf(page.getStartParams().get("canPullDown")));
            } catch (Exception e) {
                RVLogger.e("TriverPageContainer", "setupRefreshLayout", e);
            }
        }
        // If canPullDown is false, the layout is reset whatever pullRefresh says, since both must
        // be true for full refresh.
        if (pullRefreshEnabled && canPullDown) {
            setupFullRefresh(page);
        } else if (canPullDown) {
            setupInterceptRefresh(page);
        } else {
            resetRefreshLayout();
        }
    }

    /**
     * Used in full refresh mode; it behaves like the intercept listener and also fires
     * firePullToRefresh when a refresh starts.
     */
    private TriverSwipeRefreshLayout.OnReachDistanceRefreshListener refreshListener =
        new TriverSwipeRefreshLayout.OnReachDistanceRefreshListener() {
            @Override
            public void onReset() {
                pullIntercepted = false;
            }

            @Override
            public boolean onReachDistance() {
                try {
                    if (!pullIntercepted) {
                        pullIntercepted = true;
                        Worker worker = EngineUtils.getWorker(app.getEngineProxy());
                        EngineUtils.sendToRender(app.getActivePage().getRender(), worker, "pullIntercept",
                            null, null);
                    }
                } catch (Exception e) {
                    RVLogger.w(Log.getStackTraceString(e));
                }

                return false;
            }

            @Override
            public void onRefresh() {
                try {
                    Worker worker = EngineUtils.getWorker(app.getEngineProxy());
                    EngineUtils.sendToRender(app.getActivePage().getRender(), worker, "firePullToRefresh",
                        null, null);
                } catch (Exception e) {
                    RVLogger.w(Log.getStackTraceString(e));
                }
            }
        };

    private void setupFullRefresh(Page page) {
        swipeRefreshLayout.enablePullRefresh(true);
        swipeRefreshLayout.enableLoadMore(false);
        swipeRefreshLayout.enableSecondFloor(false);

        TriverAppWrapper triverApp = new TriverAppWrapper(app);
        // Outside the "AliApp" group the open header is used; inside it, tools frames get the
        // tools header unless bizType is "14" or "16".
        if (!"AliApp".equals(RVProxy.get(IEnvProxy.class).getAppGroup())) {
            swipeRefreshLayout.setHeaderView(new OpenRefreshHeader(context));
        } else if (FrameType.isToolsFrame(triverApp.getFrameType()) && !"14".equals(triverApp.getBizType()) && !"16".equals(triverApp.getBizType())) {
            swipeRefreshLayout.setHeaderView(new ToolsRefreshHeader(context));
        } else {
            swipeRefreshLayout.setHeaderView(new TriverRefreshHeader(context));
        }

        int distance = 0;
        try {
            if (page.getStartParams() != null && page.getStartParams().get("pullInterceptDistance") != null) {
                distance = page.getStartParams().getInt("pullInterceptDistance");
            }
            // Unlike intercept mode, the listener below is installed even when no positive
            // distance is given.
            if (distance > 0) {
                swipeRefreshLayout.setPullRefreshDistance(distance);
            }
        } catch (Exception e) {
            RVLogger.e("TriverPageContainer", e);
        }
        swipeRefreshLayout.setReachDistanceRefreshListener(refreshListener);

    }

    @Override
    public void addRenderView(View view) {
        // A view that still has a parent cannot be added to another ViewGroup, so it is detached
        // first.
        if (view != null && view.getParent() != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        if (!CommonUtils.isSwipeRefreshDisabled()) {
            swipeRefreshLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

            // Detaching the layout from any earlier parent lets this method run more than once
            // without failing on re-add.
            if (swipeRefreshLayout.getParent() != null && swipeRefreshLayout.getParent() instanceof ViewGroup) {
                ((ViewGroup) swipeRefreshLayout.getParent()).removeView(swipeRefreshLayout);
            }

            rootView.addView(swipeRefreshLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }

            rootView.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void attachPage(Page page) {
        if (null != page && null != page.getApp()) {
            // The session id joins the app id and the app object's hash code, giving for example
            // "session_abc_12345".
            page.getStartParams().putString("sessionId",
                    "session_" + page.getApp().getAppId() + "_" + page.getApp().hashCode());
            page.getStartParams().putBoolean("isTinyApp", true);
        }
        // When swipe refresh is off, both pull flags keep their previous values; on a first attach
        // that means false.
        if (!CommonUtils.isSwipeRefreshDisabled()){
            setupRefreshLayout(page);
        }
        // Runs after refresh setup because the text style check reads the flags that
        // setupRefreshLayout sets.
        applyBackgroundColor(page);
        applyBackgroundTextStyle(page);
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Colors whichever view holds the render view, and returns false if one of the caught
     * exceptions occurs.
     */
    public boolean setContainerBackgroundColor(int color) {
        try {
            if (!CommonUtils.isSwipeRefreshDisabled()){
                swipeRefreshLayout.setBackgroundColor(color);
            } else{
                rootView.setBackgroundColor(color);
            }
            return true;
        } catch (IllegalArgumentException e) {
            RVLogger.e("TriverPageContainer", e);
        } catch (NullPointerException e) {
            RVLogger.e("TriverPageContainer", e);
        }
        return false;
    }

    public boolean setBackgroundColorByName(String backgroundColor) {
        try {
            // Unknown color names and null make parseColor throw; both are logged and reported as
            // false.
            return setContainerBackgroundColor(Color.parseColor(backgroundColor));
        } catch (IllegalArgumentException e) {
            RVLogger.e("TriverPageContainer", e);
        } catch (NullPointerException e) {
            RVLogger.e("TriverPageContainer", e);
        }
        return false;
    }

    /**
     * Returns a map with "success" and, on failure, "errorMsg" for the caller to pass on.
     */
    public HashMap switchTextStyle(String textStyle) {
        HashMap<String, Object> result = new HashMap<>();
        // Refuses only when both flags are false, which is also the state before any attach.
        if (!canPullDown && !pullRefreshEnabled) {
            //当前页面不允许刷新(下拉刷新+拉回事件),直接返回
            result.put("errorMsg", "页面不支持pullRefresh");
            result.put("success", false);
            return result;
        }
        // "dark" maps to the DARK style and "light" to NORMAL; any other value fails with the
        // given text in the message.
        if (swipeRefreshLayout != null && TextUtils.equals(textStyle, "dark")) {
            swipeRefreshLayout.getRefresHeader().switchStyle(RefreshHeader.RefreshHeaderStyle.DARK);
            result.put("success", true);
        } else if (swipeRefreshLayout != null && TextUtils.equals(textStyle, "light")) {
            swipeRefreshLayout.getRefresHeader().switchStyle(RefreshHeader.RefreshHeaderStyle.NORMAL);
            result.put("success", true);
        } else {
            result.put("success", false);
            result.put("errorMsg", "unknown param textStyle :" + textStyle);
        }
        return result;
    }

    @Override
    public ViewGroup getView() {
        return rootView;
    }

    /**
     * Enabling keeps the pullRefresh choice from attach and picks full or intercept mode;
     * disabling resets the layout. A running refresh is stopped first only when full refresh was
     * on.
     */
    public void updateRefreshEnabled(boolean enabled, Page page) {
        if (enabled) {
            canPullDown = true;
            if (pullRefreshEnabled) {
                setupFullRefresh(page);
            } else {
                setupInterceptRefresh(page);
            }
        } else {
            canPullDown = false;
            if (pullRefreshEnabled) {
                stopRefreshing();
            }
            resetRefreshLayout();
        }
    }

    public void startRefreshing() {
        swipeRefreshLayout.setRefreshingWithNotify(true, true);
    }
}
