/*
 * Exposes follow-bar and follow-state JS APIs for a mini program by delegating to the IFollowProxy
 * implementation obtained through RVProxy. Every method except hideFollowBar first checks that the
 * page has an app and wraps it in a TriverAppWrapper for the proxy. Results return through an
 * IFollowListener whose onSuccess sends SUCCESS or the follow flag, and whose onFailure turns the
 * string error code into a numeric BridgeResponse error. The two bar methods run on the UI
 * executor; following, unfollowing and status checks run on the network executor.
 */
package com.alibaba.triver.kit.alibaba.api;

import android.view.View;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.tabbar.TabBar;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.content.TriverTitleBar;
import com.alibaba.triver.kit.api.proxy.IFollowProxy;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;

public class AliMiniProgramBridgeExtension implements BridgeExtension {

    /**
     * Returning null declares no Permission for these APIs.
     */
    @Override
    public Permission permit() {
        return null;
    }

    @Override
    public void onInitialized() {

    }

    /**
     * Builds an options map for the follow bar: the caller's text, whether the app is already
     * favored, the tab bar's visibility and height when it is showing, and an spm value derived
     * from the launch URL.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void showFollowBar(@BindingParam(value = {"text"}) String text,
                              @BindingNode(Page.class) Page page,
                              @BindingApiContext ApiContext apiContext,
                              @BindingCallback final BridgeCallback bridgeCallback) {
        // A page without an app fails at once with UNKNOWN_ERROR; nothing is tracked or shown.
        Page firstPage = page;
        if (firstPage.getApp() == null) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        // Counts one showFollowBar call under "TRVFollowBarPage", tagged with the appId when an
        // ApiContext is present and null otherwise.
        RVProxy.get(ITriverAppMonitorProxy.class).trackCounter("TRVFollowBarPage", "showFollowBar", 1, apiContext != null ? apiContext.getAppId() : null);
        TriverAppWrapper app = new TriverAppWrapper(firstPage.getApp());
        HashMap<String, Object> options = new HashMap<>();
        options.put("text", text);
        boolean isFavored = RVProxy.get(IFollowProxy.class).isFavored(app);
        options.put("isFavored", isFavored);
        // isTabBarShow and tabBarHeight are set only for a visible tab bar, so when it is hidden
        // both keys are absent rather than false or zero.
        TabBar tabBar = page.getApp().getAppContext().getTabBar();
        if (tabBar != null && tabBar.isShowing()) {
            options.put("isTabBarShow", true);
            // The provider returns a View.MeasureSpec, so MeasureSpec.getSize strips the mode
            // bits; for example a spec made from EXACTLY and 150 yields 150.
            int height = page.getApp().getAppContext().getViewSpecProvider().getTabBarHeightSpec();
            options.put("tabBarHeight", View.MeasureSpec.getSize(height));
        }
        // sourceUrl stays null when the app has no start params or no "ori_url" entry;
        // CommonUtils.getSpm receives it together with the activity.
        String sourceUrl = null;
        if (page.getApp().getStartParams() != null) {
            sourceUrl = page.getApp().getStartParams().getString("ori_url");
        }
        String spm = CommonUtils.getSpm(apiContext.getActivity(), sourceUrl);
        options.put("spm", spm);
        // The bar is shown in apiContext's activity over its internal view; SUCCESS is sent only
        // when a callback is bound.
        RVProxy.get(IFollowProxy.class).showFollowBar(apiContext.getActivity(), app, apiContext.getInternalView(), options, new IFollowProxy.IFollowListener() {
            @Override
            public void onSuccess(Object result) {
                if (bridgeCallback != null) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.SUCCESS);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                // The proxy's error code is a string: "1002" becomes error 1002, while a
                // non-numeric or null code makes parseInt throw NumberFormatException and falls
                // back to code 5, keeping errorMsg in both cases.
                try {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.newError(Integer.parseInt(errorCode), errorMsg));
                } catch (NumberFormatException e) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.newError(5, errorMsg));
                }
            }
        });
    }


    /**
     * Hides the bar with an empty options map; unlike the other methods it does not check that the
     * page has an app.
     */
    @ActionFilter
    @ThreadType(ExecutorType.UI)
    public void hideFollowBar(@BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback) {
        RVProxy.get(IFollowProxy.class).hideFollowBar(new HashMap<String, Object>(), new IFollowProxy.IFollowListener() {
            @Override
            public void onSuccess(Object result) {
                if (bridgeCallback != null) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.SUCCESS);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                try {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.newError(Integer.parseInt(errorCode), errorMsg));
                } catch (NumberFormatException e) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.newError(5, errorMsg));
                }
            }
        });
    }

    /**
     * Passes the app, the spm derived from "ori_url" and, when available, the page's Triver title
     * bar to IFollowProxy.doFollow.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void followMiniProgram(@BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback) {
        // As in showFollowBar, a page with no app ends the call with UNKNOWN_ERROR before the
        // proxy is reached.
        Page firstPage = page;
        if (firstPage.getApp() == null) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        ITitleBar titleBar = null;
        // Only a TriverTitleBar can supply getTitleBar2(); with any other title bar, or none, null
        // is passed on as the title bar.
        if(null != page && null != page.getPageContext() && null != page.getPageContext().getTitleBar() && page.getPageContext().getTitleBar() instanceof TriverTitleBar) {
            titleBar = ((TriverTitleBar)page.getPageContext().getTitleBar()).getTitleBar2();
        }

        String sourceUrl = null;
        if (page.getApp().getStartParams() != null) {
            sourceUrl = page.getApp().getStartParams().getString("ori_url");
        }
        // Computed from the activity and the launch URL in the same way as in showFollowBar.
        String spm = CommonUtils.getSpm(apiContext.getActivity(), sourceUrl);

        RVProxy.get(IFollowProxy.class).doFollow(new TriverAppWrapper(firstPage.getApp()),spm, titleBar, new IFollowProxy.IFollowListener() {
            @Override
            public void onSuccess(Object result) {
                if (bridgeCallback != null) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.SUCCESS);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                try {
                    if (bridgeCallback != null) {
                        bridgeCallback.sendBridgeResponse(BridgeResponse.newError(Integer.parseInt(errorCode), errorMsg));
                    }
                } catch (NumberFormatException e) {
                    if (bridgeCallback != null) {
                        bridgeCallback.sendBridgeResponse(BridgeResponse.newError(5, errorMsg));
                    }
                }
            }
        });
    }

    /**
     * Same app and title-bar handling as followMiniProgram, but no spm is computed or passed to
     * unFollow.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void unFollowMiniProgram(@BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback) {
        Page firstPage = page;
        if (firstPage.getApp() == null) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }
        ITitleBar titleBar = null;
        if(null != page && null != page.getPageContext() && null != page.getPageContext().getTitleBar() && page.getPageContext().getTitleBar() instanceof TriverTitleBar) {
            titleBar = ((TriverTitleBar)page.getPageContext().getTitleBar()).getTitleBar2();

        }

        RVProxy.get(IFollowProxy.class).unFollow(new TriverAppWrapper(firstPage.getApp()), titleBar, new IFollowProxy.IFollowListener() {
            @Override
            public void onSuccess(Object result) {
                if (bridgeCallback != null) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.SUCCESS);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                try {
                    if (bridgeCallback != null) {
                        bridgeCallback.sendBridgeResponse(BridgeResponse.newError(Integer.parseInt(errorCode), errorMsg));
                    }
                } catch (NumberFormatException e) {
                    if (bridgeCallback != null) {
                        bridgeCallback.sendBridgeResponse(BridgeResponse.newError(5, errorMsg));
                    }
                }
            }
        });
    }

    /**
     * Asks the proxy for the follow state and answers with a single "isFollowed" value holding the
     * Boolean delivered to onSuccess.
     */
    @ActionFilter
    @ThreadType(ExecutorType.NETWORK)
    public void checkMiniProgramFollowStatus(@BindingNode(Page.class) Page page, @BindingApiContext ApiContext apiContext, @BindingCallback final BridgeCallback bridgeCallback) {
        Page firstPage = page;
        if (firstPage.getApp() == null) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.UNKNOWN_ERROR);
            return;
        }

        // The listener is typed IFollowListener<Boolean>, so onSuccess receives the flag directly,
        // while the other listeners here are raw and ignore their result object.
        RVProxy.get(IFollowProxy.class).checkFollowStatus(new TriverAppWrapper(firstPage.getApp()), new IFollowProxy.IFollowListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (bridgeCallback != null) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.newValue("isFollowed", result));
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                try {
                    if (bridgeCallback != null) {
                        bridgeCallback.sendBridgeResponse(BridgeResponse.newError(Integer.parseInt(errorCode), errorMsg));
                    }
                } catch (NumberFormatException e) {
                    if (bridgeCallback != null) {
                        bridgeCallback.sendBridgeResponse(BridgeResponse.newError(5, errorMsg));
                    }
                }
            }
        });
    }

    @Override
    public void onFinalized() {

    }
}
