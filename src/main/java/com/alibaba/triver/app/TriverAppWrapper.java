/*
 * Adapts an ariver App to the TinyApp and IDebugConsole interfaces. Most queries read the AppModel
 * stored on the app, its start parameters or its app context, each with a fallback chain. The
 * navigation calls (exit, backPressed, popToHome and restart) choose between closing the app,
 * sending the task to the background, popping pages, relaunching, or notifying the app, based on
 * the container activity and page state. Typed data is stored and read through TriverAppContext
 * when the app context is one. Besides the wrapped app, the only mutable state is a close-window
 * performer that is created on first use and then reused.
 */
package com.alibaba.triver.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ariver.app.AppUtils;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.model.AppConfigModel;
import com.alibaba.ariver.app.api.ui.tabbar.model.TabBarItemModel;
import com.alibaba.ariver.app.view.EmbedAppContext;
import com.alibaba.ariver.console.DebugConsolePoint;
import com.alibaba.ariver.engine.api.EngineUtils;
import com.alibaba.ariver.engine.api.Worker;
import com.alibaba.ariver.engine.api.bridge.model.GoBackCallback;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.models.DynamicPluginInfo;
import com.alibaba.ariver.resource.api.models.PluginModel;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.TriverActivity;
import com.alibaba.triver.container.TriverSubActivity;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.support.ui.auth.settings.StatusGetter;
import com.alibaba.triver.utils.CommonUtils;
import com.alibaba.triver.utils.PageUtils;

import java.util.List;

public class TriverAppWrapper implements TinyApp, IDebugConsole {

    /**
     * Methods such as getAppId, backPressed, getAppModel and getSceneParams use this without a
     * null check, so it must be non-null for them.
     */
    private App app;

    /**
     * Created on the first exit call that reaches the go-back-as-close step, then reused by later
     * calls.
     */
    private BaseCloseWindowPerform closeWindowPerform;

    public TriverAppWrapper(App app) {
        this.app = app;
    }

    /**
     * Resolves the home URL in this order: the app's main URL, then the first tab bar item's URL,
     * then the first configured page under "index.html#". Each candidate is joined onto the vhost.
     * For example, pages ["pages/index/index"] gives the vhost combined with
     * "index.html#pages/index/index". Returns null if app info is missing or no candidate matches.
     */
    private String getHomeUrl() {
        AppModel appModel = app.getData(AppModel.class);
        if (appModel == null || appModel.getAppInfoModel() == null) {
            return null;
        }

        if (!TextUtils.isEmpty(appModel.getAppInfoModel().getMainUrl())) {
            return FileUtils.combinePath(appModel.getAppInfoModel().getVhost(), appModel.getAppInfoModel().getMainUrl());
        }
        if (app.getAppContext() != null && app.getAppContext().getTabBar() != null
                && app.getAppContext().getTabBar().getTabbarModel() != null
                && app.getAppContext().getTabBar().getTabbarModel().getItems() != null &&
                !app.getAppContext().getTabBar().getTabbarModel().getItems().isEmpty()) {
            // Only the first tab item is considered; if its URL is empty, the search falls through
            // to the configured pages.
            TabBarItemModel tabBarItemModel = app.getAppContext().getTabBar().getTabbarModel().getItems().get(0);
            if (tabBarItemModel != null && !TextUtils.isEmpty(tabBarItemModel.getUrl())) {
                return FileUtils.combinePath(appModel.getAppInfoModel().getVhost(), tabBarItemModel.getUrl());
            }
        }
        AppConfigModel appConfigModel = app.getData(AppConfigModel.class);
        if (appConfigModel != null && appConfigModel.getPages() != null &&  !appConfigModel.getPages().isEmpty()) {
            String url = "index.html#" + appConfigModel.getPages().get(0);
            return FileUtils.combinePath(appModel.getAppInfoModel().getVhost(), url);
        }
        return null;
    }

    @Override
    public boolean hasPermission() {
        try {
            if (app == null) {
                return false;
            }
            DynamicPluginInfo dynamicPluginInfo = app.getData(DynamicPluginInfo.class);
            AppModel appModel = app.getData(AppModel.class);
            // The switch defaults to "true". Any other configured value means the answer is simply
            // whether StatusGetter collects any status items.
            String subscribeSwitch = RVProxy.get(IConfigProxy.class).getConfigsByGroupAndName("triver_common_config", "subscribeSwitch", "true");
            if (!"true".equals(subscribeSwitch)) {
                return !StatusGetter.collectStatusItems(appModel, dynamicPluginInfo, false).isEmpty();
            }
            // With the switch on, a host permission model or any plugin carrying a permission
            // counts. A null AppModel throws here, and the catch below turns that into false.
            if (appModel.getPermissionModel() != null) {  // 宿主api
                return true;
            }
            if (dynamicPluginInfo != null) {
                List<PluginModel> pluginModels = dynamicPluginInfo.getPluginModels();
                if (pluginModels != null) {
                    for (PluginModel pluginModel : pluginModels) {
                        if (pluginModel.getPermission() != null) { // 扩展api
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the method reports no permission.
            RVLogger.e("TriverAppWrapper", e);
        }
        return false;
    }

    @Override
    public void sendEventToPage(String event, Bundle params) {
        if (app != null && app.getActivePage() != null) {
            PageUtils.sendEventToPage(app.getActivePage(), event, params);
        }
    }

    public App getApp() {
        return app;
    }

    @Override
    public boolean backPressed() {
        // On the first page, the back press goes through this wrapper's exit strategy instead of
        // the app's own page back handling.
        if (app.isFirstPage()) {
            exit();
            return true;
        }
        return app.backPressed();
    }

    public String getAppDesc() {
        AppModel appModel = getAppModel();
        if (appModel != null && appModel.getAppInfoModel() != null) {
            return appModel.getAppInfoModel().getDesc();
        }
        return null;
    }

    @Override
    public String getSubBizType() {
        String subBizType = null;
        // If config prefers start params, a non-empty start-param subBizType wins. Otherwise
        // extendInfos is tried first and the start params are only a fallback.
        if (CommonUtils.isStartParamsSubBizTypePreferred() && app.getStartParams() != null) {
            subBizType = app.getStartParams().getString("subBizType");
            if (!TextUtils.isEmpty(subBizType)) {
                return subBizType;
            }
        }

        AppModel appModel = getAppModel();
        if (appModel != null && appModel.getExtendInfos() != null) {
            subBizType = appModel.getExtendInfos().getString("subBizType");
        }

        if (TextUtils.isEmpty(subBizType) && app.getStartParams() != null) {
            subBizType = app.getStartParams().getString("subBizType");
        }
        return subBizType;
    }

    @Override
    public <T> void setData(Class<T> clazz, T data) {
        // Ignored when the context is not a TriverAppContext, so getData then returns null for the
        // same class.
        if (app.getAppContext() != null && app.getAppContext() instanceof TriverAppContext) {
            ((TriverAppContext) app.getAppContext()).putData(clazz, data);
        }
    }

    @Override
    public boolean isEmbed() {
        if (app != null) {
            return app.getAppContext() instanceof EmbedAppContext;
        }
        return false;
    }

    @Override
    public void exit() {
        if (isInSubContainer()) {
            // In a sub container, pages are exited from last down to index 1, keeping the root
            // page. For example, 3 children exit pages 2 and then 1.
            for (int i = app.getChildCount() - 1; i > 0; i--) {
                app.getPageByIndex(i).exit(false);
            }
            return;
        }
        if (CommonUtils.shouldMoveTaskToBack(app) &&
                app.getAppContext() != null && app.getAppContext().getContext() != null) {
            // Assumes the context is an Activity when move-to-back is enabled. Only a
            // TriverSubActivityX that is its task's root is backgrounded instead of closed.
            Activity activity = (Activity) app.getAppContext().getContext();
            if (activity instanceof TriverSubActivity.TriverSubActivityX && activity.isTaskRoot()) {  // 模拟back效果，把退到后台
                activity.moveTaskToBack(false);
                return;
            }
        }
        // no active page has finished loading yet
        if (!CommonUtils.isDirectExitDisabled() && app != null && (app.getActivePage() == null || !app.getActivePage().isPageLoaded())) {
            // Closes at once unless config disables direct exit.
            app.exit();
            return;
        }

        // A first page opened by an independent page URI closes the app directly instead of going
        // back.
        if (app.isFirstPage() && app.getActivePage() != null && TRiverUtils.isIndependentPageUri(app.getActivePage().getPageURI())) {
            app.exit();
            return;
        }

        // goback as close
        if (closeWindowPerform == null) {
            // performExit closes the app, then reports success to the callback if one is given.
            closeWindowPerform = new BaseCloseWindowPerform(app) {
                @Override
                protected void performExit(GoBackCallback finishCallback) {
                    TriverAppWrapper.this.app.exit();
                    if (finishCallback != null) {
                        finishCallback.afterProcess(true);
                    }
                }
            };
        }

        closeWindowPerform.handleBack(null);
    }

    @Override
    public boolean isFavorEnabled() {
        AppModel appModel = getAppModel();
        if (appModel != null && appModel.getExtendInfos() != null) {
            return appModel.getExtendInfos().getBooleanValue("favorEnable");
        }
        return false;
    }

    @Override
    public boolean isInSubContainer() {
        if (app != null && app.getAppContext() != null) {
            // True for any context other than TriverActivity, including a null context; false only
            // when the app or its app context is null.
            return !(app.getAppContext().getContext() instanceof TriverActivity);
        }

        return false;
    }

    @Override
    public String getAppId() {
        return app.getAppId();
    }

    @Override
    public String getAppName() {
        AppModel appModel = getAppModel();
        if (appModel != null && appModel.getAppInfoModel() != null) {
            // A non-empty alias takes precedence over the app name.
            if (!TextUtils.isEmpty(appModel.getAppInfoModel().getAlias())) {
                return appModel.getAppInfoModel().getAlias();
            } else {
                return appModel.getAppInfoModel().getName();
            }
        }
        return null;
    }

    @Override
    public String getAppType() {
        String bizType = null;
        AppModel appModel = getAppModel();
        if (appModel != null && appModel.getExtendInfos() != null) {
            bizType = appModel.getExtendInfos().getString("bizType");
        }

        // Unlike getSubBizType, there is no preference switch: extendInfos always wins when it has
        // a non-empty value.
        if (TextUtils.isEmpty(bizType) && app.getStartParams() != null) {
            bizType = app.getStartParams().getString("bizType");
        }
        return bizType;
    }

    @Override
    public String getAppVersion() {
        AppModel appModel = getAppModel();
        if (appModel != null) {
            return appModel.getAppVersion();
        }
        return null;
    }

    @Override
    public <T> T getData(Class<T> clazz) {
        // AppModel is always read from the app's own data, so setData(AppModel.class, ...) never
        // changes what is returned here. Other classes come from the TriverAppContext store.
        if (clazz == AppModel.class) {
            return (T) getAppModel();
        } else {
            if (app.getAppContext()!= null && app.getAppContext() instanceof TriverAppContext) {
                return ((TriverAppContext) app.getAppContext()).getStoredData(clazz);
            } else {
                return null;
            }
        }
    }

    @Override
    public Bundle getSceneParams() {
        return app.getSceneParams();
    }

    @Override
    public Bundle getStartParams() {
        return app.getStartParams();
    }

    @Override
    public String getStartUrl() {
        if (app != null && app.getStartParams() != null) {
            return app.getStartParams().getString("ori_url");
        }
        return null;
    }

    @Override
    public void sendToRender(String event, JSONObject data) {
        if (app != null && app.getActivePage() != null) {
            // The payload is nested under "data"; a null argument sends an empty object.
            JSONObject jsonObject = new JSONObject();
            if (data != null) {
                jsonObject.put("data", data);
            }
            // The worker comes from the app's engine proxy, and the event goes to the active
            // page's render.
            Worker worker = EngineUtils.getWorker(app.getEngineProxy());
            EngineUtils.sendToRender(app.getActivePage().getRender(), worker, event, jsonObject, null);
        }

    }

    @Override
    public boolean isSpecialFavor() {
        AppModel appModel = getAppModel();
        if (appModel != null && appModel.getExtendInfos() != null) {
            return appModel.getExtendInfos().getBooleanValue("specialFavor");
        }
        return false;
    }

    @Override
    public String getTemplateId() {
        AppModel appModel = getAppModel();
        if (appModel != null && appModel.getAppInfoModel() != null && appModel.getAppInfoModel().getTemplateConfig() != null) {
            return appModel.getAppInfoModel().getTemplateConfig().getTemplateId();
        }
        return null;
    }

    @Override
    public String getLogo() {
        AppModel appModel = getAppModel();
        if (appModel != null && appModel.getAppInfoModel() != null) {
            return appModel.getAppInfoModel().getLogo();
        }
        return null;
    }

    @Override
    public String getAppInfo() {
        return com.alibaba.triver.kit.api.utils.CommonUtils.getAppInfo(app);
    }

    @Override
    public void popToHome() {
        try {
            String homeUrl = getHomeUrl();
            if (TextUtils.isEmpty(homeUrl)) {
                return;
            }
            Page rootPage = app.getPageByIndex(0);
            // Only the hash fragments are compared, so URLs with different hosts or paths but the
            // same hash count as the root page.
            boolean isHitRoot = rootPage != null && TextUtils.equals(UrlUtils.getHash(homeUrl), UrlUtils.getHash(rootPage.getPageURI()));
            if (isHitRoot) {
                // Passes a negative offset of one less than the page count. For example, 4 pages
                // give -3, which pops back to the root.
                app.popTo(-app.getChildCount() + 1, false, null);
            } else {
                if (rootPage != null && TRiverUtils.isIndependentPageUri(rootPage.getPageURI())) {
                    // A root page from an independent URI is replaced by relaunching at the home
                    // URL with the current start and scene params.
                    app.relaunchToUrl(homeUrl, getStartParams(), getSceneParams());
                } else {
                    // Otherwise the app is sent an onBackHomeClick event to handle the return home
                    // itself.
                    AppUtils.sendToApp(app, "onBackHomeClick", null, null);
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so a failed pop leaves the page stack as it was.
            RVLogger.e("TriverAppWrapper", "popToHome error", e);
        }
    }

    @Override
    public void setVisible(boolean show) {
        try {
            if (show) {
                // Creates the debug console extension for this app and toggles its button. Any
                // Throwable, including a missing extension, is logged as a warning.
                ExtensionPoint.as(DebugConsolePoint.class).node(app).create().showToggleButton(true);
            } else {
                ExtensionPoint.as(DebugConsolePoint.class).node(app).create().showToggleButton(false);
            }
        } catch (Throwable throwable) {
            RVLogger.w(Log.getStackTraceString(throwable));
        }
    }

    public AppModel getAppModel() {
        return app.getData(AppModel.class);
    }

    @Override
    public void restart() {
        // Restarts from the server with the original start params, but only inside a
        // TriverActivity container.
        if (app != null && !isInSubContainer()) {
            app.restartFromServer(app.getStartParams());
        }
    }

    @Override
    public boolean isDebugMode() {
        // Always false for this wrapper.
        return false;
    }
}
