/*
 * Intercepts render calls and handles only the "onShare" action, matched without regard to case.
 * The share message for the "default" key is read from the target render, if it supports one. Its
 * fields are copied into locals and passed with the target's page to BizBridge.shareTinyAppMsg.
 * The callback then always gets an empty JSONObject, while any other action is left to other
 * handlers.
 */
package com.alibaba.triver.extensions;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.RenderCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToRenderCallback;
import com.alibaba.ariver.engine.common.bridge.DefaultApiContext;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.bridge.BizBridge;
import com.alibaba.triver.kernel.ISupportShareAppMessage;
import com.alibaba.triver.kernel.SendToRenderPoint;

public class DefSendToRenderExtension implements SendToRenderPoint {
    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    /**
     * Runs the share and answers the callback with an empty JSONObject, whether or not there was a
     * target to share from.
     */
    private void handleShare(RenderCallContext context, SendToRenderCallback callback) {
        if (context != null && context.getTarget() != null) {
            JSONObject shareInfo = null;
            Render target = context.getTarget();
            // A render that does not implement ISupportShareAppMessage leaves shareInfo null, so
            // every field below keeps its empty default.
            if (target instanceof ISupportShareAppMessage) {
                shareInfo = ((ISupportShareAppMessage)target).getShareAppMessage("default");
            }

            String tempTitle = "";
            String tempDesc = "";
            String tempImageUrl = "";
            String tempPath = "";
            String tempContent = "";
            String tempBgImgUrl = "";
            String tempVideoUrl = "";
            String tempType = "";
            // only "menu" once the share type has been read
            String tempExtraMenuFrom = "";
            String tempPagParam = "";
            String tempBizCode = "";
            String tempShareMode = "";
            // Unlike the string fields, targets and extra params default to null rather than "".
            JSONArray tempTargets = null;
            JSONObject extraParams = null;

            if (shareInfo != null) {
                // fastjson getters return null for absent keys, so a field missing from shareInfo
                // becomes null here, not "". If a getter throws partway through, fields read
                // before it keep their values and the rest keep their defaults.
                try {
                    tempTitle = shareInfo.getString("title");
                    tempDesc = shareInfo.getString("desc");
                    tempImageUrl = shareInfo.getString("imageUrl");
                    tempPath = shareInfo.getString("path");
                    tempContent = shareInfo.getString("content");
                    tempBgImgUrl = shareInfo.getString("bgImgUrl");
                    tempVideoUrl = shareInfo.getString("videoUrl");
                    tempType = shareInfo.getString("type");
                    tempExtraMenuFrom = "menu";
                    tempPagParam = shareInfo.getString("pagParam");
                    tempBizCode = shareInfo.getString("bizcode");
                    tempShareMode = shareInfo.getString("shareMode");
                    tempTargets = shareInfo.getJSONArray("targets");
                    extraParams = shareInfo.getJSONObject("extraParams");
                } catch (Exception e) {
                    RVLogger.e("TriverKernel", "onShare getShareInfo error", e);
                }
            }


            final String title = tempTitle;
            final String desc = tempDesc;
            final String imageUrl = tempImageUrl;
            final String path = tempPath;
            final String content = tempContent;
            final String bgImgUrl = tempBgImgUrl;
            final String videoUrl = tempVideoUrl;
            final String type = tempType;
            final String extraMenuFrom = tempExtraMenuFrom;
            final String pagParam = tempPagParam;
            final String bizCode = tempBizCode;
            final String shareMode = tempShareMode;
            final JSONArray targets = tempTargets;
            final JSONObject ext = extraParams;

            // The API context wraps only the target's page; its other two arguments are passed as
            // null.
            DefaultApiContext apiContext = new DefaultApiContext(context.getTarget().getPage(), null, null);
            BizBridge bizBridge = new BizBridge();
            bizBridge.shareTinyAppMsg(title, desc, imageUrl, path, content, bgImgUrl, videoUrl, targets, ext, type, extraMenuFrom, pagParam, bizCode, shareMode, context.getTarget().getPage(), apiContext);

            callback.onCallBack(new JSONObject());
        } else {
            callback.onCallBack(new JSONObject());
        }
    }

    @Override
    public boolean intercept(RenderCallContext context, SendToRenderCallback callback) {
        if (context == null) {
            return false;
        }
        // Once the action matches, true is returned even when handleShare throws. The error is
        // only logged, so no other handler sees the call.
        if ("onShare".equalsIgnoreCase(context.getAction())) {
            try {
                handleShare(context, callback);
            } catch (Exception e) {
                RVLogger.e("TriverKernel", "onShare error", e);
            }
            return true;
        }

        return false;
    }
}
