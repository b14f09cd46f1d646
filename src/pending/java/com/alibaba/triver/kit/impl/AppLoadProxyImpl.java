/*
 * Manages the app-level overlay shown while a tiny app starts. The overlay is a loading title bar
 * with id app_loading_view and an error layer with id app_error_view, both placed inside the
 * container view that each method receives. showAppLoading first drops any error layer, then
 * reuses or adds the loading bar, and updateAppInfo refreshes that bar. onRenderSuccess schedules
 * hideAppLoading 3000 ms later and stores the Runnable under the logo tag, so an earlier
 * hideAppLoading call can cancel it. onAppLoadError replaces the loading bar with an error view
 * built for a minimal first-page Page, and removeAppLoadError takes the error layer out again.
 */
package com.alibaba.triver.kit.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.EntryInfo;
import com.alibaba.triver.kit.api.model.ErrorInfo;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.model.WindowInfoModel;
import com.alibaba.triver.kit.api.proxy.IAppLoadProxy;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.api.widget.ITitleView;
import com.alibaba.triver.kit.api.widget.action.ICloseableAction;
import com.alibaba.triver.kit.api.widget.action.ILoadingAction;
import com.alibaba.triver.kit.widget.PriLoadingTitleBar;
import com.alibaba.triver.kit.widget.PubLoadingTitleBar;
import com.alibaba.triver.kit.widget.ToolsLoadingTitleBar;
import com.alibaba.triver.kit.widget.action.PriErrorAction;
import com.alibaba.triver.kit.widget.action.ToolsLoadingAction;

@Keep
public class AppLoadProxyImpl implements IAppLoadProxy {
    private static final String TAG = "AppLoadProxyImpl";

    /**
     * Finds an Activity in three steps: the container's own context, then the context of the
     * android.R.id.content view found under it, then the top Activity reported by
     * RVEnvironmentService.
     */
    protected Activity getActivity(View container) {
        if (container.getContext() instanceof Activity) {
            return (Activity) container.getContext();
        }
        View content = container.findViewById(android.R.id.content);
        if (content != null && content.getContext() instanceof Activity) {
            return (Activity) content.getContext();
        }
        return RVProxy.get(RVEnvironmentService.class).getTopActivity().get();
    }

    @Override
    public View getErrorView(Context context, Page page, ErrorInfo errorInfo) {
        PriErrorAction errorAction = new PriErrorAction();
        errorAction.setPage(page);
        View errorView = errorAction.createView(context);
        // showError gets true here, where the page-level proxy passes false.
        errorAction.showError(errorInfo, true);
        return errorView;
    }

    protected ITitleView getLoadingView(View container) {
        // Looks up the loading bar by id. A view with that id that is not an ITitleView counts as
        // absent. The container must be a ViewGroup.
        View v = ((ViewGroup)container).findViewById(R.id.app_loading_view);
        if (v instanceof ITitleView) {
            return (ITitleView) v;
        } else {
            return null;
        }
    }

    @Override
    public void hideAppLoading(final View appLoadingContainer) {
        // The container itself is hidden only when its context is an Activity; otherwise only the
        // loading bar below is hidden.
        if (appLoadingContainer.getContext() instanceof Activity) {
            appLoadingContainer.setVisibility(View.GONE);
        }
        final ITitleView titleView = getLoadingView(appLoadingContainer);
        if (titleView != null && titleView.getContentView().getVisibility() == View.VISIBLE) {
            // Removes any delayed hide posted by onRenderSuccess, found under the logo tag, so
            // that callback does not stay queued after the bar is already hidden.
            Object o = titleView.getContentView().getTag(R.id.logo);
            if (o instanceof Runnable) {
                titleView.getContentView().removeCallbacks((Runnable) o);
            }
            // Visibility is changed on the main thread, directly when the call is already on it,
            // otherwise through the UI executor.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                titleView.getContentView().setVisibility(View.GONE);
            } else {
                RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        titleView.getContentView().setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public boolean isShowError(View app) {
        // Error state is detected only by whether a view with the app_error_view id exists under
        // app, not by its visibility.
        View error = ((ViewGroup)app).findViewById(R.id.app_error_view);
        return error != null;
    }
    @Override
    public boolean isShowLoading(View appLoadingContainer) {
        final ITitleView titleView = getLoadingView(appLoadingContainer);
        return titleView != null && titleView.getContentView().getVisibility() == View.VISIBLE;
    }

    protected boolean isTools(JSONObject extraInfo) {
        // A null extraInfo counts as not tools; otherwise the _frame_type string decides.
        if (extraInfo != null) {
            return FrameType.isToolsFrame(extraInfo.getString("_frame_type"));
        }
        return false;
    }

    /**
     * @param appLoadingContainer the container which has found error
     * @param tinyApp             tiny app contains the tiny error info
     * @param error               the loaded error
     */
    @Override
    public void onAppLoadError(final View appLoadingContainer, final TinyApp tinyApp, final ErrorInfo error) {
        // A minimal Page used to build the error view and the title bar. It has index 0, is the
        // first page and not a tab page, and has no params or URL. reload and
        // applyTransparentTitle do nothing.
        Page page = new Page() {
            @Override
            public TinyApp getApp() {
                return tinyApp;
            }

            @Override
            public int getPageIndex() {
                return 0;
            }

            @Override
            public Bundle getStartParams() {
                return null;
            }

            @Override
            public String getPageUrl() {
                return null;
            }

            @Override
            public Bundle getSceneParams() {
                return null;
            }

            @Override
            public void applyTransparentTitle(boolean isAll) {

            }

            @Override
            public void reload() {

            }

            @Override
            public boolean isFirstPage() {
                return true;
            }

            @Override
            public boolean isTabPage() {
                return false;
            }

            @Override
            public boolean isTransparentTitle() {
                return false;
            }

            @Override
            public WindowInfoModel getWindowInfo() {
                // Fixed styling for the error screen's title bar: grey background, light text,
                // visible and not transparent.
                WindowInfoModel windowInfoModel = new WindowInfoModel();
                windowInfoModel.titleBarColor = "#666666";
                windowInfoModel.titleTextStyle = "light";
                windowInfoModel.transparentTitle = false;
                windowInfoModel.titleBarVisible = true;
                return windowInfoModel;
            }
        };
        // remove loading view
        ITitleView loadingView = getLoadingView(appLoadingContainer);
        if (loadingView != null) {
            ((ViewGroup)appLoadingContainer).removeView(loadingView.getContentView());
        }
        // An existing error layer is reused. Its child at index 0, which the else branch below
        // fills with the error view before any title bar, is swapped for a fresh error view.
        ViewGroup errorView = (ViewGroup)((ViewGroup)appLoadingContainer).findViewById(R.id.app_error_view);
        if (errorView != null) {
            errorView.removeViewAt(0);
            View ev = getErrorView(getActivity(appLoadingContainer),
                    page, error);
            errorView.addView(ev, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            appLoadingContainer.setVisibility(View.VISIBLE);
        } else {
            // When there is no error layer yet, a full-size FrameLayout holds the error view and
            // gets the app_error_view id, so isShowError, removeAppLoadError and later calls here
            // can find it.
            FrameLayout fl = new FrameLayout(getActivity(appLoadingContainer));
            fl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            fl.addView(getErrorView(getActivity(appLoadingContainer), page, error), lp);
            fl.setId(R.id.app_error_view);
            if (!tinyApp.isTitleBarHidden()) {
                // 添加 title
                ITitleBar titleBar = RVProxy.get(IPageLoadProxy.class).getTitleBar(getActivity(appLoadingContainer), tinyApp);
                titleBar.bindPage(page);
                ViewGroup.LayoutParams lpTitle = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fl.addView(titleBar.getContentView(), lpTitle);
                ((FrameLayout.LayoutParams) fl.getLayoutParams()).setMargins(0, titleBar.getTitleBarHeight(), 0, 0);
            }
            ((ViewGroup)appLoadingContainer).addView(fl, fl.getLayoutParams());
            appLoadingContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRenderSuccess(final View appLoadingContainer) {
        final ITitleView titleView = getLoadingView(appLoadingContainer);
        if (titleView != null && titleView.getContentView().getVisibility() == View.VISIBLE) {
            // The Runnable checks visibility again because the bar may already have been hidden
            // during the 3000 ms before it runs.
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    if (titleView.getContentView().getVisibility() == View.VISIBLE) {
                        hideAppLoading(appLoadingContainer);
                    }
                }
            };
            // Storing the Runnable under the logo tag lets hideAppLoading remove the callback if
            // it runs first.
            titleView.getContentView().setTag(R.id.logo, r);
            titleView.getContentView().postDelayed(r, 3000);
        }
    }

    @Override
    public void removeAppLoadError(final View appLoadingContainer, final TinyApp app) {
        try {
            // The error layer is removed from its own parent, found by searching the container's
            // descendants. If no layer exists, the lookup yields null and the resulting exception
            // is only logged.
            ViewGroup errorParent = appLoadingContainer.findViewById(R.id.app_error_view);
            ViewGroup cover = (ViewGroup)errorParent.getParent();
            cover.removeView(errorParent);
        } catch (Exception e) {
            RVLogger.e(TAG, "removeAppLoadError: ", e);
        }
    }

    @Override
    public void showAppLoading(final View appLoadingContainer, final TinyApp app,
                               final EntryInfo info) {
        ViewGroup appLoadingView = (ViewGroup)appLoadingContainer;
        // Showing the loading bar always clears an existing error layer first, so the two are not
        // shown together.
        View errorView = appLoadingView.findViewById(R.id.app_error_view);
        if (errorView != null) {
            appLoadingView.removeView(errorView);
        }
        ITitleView loadingView = getLoadingView(appLoadingContainer);
        String title = info.title;
        String logo = info.logo;

        if (loadingView != null) {
            // already have a loadingView, just set parameter
            loadingView.getContentView().setVisibility(View.VISIBLE);
            appLoadingView.setVisibility(View.VISIBLE);
            loadingView.setTitle(title);
            loadingView.setLogo(logo);
        } else {
            ITitleBar titleBar;
            // The bar type is chosen in order: pub frame first; otherwise tools when extraInfo's
            // _frame_type is tools or appType is "4"; everything else gets the pri loading bar.
            if (FrameType.isPubFrame(info.frameType)) {
                titleBar = new PubLoadingTitleBar(getActivity(appLoadingContainer));
            } else {
                if (isTools(info.extraInfo) || "4".equals(info.appType)) {
                    titleBar = new ToolsLoadingTitleBar(getActivity(appLoadingContainer));
                } else {
                    titleBar = new PriLoadingTitleBar(getActivity(appLoadingContainer));
                }
            }
            ICloseableAction closeAction = titleBar.getAction(ICloseableAction.class);
            if (closeAction != null) {
                // The close button exits the app; when app is null the click does nothing.
                closeAction.setCloseListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (app != null) {
                            app.exit();
                        }
                    }
                });
            }
            titleBar.getContentView().setBackgroundResource(android.R.color.white);
            titleBar.updateTitle(title, null, "", null);
            titleBar.setLogo(logo);
            // This id is how getLoadingView, and through it hideAppLoading, onRenderSuccess and
            // updateAppInfo, find the bar later.
            titleBar.getContentView().setId(R.id.app_loading_view);
            appLoadingView.addView(titleBar.getContentView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            appLoadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateAppInfo(View appLoadingContainer, EntryInfo info) {
        ITitleView loadingView = getLoadingView(appLoadingContainer);
        // Nothing is updated when no loading bar exists or when subType is "14".
        if (loadingView != null && !"14".equals(info.subType)) {
            if ("4".equals(info.appType)) {
                // For appType "4", a loading action that is not already a ToolsLoadingAction is
                // removed and a new ToolsLoadingAction is added as a bottom action.
                Action action = (Action) loadingView.getAction(ILoadingAction.class);
                if (!(action instanceof ToolsLoadingAction)) {
                    loadingView.removeAction(action);
                    loadingView.addBottomAction(new ToolsLoadingAction());
                }
            }
            loadingView.setLogo(info.logo);
            loadingView.setTitle(info.title);
        }
    }
}
