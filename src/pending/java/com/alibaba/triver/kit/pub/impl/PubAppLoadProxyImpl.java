/*
 * Customizes the app loading screen and the load error screen by extending AppLoadProxyImpl.
 * showAppLoading picks one loading view from a fixed order of checks on the entry info and adds it
 * full-size to the container. When that view carries a BrandZoneLoadingAction, it also records the
 * start time. hideAppLoading then keeps such a view up for at least 1500 ms by posting a delayed
 * HideLoadingTask, which onAppLoadError cancels. For brand zone or shop apps, load errors are
 * drawn in a custom error container with a ShopErrorTitleBar; every other case is handed to the
 * parent class.
 */
package com.alibaba.triver.kit.pub.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.EntryInfo;
import com.alibaba.triver.kit.api.model.ErrorInfo;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.model.WindowInfoModel;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.api.widget.ITitleView;
import com.alibaba.triver.kit.api.widget.action.ICloseableAction;
import com.alibaba.triver.kit.impl.AppLoadProxyImpl;
import com.alibaba.triver.kit.pub.widget.brand.BrandZoneLoadingAction;
import com.alibaba.triver.kit.pub.widget.brand.BrandZoneLoadingView;
import com.alibaba.triver.kit.pub.widget.normal.NormalLoadingTitleBar;
import com.alibaba.triver.kit.pub.widget.pub.PubLoadingTitleBar;
import com.alibaba.triver.kit.pub.widget.shop.ShopErrorTitleBar;
import com.alibaba.triver.kit.pub.widget.shop.ShopLoadingView;
import com.alibaba.triver.kit.widget.PriLoadingTitleBar;
import com.alibaba.triver.kit.widget.SecLoadingView;
import com.alibaba.triver.kit.widget.ToolsLoadingTitleBar;
import com.alibaba.triver.utils.CommonUtils;

public class PubAppLoadProxyImpl extends AppLoadProxyImpl {

    /**
     * A value of -1 means no brand zone loading start was recorded, which turns off the minimum
     * display time. showAppLoading sets it, and nothing here resets it.
     */
    private long loadStartTime = -1;
    /**
     * The last delayed hide that was posted, kept so onAppLoadError can remove it from the view's
     * message queue.
     */
    private HideLoadingTask hideTask = null;
    @Override
    public void hideAppLoading(View view) {
        if (null == view) {
            return;
        }

        // The delay applies only when a start time was recorded and CommonUtils does not say to
        // skip it.
        if (loadStartTime > -1 && !CommonUtils.skipMinLoadingTime()) {
            long minLoadingTime = 1500;
            long timeElapsed = System.currentTimeMillis() - loadStartTime;

            // For example, a loading view shown 400 ms ago gives 1500 - 400 = 1100 ms of delay;
            // one shown 2000 ms ago gives -500, so it hides at once.
            long sleep = minLoadingTime - timeElapsed;

            if (sleep > 0) {
                hideTask = new HideLoadingTask(view);
                // Posted on the view itself, so removeCallbacks on that same view cancels it.
                view.postDelayed(hideTask, sleep);
            } else {
                super.hideAppLoading(view);
            }
        } else {
            super.hideAppLoading(view);
        }
    }

    /**
     * Runs the parent's hide once the delay has passed, then drops its reference to the view.
     */
    private class HideLoadingTask implements Runnable {
        private View view;

        public HideLoadingTask(View view) {
            this.view = view;
        }

        @Override
        public void run() {
            doHideAppLoading(view);
            view = null;
        }
    }

    /**
     * Goes straight to the parent's hide, skipping the delay check in the override above, so the
     * task cannot reschedule itself.
     */
    private void doHideAppLoading(View view) {
        super.hideAppLoading(view);
    }

    @Override
    public void onAppLoadError(View view, TinyApp app, ErrorInfo errorInfo) {
        // Only the start params are checked here: chInfo of brandzone_private or brandzone_public,
        // or isShop equal to "1". Unlike in isBrandZone, appLoadingConfig plays no part.
        Bundle startParams = app.getStartParams();
        if (startParams != null) {
            String chInfo = startParams.getString("chInfo");
            String isShop = startParams.getString("isShop");
            if ("brandzone_private".equals(chInfo) || "brandzone_public".equals(chInfo) || "1".equals(isShop)) {
                final TinyApp app1 = app;
                // A minimal Page for the error view and the title bar; only getApp returns real
                // data, and every other member returns null, false or 0, or does nothing.
                Page page = new Page() {
                    @Override
                    public Bundle getStartParams() {
                        return null;
                    }

                    @Override
                    public Bundle getSceneParams() {
                        return null;
                    }

                    @Override
                    public void applyTransparentTitle(boolean transparent) {

                    }

                    @Override
                    public TinyApp getApp() {
                        return app1;
                    }

                    @Override
                    public boolean isHomePage() {
                        return false;
                    }

                    @Override
                    public boolean isTabPage() {
                        return false;
                    }

                    @Override
                    public boolean isFirstPage() {
                        return false;
                    }

                    @Override
                    public void reload() {

                    }

                    @Override
                    public WindowInfoModel getWindowInfo() {
                        return null;
                    }

                    @Override
                    public int getPageIndex() {
                        return 0;
                    }

                    @Override
                    public String getPagePath() {
                        return null;
                    }
                };
                Activity activity = getActivity(view);
                // The loading view is taken out first, so it does not stay in the container
                // alongside the error screen.
                ITitleView splashView = getLoadingView(view);
                if (splashView != null) {
                    ((ViewGroup) view).removeView(splashView.getContentView());
                }
                ViewGroup errorViewParent;
                // An existing error container is reused: its first child, the error view added
                // when it was built, is replaced, and the title bar inside it is kept.
                errorViewParent = view.findViewById(com.alibaba.triver.kit.R.id.app_error_view);
                if (errorViewParent != null) {
                    errorViewParent.removeViewAt(0);
                    errorViewParent.addView(getErrorView(activity, page, errorInfo), 0, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                        // The pending delayed hide is cancelled here, because this early return
                        // skips the shared cancel at the end of the method.
                        if (hideTask != null) {
                            view.removeCallbacks(hideTask);
                        }
                    }
                    return;
                }
                // On the first error, a full-size container holding the error view is built and
                // tagged with app_error_view, so a later error takes the reuse path above.
                errorViewParent = new FrameLayout(activity);
                errorViewParent.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                errorViewParent.addView(getErrorView(activity, page, errorInfo), new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                errorViewParent.setId(com.alibaba.triver.kit.R.id.app_error_view);
                // With a visible title bar, the ShopErrorTitleBar is added after the error view,
                // and the container is pushed down by the bar height through its top margin.
                if (!app.isTitleBarHidden()) {
                    ITitleBar titleBar = new ShopErrorTitleBar(activity);
                    titleBar.bindPage(page);
                    errorViewParent.addView(titleBar.getContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    ((FrameLayout.LayoutParams)(errorViewParent.getLayoutParams())).setMargins(0, titleBar.getBarHeight(), 0, 0);
                }
                ((ViewGroup) view).addView(errorViewParent, errorViewParent.getLayoutParams());
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                super.onAppLoadError(view, app, errorInfo);
            }
        } else {
            super.onAppLoadError(view, app, errorInfo);
        }

        // Shared final step for the newly built container and for both parent paths: a delayed
        // hide that is still pending would otherwise run after the error screen is up.
        if (view != null && hideTask != null) {
            view.removeCallbacks(hideTask);
        }
    }

    /**
     * A null config counts as not a shop.
     */
    private boolean isShop(JSONObject config) {
        if (null != config) {
            return "1".equals(config.getString("isShop"));
        }
        return false;
    }
    /**
     * The app counts as brand zone if the config has any appLoadingConfig object or a brandzone
     * chInfo; a null config is not brand zone.
     */
    private boolean isBrandZone(JSONObject config) {
        if (null != config) {
            JSONObject loadingConfig = config.getJSONObject("appLoadingConfig");
            String chInfo = config.getString("chInfo");
            return loadingConfig != null || "brandzone_private".equals(chInfo) || "brandzone_public".equals(chInfo);
        }
        return false;
    }

    @Override
    public void showAppLoading(View view, TinyApp app, EntryInfo info) {
        ITitleBar titleBar;

        // The checks run in order and the first match wins. For example, a config with isShop "1"
        // and chInfo brandzone_public gets BrandZoneLoadingView, and appType "4" in a public frame
        // gets PubLoadingTitleBar because the frame check comes earlier.
        if (isBrandZone(info.extraConfig)) {
            titleBar = new BrandZoneLoadingView(view.getContext());
        } else if (isShop(info.extraConfig)) {
            titleBar = new ShopLoadingView(view.getContext());
        } else if (info.loadingType == 1) {
            titleBar = new SecLoadingView(view.getContext(), info.frameType);
        } else if (isTools(info.extraConfig)) {
            titleBar = new ToolsLoadingTitleBar(view.getContext());
        } else if (FrameType.isPubFrame(info.frameType)) {
            titleBar = new PubLoadingTitleBar(view.getContext());
        } else if ("8".equals(info.appType)
                && "6".equals(info.subType)) {
            titleBar = new NormalLoadingTitleBar(view.getContext());
        } else if ("4".equals(info.appType)) {
            titleBar = new ToolsLoadingTitleBar(view.getContext());
        } else if (FrameType.isPriFrame(info.frameType)) {
            titleBar = new PriLoadingTitleBar(view.getContext());
        } else if (CommonUtils.usePriTitleBar()) {
            titleBar = new PriLoadingTitleBar(view.getContext());
        } else {
            titleBar = new NormalLoadingTitleBar(view.getContext());
        }

        // The brand zone action receives the extra config and also starts the minimum display
        // timer. Views without it get a white background, the entry title and the logo instead.
        BrandZoneLoadingAction action = titleBar.getAction(BrandZoneLoadingAction.class);
        if (action != null) {
            action.applyConfig(info.extraConfig);
            loadStartTime = System.currentTimeMillis();
        } else {
            titleBar.getContentView().setBackgroundResource(android.R.color.white);
            titleBar.setTitle(info.title, null, "", null);
            titleBar.setLogo(info.logo);
        }

        ICloseableAction closeableAction = titleBar.getAction(ICloseableAction.class);
        if (closeableAction != null) {
            final TinyApp triverApp = app;
            // The close button exits the app; with a null app it does nothing.
            closeableAction.setCloseListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (triverApp != null) {
                        triverApp.exit();
                    }
                }
            });
        }
        titleBar.getContentView().setId(com.alibaba.triver.kit.pub.R.id.app_loading_view);
        ((ViewGroup) view).addView(titleBar.getContentView(),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateAppInfo(View view, EntryInfo info) {
        // Brand zone apps update the existing loading view in place through its action, and if no
        // loading view is found nothing is updated. Apps that are not brand zone, and views
        // without the action, use the parent's logic.
        if (isBrandZone(info.extraConfig)) {
            ITitleView splashView = getLoadingView(view);
            if (splashView != null) {
                BrandZoneLoadingAction action = splashView.getAction(BrandZoneLoadingAction.class);
                if (action != null) {
                    action.applyConfig(info.extraConfig);
                } else {
                    super.updateAppInfo(view, info);
                }
            }
        } else {
            super.updateAppInfo(view, info);
        }
    }
}
