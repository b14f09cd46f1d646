package com.alibaba.triver.taobao.api;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.api.security.Permission;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.fastjson.JSONObject;
import com.taobao.relationship.ariverBridge.FollowCallback;
import com.taobao.relationship.ariverBridge.TBFollowSDK;

/**
 * Each action forwards its bound parameters to TBFollowSDK unchanged. Whatever the SDK passes to
 * the callback goes back to the caller as the response.
 */
public class TBFollowSDKExtension implements BridgeExtension {

    /**
     * The bridge action name comes from this string, not from the method name. Renaming the method
     * does not change the action, but editing the string does.
     */
    @ActionFilter("TBFollowSDK_HasFollowed")
    @ThreadType(ExecutorType.SYNC)
    public static void hasFollowed(@BindingNode(Page.class) Page page,
                                   @BindingParam(name = "accountId") String accountId,
                                   @BindingParam(name = "followedId") String followedId,
                                   @BindingParam(name = "type") String type,
                                   @BindingParam(name = "extra") String extra,
                                   @BindingCallback BridgeCallback bridgeCallback,
                                   @BindingApiContext ApiContext ac) {

        // Parameters are not checked here, so whatever the binding supplies, including null,
        // reaches the SDK.
        TBFollowSDK.hasFollowed(accountId, followedId, type, extra, new TBFollowSDKCallbackWrapper(bridgeCallback));
    }

    @ActionFilter("TBFollowSDK_AddFollow")
    @ThreadType(ExecutorType.SYNC)
    public void addFollow(@BindingNode(Page.class) Page page,
                          @BindingParam(name = "accountId") String accountId,
                          @BindingParam(name = "followedId") String followedId,
                          @BindingParam(name = "type") String type,
                          @BindingParam(name = "option") String option,
                          @BindingParam(name = "originBiz") String originBiz,
                          @BindingParam(name = "originPage") String originPage,
                          @BindingParam(name = "originFlag") String originFlag,
                          @BindingParam(name = "showAnimation") String showAnimation,
                          @BindingParam(name = "showToast") String showToast,
                          @BindingParam(name = "guideToastUrl") String guideToastUrl,
                          @BindingParam(name = "guideCardUrl") String guideCardUrl,
                          @BindingParam(name = "extra") String extra,
                          @BindingCallback BridgeCallback bridgeCallback,
                          @BindingApiContext ApiContext ac) {
        // Every argument before the callback is a String. A reordering that does not match the SDK
        // signature still compiles and silently sends values under the wrong meaning, so keep this
        // order aligned with TBFollowSDK.addFollow.
        TBFollowSDK.addFollow(accountId, followedId, type, option, originBiz, originPage, originFlag,
                showAnimation, showToast, guideToastUrl, guideCardUrl, extra, new TBFollowSDKCallbackWrapper(bridgeCallback)
                , ac.getActivity());
    }

    @ActionFilter("TBFollowSDK_LoadGuideImgs")
    @ThreadType(ExecutorType.SYNC)
    public void loadGuideImgs(@BindingNode(Page.class) Page page,
                          @BindingParam(name = "guideToastUrl") String guideToastUrl,
                          @BindingParam(name = "guideCardUrl") String guideCardUrl,
                          @BindingCallback BridgeCallback bridgeCallback,
                          @BindingApiContext ApiContext ac) {
        // Unlike add and remove, this call passes no Activity, only the two URLs and the callback.
        TBFollowSDK.loadGuideImgs(guideToastUrl, guideCardUrl, new TBFollowSDKCallbackWrapper(bridgeCallback));
    }

    @ActionFilter("TBFollowSDK_RemoveFollow")
    @ThreadType(ExecutorType.SYNC)
    public void removeFollow(@BindingNode(Page.class) Page page,
                             @BindingParam(name = "accountId") String accountId,
                             @BindingParam(name = "followedId") String followedId,
                             @BindingParam(name = "type") String type,
                             @BindingParam(name = "originBiz") String originBiz,
                             @BindingParam(name = "originPage") String originPage,
                             @BindingParam(name = "originFlag") String originFlag,
                             @BindingParam(name = "showUnFollowConfirmation") String showUnFollowConfirmation,
                             @BindingParam(name = "showToast") String showToast,
                             @BindingParam(name = "extra") String extra,
                             @BindingCallback BridgeCallback bridgeCallback,
                             @BindingApiContext ApiContext ac) {

        // The same ordering rule applies here. The nine String arguments must line up with
        // TBFollowSDK.removeFollow, followed by the callback and then the Activity.
        TBFollowSDK.removeFollow(accountId, followedId, type, originBiz, originPage, originFlag,
                showUnFollowConfirmation, showToast, extra, new TBFollowSDKCallbackWrapper(bridgeCallback), ac.getActivity());
    }

    /**
     * Adapts the SDK's FollowCallback to a bridge callback. It holds the BridgeCallback for as
     * long as the SDK keeps this wrapper.
     */
    public static class TBFollowSDKCallbackWrapper implements FollowCallback {

        private BridgeCallback callback;

        public TBFollowSDKCallbackWrapper(BridgeCallback bridgeCallback) {
            this.callback = bridgeCallback;
        }

        @Override
        public void onResult(JSONObject jsonObject) {
            // Sends one bridge response for each onResult call, with the SDK's JSON passed through
            // untouched.
            callback.sendJSONResponse(jsonObject);
        }
    }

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
}
