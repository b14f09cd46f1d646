/*
 * Exposes three page-bound actions that change a mini-program's title bar. Each action handles the
 * page's title bar only when it is a TriverTitleBar, takes the inner ITitleBar from getTitleBar2,
 * and looks up an action interface on it. The two badge actions run on the UI thread. setTBMenu
 * runs on an idle thread: it stores the replacement menu items in a MenuItemCache held by the app
 * context, then has the menu action refresh on the UI thread. The lifecycle hooks are empty.
 */
package com.alibaba.triver.kit.pub.bridge;

import android.os.Looper;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.triver.app.TriverAppContext;
import com.alibaba.triver.content.TriverTitleBar;
import com.alibaba.triver.kit.api.model.MenuItemCache;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.api.widget.action.IIndexPageAction;
import com.alibaba.triver.kit.api.widget.action.IMenuAction;
import com.alibaba.triver.kit.pub.widget.normal.NormalTitleBar;
import com.alibaba.triver.kit.pub.widget.pub.PubTitleBar;

public class PubTitleBarBridge implements BridgeExtension {

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public Permission permit() {
        return null;
    }

    @AutoCallback
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public BridgeResponse resetIndexBadge(@BindingNode(Page.class)Page page){
        // Only the TriverTitleBar wrapper offers getTitleBar2, so any other title bar type falls
        // through to FORBIDDEN_ERROR.
        if(page.getPageContext().getTitleBar() instanceof TriverTitleBar){
            ITitleBar titleBar = ((TriverTitleBar) page.getPageContext().getTitleBar()).getTitleBar2();
            if(titleBar != null){
                IIndexPageAction indexPageAction = titleBar.getAction(IIndexPageAction.class);
                if(indexPageAction != null){
                    indexPageAction.resetBadge();
                    return BridgeResponse.SUCCESS;
                }
            }
        }
        // Reached when the bar is not a TriverTitleBar, has no inner bar, or the inner bar has no
        // IIndexPageAction.
        return BridgeResponse.FORBIDDEN_ERROR;
    }



    @AutoCallback
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public BridgeResponse scaleIndexBadge(@BindingNode(Page.class)Page page){
        // Same lookup chain as resetIndexBadge; only the final call on the badge action differs.
        if(page.getPageContext().getTitleBar() instanceof TriverTitleBar){
            ITitleBar titleBar = ((TriverTitleBar) page.getPageContext().getTitleBar()).getTitleBar2();
            if(titleBar != null){
                IIndexPageAction indexPageAction = titleBar.getAction(IIndexPageAction.class);
                if(indexPageAction != null){
                    indexPageAction.scaleBadge();
                    return BridgeResponse.SUCCESS;
                }
            }
        }
        return BridgeResponse.FORBIDDEN_ERROR;
    }

    /**
     * 设置更多菜单
     */
    @AutoCallback
    @ActionFilter
    @ThreadType(value = ExecutorType.IDLE)
    public BridgeResponse setTBMenu(@BindingParam(value = "replaceItems")JSONArray replaceItems, @BindingNode(Page.class) final Page page){

        // The cache lives in the app context and the bar in the page context, so each is checked
        // first; failing here gives FORBIDDEN_ERROR rather than a numbered error.
        if (page != null && page.getApp() != null && page.getPageContext() != null
                && page.getPageContext().getTitleBar() instanceof TriverTitleBar) {
            ITitleBar titleBar = ((TriverTitleBar) page.getPageContext().getTitleBar()).getTitleBar2();
            // Only these two concrete bars accept a menu replacement; any other inner bar,
            // including null, gets error code 10.
            if (titleBar instanceof NormalTitleBar || titleBar instanceof PubTitleBar) {
                // This check comes after the container checks, so an unsupported container reports
                // error 10 even when replaceItems is missing.
                if(replaceItems == null){
                    return BridgeResponse.newError(2, "参数错误，缺少replaceItems");
                }
                // An existing cache is reused so its other entries survive; a new one is created
                // only when none was stored.
                MenuItemCache cache = ((TriverAppContext) page.getApp().getAppContext()).getStoredData(MenuItemCache.class);
                if (cache == null) {
                    cache = new MenuItemCache();
                }
                //目前只缓存replaceItems
                cache.put("replaceItems", replaceItems);
                ((TriverAppContext) page.getApp().getAppContext()).putData(MenuItemCache.class, cache);
                // The cache write above stands even when the bar has no IMenuAction, although the
                // call then returns error 10.
                final IMenuAction menuAction = titleBar.getAction(IMenuAction.class);
                if(menuAction != null) {
                    // The method is declared for an IDLE thread, so the refresh is usually posted
                    // to the UI executor; it runs directly only when already on the main looper.
                    if (Looper.getMainLooper() == Looper.myLooper()) {
                        menuAction.refreshMenu();
                    } else {
                        RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                            @Override
                            public void run() {
                                menuAction.refreshMenu();
                            }
                        });
                    }
                    // SUCCESS is returned once the refresh is run or posted, not after a posted
                    // refresh finishes.
                    return BridgeResponse.SUCCESS;
                }
            }
            return BridgeResponse.newError(10, "当前容器不支持该方法调用");
        }
        return BridgeResponse.FORBIDDEN_ERROR;
    }
}
