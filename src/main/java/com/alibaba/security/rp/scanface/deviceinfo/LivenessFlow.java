/*
 * Drives one face-liveness session and turns its outcome into callback results. start merges the
 * verify config and GlobalParams into the FaceParamsHelper bundle, may install a local face
 * recognizer, and hands the built params to AuthContext.process together with a
 * LivenessAuthCallback holding this instance. handleResult either restarts detection for a retry,
 * returns local image paths when uploads are off, or passes a fixed five-slot path array to an
 * AuthResultRunnable thread. uploadImages waits up to 15 seconds on per-image uploads, builds the
 * result JSON and posts it on another thread. reportResult reads the volatile flags that
 * reportEvent sets, so its outcome depends on the event report having run first.
 */
package com.alibaba.security.rp.scanface.deviceinfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.security.biometrics.AuthContext;
import com.alibaba.security.biometrics.auth.params.FaceParamsHelper;
import com.alibaba.security.biometrics.face.auth.result.ActionResult;
import com.alibaba.security.biometrics.face.auth.result.ImageResult;
import com.alibaba.security.biometrics.face.auth.result.LivenessResult;
import com.alibaba.security.biometrics.facerecognition.IFaceRecognizer;
import com.alibaba.security.rp.trace.VerifyConfig;
import com.alibaba.security.rp.scanface.RpCallback;
import com.alibaba.security.rp.scanface.ScanConfig;
import com.alibaba.security.rp.scanface.beans.GlobalParams;
import com.alibaba.security.rp.scanface.manager.FaceFeatureManager;
import com.alibaba.security.rp.scanface.util.ParamUtils;
import com.alibaba.security.rp.service.UploadVideoService;
import com.alibaba.security.rp.utils.MtopHelper;
import com.alibaba.security.rp.utils.ProcessUtils;
import com.brinoro.export.IUploaderManager;
import com.brinoro.export.UploaderCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LivenessFlow {

    Context context;
    GlobalParams globalParams;
    RpCallback callback;

    /**
     * Counts failed recognitions seen so far in this session; compared against retryCount in
     * handleResult.
     */
    int retryTimes = 0;
    /**
     * Taken from the retryCount config entry, 0 when absent; with a value N, a failed recognition
     * is restarted while retryTimes is below N-1.
     */
    int retryCount = 0;
    private boolean needUserConfirm = false;
    private boolean needActionImage = false;
    private boolean onlyGaze = false;
    private boolean defaultFlag = true;
    /**
     * Volatile so values written by reportEvent on one thread are visible to reportResult on
     * another; verifyLimited takes precedence over networkError when both are set.
     */
    volatile boolean verifyLimited = false;
    volatile boolean networkError = false;
    /**
     * When false, handleResult puts local file paths into the result instead of starting the
     * upload thread.
     */
    private boolean uploadEnabled = true;

    public void start(Context context, JSONObject verifyConfig, GlobalParams rpIntentParams, RpCallback callback) {
        this.context = context;
        this.callback = callback;
        FaceParamsHelper paramsHelper = new FaceParamsHelper();
        paramsHelper.initDefault();
        Bundle params = paramsHelper.getParams();

        // Pre-flags the business retry limit from GlobalParams before the liveness UI starts.
        if ("FAIL_BIZ_VERIFY_FAIL_OVER_LIMIT".equals(rpIntentParams.statusCode)) {
            // 已经超过了业务方限制的次数
            params.putBoolean("KEY_REACH_BUSINESS_RETRY_LIMITED", true);
        }

        params.putString("verifyToken", rpIntentParams.verifyToken);
        if (!ParamUtils.isEmptyString(rpIntentParams.userName)) {
            paramsHelper.getParams().putString("KEY_USERNAME", rpIntentParams.userName);
        }

        // Written first so that a livenessConfig from verifyConfig, put below, replaces it.
        if(rpIntentParams.livenessConfig != null){
            params.putString("livenessConfig",rpIntentParams.livenessConfig);
        }

        AuthContext authContext = new AuthContext(context);
        if (verifyConfig != null) {
            /*
             * 以下是自定义的参数，都优先使用config中的参数命令.
             */
            uploadEnabled = verifyConfig.optBoolean("bioEnableUpload", true);

            String livenessConfig = verifyConfig.optString("livenessConfig");
            if(livenessConfig != null){
                params.putString("livenessConfig",livenessConfig);
            }

            boolean stepNav = verifyConfig.optBoolean("showNav");
            boolean stepAdjust = verifyConfig.optBoolean("needGaze");
            needUserConfirm = verifyConfig.optBoolean("needUserConfirm");
            // Defaults to true; it also decides whether action frames are collected in
            // handleResult and listed in buildUploadResult.
            needActionImage = verifyConfig.optBoolean("needActionImage", true);
            // optInt gives 0 when the entry is missing, which means handleResult never restarts
            // detection.
            retryCount = verifyConfig.optInt("retryCount");
            onlyGaze = verifyConfig.optBoolean("onlyGaze");
            params.putBoolean("STEP_NAV", stepNav);
            // These two flags are always forced on whenever a config is given, regardless of its
            // contents.
            params.putBoolean("K_LESS_IMAGE_MODE", true);
            params.putBoolean("KEY_STEP_ADJUST", stepAdjust);
            params.putBoolean("SHOW_CHECK_DIALOG", true);
            boolean needSuccessVideo = verifyConfig.optBoolean("needSuccessVideo", false);
            boolean needFailVideo = verifyConfig.optBoolean("needFailVideo", false);
            params.putBoolean("needSuccessVideo", needSuccessVideo);
            params.putBoolean("needFailVideo", needFailVideo);
            // bioStepsEx takes precedence over bioSteps; each element is read as an int action
            // type.
            JSONArray steps = verifyConfig.optJSONArray("bioStepsEx");
            if (steps == null) {
                steps = verifyConfig.optJSONArray("bioSteps");
            }
            // 只过滤动作量
            if (null != steps) {
                int count = steps.length();
                params.putInt("KEY_ACTION_COUNT", count);
                // With a single step, wrong-action detection is switched off.
                if (count == 1) {
                    params.putBoolean("K_DETECT_WRONG_ACTION", false);
                }
                // 过滤动作类型
                if (steps.length() > 0) { // 不为空时才进行设置, 为空使用默认动作流程
                    int[] actions = new int[steps.length()];
                    for (int i = 0; i < steps.length(); i++) {
                        try {
                            // A non-integer element leaves its slot at 0 instead of failing the
                            // whole list.
                            actions[i] = steps.getInt(i);
                        } catch (JSONException e) {
                        }
                    }
                    params.putIntArray("K_STRATEGY", actions);
                }
            }

            // Overrides the step count set above: zero actions and the adjust step on, even if
            // needGaze was false.
            if (onlyGaze) {
                // 单独停留，禁止任何动作
                params.putInt("KEY_ACTION_COUNT", 0);
                params.putBoolean("KEY_STEP_ADJUST", true);
            }

            boolean faieExist;
            // 检测人脸识别算法是否存在
            try {
                // Looked up by name so a build without the recognizer class skips local
                // recognition instead of failing.
                Class.forName("com.alibaba.security.biometrics.facerecognition.IFaceRecognizer");
                faieExist = true;
            } catch (ClassNotFoundException e) {
                faieExist = false;
            }

            if (faieExist) {
                IFaceRecognizer recognizer = null;
                if (verifyConfig.optBoolean("localAccelerateOpen")) {
                    // do/while(false) lets each check that fails before the recognizer is created
                    // (no referpic entry, no piccontent, a JSON error) break out with recognizer
                    // still null, so nothing is installed.
                    do {
                        JSONArray refPicArr = null;
                        try {
                            refPicArr = verifyConfig.optJSONArray("referpic");

                            if (refPicArr == null || refPicArr.length() <= 0) {
                                break;
                            }
                            // Only the first referpic entry is used.
                            String refContent = ((JSONObject) refPicArr.get(0)).optString("piccontent");

                            if (refContent == null) {
                                break;
                            }
                            FaceFeatureManager ffMgr = new FaceFeatureManager(rpIntentParams.localModelPath);
                            recognizer = ffMgr.getFaceRecognizer(context);
                            if (recognizer != null) {
                                // picsign is read with getString, so if it is missing the throw
                                // breaks out after recognizer is set; the recognizer is then still
                                // installed below but the K_FACE_R_ENABLE params stay unset.
                                ffMgr.updateFeatureSign(((JSONObject)refPicArr.get(0)).getString("picsign"),refContent);
                                params.putString("KEY_FACEMODEL_PATH",rpIntentParams.localModelPath);
                                params.putByteArray("K_FACE_RECOGNIZE_TEMLATE_DATA", ffMgr.getTemplateFeature().getFeature());
                                params.putBoolean("K_FACE_R_ENABLE", true);
                            }
                        } catch (JSONException e) {
                            break;
                        }
                    } while (false);
                }
                if (recognizer != null) {
                    authContext.setFaceRecognizer(recognizer);
                }
            }

            boolean startNoAffinity = verifyConfig.optBoolean("startNoAffinity", false);
            boolean showOtherButton = verifyConfig.optBoolean("showOtherButton", false);
            params.putBoolean("startNoAffinityAct", startNoAffinity);
            params.putBoolean("showOtherButton", showOtherButton);

        }
        if (rpIntentParams.needDisplayWaitingView) {
            params.putBoolean("K_NEED_DISPLAY_WAITING_VIEW", true);
        }

        // 都采用 small 模式
        rpIntentParams.bSmallImageMode = true;

        // 可配置的参数，有些后端场景没有
        rpIntentParams.needActionImage = needActionImage;

        // globalParams is assigned only here, after bSmallImageMode and needActionImage were
        // written to it; handleResult, uploadImages, reportEvent and startUploadService all read
        // it and need start to have run.
        this.globalParams = rpIntentParams;
        String skinColor = rpIntentParams.skinColor;

        if (skinColor != null) {
            if (skinColor != null && !skinColor.isEmpty()) {
                // Only orange maps to a theme; any other colour leaves the default.
                switch (skinColor) {
                    case "orange":
                        params.putString("theme", "orange");
                        break;
                }
            }
        }


        // Called last, once every params entry is in place.
        authContext.process(AuthContext.AuthType.BIO_FACE, paramsHelper.buildParams(), new LivenessAuthCallback(this));

    }


    /**
     * Reads result.uploadStatus.name and is true only for UPLOAD_STATUS_SUCCESS; a null input, a
     * missing level or a non-object value gives false through the caught JSONException.
     */
    static boolean isUploadSuccess(JSONObject resultJson) {
        if (resultJson == null) {
            return false;
        }

        try {
            JSONObject resultObject = resultJson.getJSONObject("result");
            if (resultObject == null) {
                return false;
            }

            JSONObject uploadObject = resultObject.getJSONObject("uploadStatus");
            if (uploadObject == null) {
                return false;
            }

            String uploadStatus = uploadObject.getString("name");

            if ("UPLOAD_STATUS_SUCCESS".equals(uploadStatus)) {
                return true;
            }

        } catch (JSONException e) {
            // no-op
        }

        return false;
    }

    /**
     * Mapping, checked in this order: verifyLimited gives errorCode 5 via onSuccess; networkError
     * gives 3 via onError; getR() 159 gives 4 via onUserCancel, 162 gives 5 and 157 gives 157 via
     * onSuccess, 101 or 102 gives 6 via onError; any other value or a null result gives 2 via
     * onError.
     */
    final void reportResult(AuthContext context, LivenessResult finalResult) {
        JSONObject resultJson = new JSONObject();
        try {

            if (verifyLimited) {
                // 业务方已经超过限制
                resultJson.put("errorCode", 5);
                this.callback.onSuccess(context, resultJson);
                return;
            }

            if (networkError) {
                resultJson.put("errorCode", 3);
                this.callback.onError(context, resultJson);
                return;
            }

            if (finalResult != null) {
                if (finalResult.getR() == 159) {   // 用户取消
                    resultJson.put("errorCode", 4); // 用户取消
                    this.callback.onUserCancel(context,resultJson);
                } else if (finalResult.getR() == 162) {
                    resultJson.put("errorCode", 5);
                    this.callback.onSuccess(context, resultJson);
                } else if (finalResult.getR() == 157) {
                    resultJson.put("errorCode", 157);
                    this.callback.onSuccess(context, resultJson);
                }else if (finalResult.getR() == 101 ||
                            finalResult.getR() == 102) {
                    resultJson.put("errorCode", 6);
                    this.callback.onError(context, resultJson);
                } else {
                    resultJson.put("errorCode", 2);
                    this.callback.onError(context, resultJson);
                }

            } else {
                resultJson.put("errorCode", 2);
                this.callback.onError(context, resultJson);
            }
        } catch (JSONException ignored) {
        }
    }

    void handleResult(AuthContext context, LivenessResult authResult) {
        do {
            // Only a recognize result of 0 can trigger a retry; every other value goes straight on
            // to reporting.
            if (authResult.getRecognizeResult() == 0) { // 验证未通过
                // Example with retryCount 3: the first and second failures restart (retryTimes 0
                // and 1 are below 2), the third is reported; the postfix increment counts every
                // failure, including the last.
                if (retryTimes++ < retryCount - 1) { // 重新验证，验证结果未通过
                    Bundle para = new Bundle();
                    para.putInt("FACE_ERROR_KEY", 0);
                    // Returns at once, so no callback is made for this attempt.
                    context.restartLivenessDetect(para);
                    return;
                }
            }
            break;
        } while (false);

        ImageResult qi = authResult.getQi();
        // When getQi() returns null, the attempt ends with errorCode 2 via onError before any
        // paths are built.
        if (null == qi) {
            JSONObject resultPara = new JSONObject();
            try {
                resultPara.put("errorCode", 2);
                this.callback.onError(context, resultPara);
            } catch (JSONException e) { }
            return;
        }

        String bigImage = qi.getP();
        String[] imagePaths = null;
        if (needActionImage) {
            // Each action contributes the getP() of the last entry in its getIs() list.
            imagePaths = new String[authResult.getAs().size()];
            for (int i = 0; i < authResult.getAs().size(); i++) {
                ActionResult actionResult = authResult.getAs().get(i);
                imagePaths[i] = actionResult.getIs().get(actionResult.getIs().size() - 1).getP();
            }
        }

        String refImage = null;
        String localImage = null;

        // start always sets bSmallImageMode to true, so this branch runs for any session that
        // began through start.
        if (globalParams.bSmallImageMode) {
            refImage = authResult.getGi().getP();
            localImage = authResult.getLi().getP();
        }

        // Fixed layout shared with buildUploadResult: 0 from getQi(), 1 and 2 the first two action
        // images, 3 from getGi(), 4 from getLi(); unused slots stay null.
        String[] paths = new String[5];
        paths[0] = bigImage;
        if (imagePaths != null) {
            if (imagePaths.length > 0) {
                paths[1] = imagePaths[0];
            }
            if (imagePaths.length > 1) {
                paths[2] = imagePaths[1];
            }
        }
        if (null != refImage) {
            paths[3] = refImage;
        }
        if (null != localImage) {
            paths[4] = localImage;
        }

        // With uploads off, the local paths themselves go into the result with errorCode 0; a
        // JSONException ends the call without any callback.
        if (!uploadEnabled) {
            // no upload
            try {
                JSONObject mJsonObj = new JSONObject();
                JSONObject jsonResult = buildUploadResult(paths, authResult);
                mJsonObj.put("errorCode", 0);
                mJsonObj.put("result", jsonResult);
                this.callback.onSuccess(context, mJsonObj);
            } catch (JSONException e) {
                return;
            }
            return;
        }

        // 上传图片，用后台线程。
        new Thread(new AuthResultRunnable(this, context, paths, authResult)).start();
    }

    /**
     * 上传图片到ARUP。
     */
    void uploadImages(AuthContext context, String[] imagePaths, LivenessResult authResult) {
        // Blocks the calling thread for up to 15 seconds on the latch below before posting the
        // result.
        Log.d("RPSDKLOG", "bio doArupUpload curProcessName："
                + ProcessUtils.getCurProcessName(context.getContext()));

        if (imagePaths == null && imagePaths.length == 0) {
            return;
        }
        long startUploadTime = System.currentTimeMillis();

        // imageIds mirrors imagePaths slot for slot and is handed to each AssetUploadListener with
        // its pos; a null path slot stays null here.
        final String[] imageIds = new String[imagePaths.length];
        IUploaderManager uploaderManager = UploaderCreator.get();
        Log.d("RPSDKLOG", "bio doArupUpload uploaderManager is null? :" + (uploaderManager == null));
        // 直著方式判断arup结果
        final CountDownLatch countDownLatch = new CountDownLatch(imagePaths.length);
        // 监听传图结果
        if (imagePaths != null && imagePaths.length > 0) {
            for (int i = 0; i < imagePaths.length; i++) {
                String localIdentifier = imagePaths[i];
                // Null slots count down at once so the latch can still reach zero; e.g. with slots
                // 1 and 2 empty, only three uploads are awaited out of a count of five.
                if (localIdentifier == null){
                    countDownLatch.countDown();
                    continue;
                }
                final int pos = i;
                // 开始上传
                boolean isUploadSuc = uploaderManager.uploadAsync(new AssetUploadTask(this, localIdentifier),
                        new AssetUploadListener(this, localIdentifier, imageIds, pos, countDownLatch), null);
                HashMap<String, String> tags = new HashMap<>();
                tags.put("arup_upload", "isUploadSuc：" + isUploadSuc + " uploaderManager isInit:" + uploaderManager.isInitialized());
                VerifyConfig.sdkTrace("arup_upload", null, null, null, null, tags);
                Log.e("RPSDKLOG", "invoke uploadAsync return" + isUploadSuc);
            } // for
        }

        try {
            // The wait is a cap: on timeout or interrupt the code continues with the imageIds
            // array as it stands at that moment.
            countDownLatch.await(15, TimeUnit.SECONDS);
        } catch (InterruptedException ignored) {
        }

        // Built from imageIds rather than local paths, so upload identifiers sit in the same
        // five-slot layout.
        final JSONObject uploadResult = buildUploadResult(imageIds, authResult);
        long endUploadTime = System.currentTimeMillis();
        HashMap<String, String> tag = new HashMap<>();
        // Elapsed time in milliseconds, e.g. start 1000 and end 4200 record "3200".
        tag.put("arup_upload", (endUploadTime - startUploadTime) + "");
        VerifyConfig.sdkTrace("arup_upload", null, null, null, null, tag);

        // 调用接口提交认证结果
        sendUploadResult(context, uploadResult,
                globalParams.serviceType, globalParams.sessionless);
    }

    /**
     * 组装上传结果。
     */
    private JSONObject buildUploadResult(String[] imagePaths, LivenessResult authResult) {
        // Reads slots by fixed position: slot 0 always, and slots 3 and 4 in small-image mode, so
        // the array needs five entries there.
        JSONObject jSONObject = new JSONObject();
        try {

            // Recognition fields are added only for results 0 and 1; the raw int is written under
            // the K_FACE_R_ENABLE key.
            if (authResult.getRecognizeResult() == 1 || authResult.getRecognizeResult() == 0) {
                int result = authResult.getRecognizeResult();
                float score = authResult.getRecognizeResultScore();
                jSONObject.put("K_FACE_R_ENABLE", result);
                jSONObject.put("recognizeResultScore", score);
            }
            jSONObject.put("bigImage", imagePaths[0]);
            jSONObject.put("smallImageMode", 1);
            jSONObject.put("isGaze", onlyGaze);
            jSONObject.put("v", "1");

            if (needActionImage) {
                // Each action becomes movement_N with N starting at 1, e.g. the second action is
                // movement_2 holding its type name and image_1.
                for (int i = 0; i < authResult.getAs().size(); i++) {
                    String actionName = actionName(authResult.getAs().get(i).getAt());
                    JSONObject actionImage = new JSONObject();
                    actionImage.put("type", actionName);
                    // Actions 0 and 1 read slots 1 and 2 of the fixed layout; later actions have no image slot.
                    actionImage.put(String.format("image_%d", 1), i < 2 ? imagePaths[i + 1] : null);
                    jSONObject.put(String.format("movement_%d", i + 1), actionImage);
                }
            }

            if (globalParams.bSmallImageMode) {
                jSONObject.put("refImage", imagePaths[3]);
                jSONObject.put("localImage", imagePaths[4]);
                int[] faceRect = authResult.getQi().getFr(); // 返回脸的原图位置。
                // Written as four comma-separated integers, e.g. 10,20,110,140, and only when
                // exactly four values come back.
                if (faceRect != null && faceRect.length == 4) {
                    jSONObject.put("faceRect", String.format("%d,%d,%d,%d", faceRect[0], faceRect[1], faceRect[2], faceRect[3]));
                }
            }

            {
                // Split on semicolons: piece 0 becomes stare, piece i becomes action plus
                // ScanConfig.NUMERIC_STR_ARRAY[i], and blank pieces are dropped; for "a;;b" only
                // stare and the third key are set.
                String bgDetectResult = authResult.getEdgeDetectResult();
                if (bgDetectResult != null) {
                    JSONObject bgResultObject = new JSONObject();
                    String[] bgResultArray = bgDetectResult.split(";");
                    for (int i = 0; i < bgResultArray.length; i++) {
                        String key = "";
                        if (i == 0) {
                            key = "stare";
                        } else {
                            key = "action" + ScanConfig.NUMERIC_STR_ARRAY[i];
                        }
                        String value = bgResultArray[i];
                        if (null != value && !"".equals(value.trim()))
                            bgResultObject.put(key, value);
                    }
                    // Stored as a JSON string, not a nested object; an absent result gives the
                    // empty string.
                    jSONObject.put("backgroundDetectResult", bgResultObject.toString());
                } else {
                    jSONObject.put("backgroundDetectResult", "");
                }
            }

            jSONObject.put("processDetail", authResult.toJson());
        } catch (JSONException e) {
            Log.e("LivenessComponent", "[getUploadResult] -> " + e.getMessage());
            e.printStackTrace();
        }

        return jSONObject;
    }

    private void sendUploadResult(AuthContext context, JSONObject resultObject, int serviceType, boolean sessionless) {
        // Posting runs on its own thread, so uploadImages returns right after starting it.
        new Thread(new ApiUploadRunnable(this, resultObject, serviceType, sessionless, context)).start();
    }

    /**
     * Unknown types come back as their number in text, e.g. 7 gives "7".
     */
    private String actionName(int type) {
        String result = "";
        switch (type) {
            case 1:
                result = "Blink";
                break;
            case 2:
                result = "OpenMouth";
                break;
            case 3:
                result = "ShakeHead";
                break;
            case 11:
                result = "KeepStill";
                break;
            case 10:
                result = "RaiseHeadDown";
                break;
            default:
                result = String.valueOf(type);
        }
        return result;
    }

    void startUploadService(Context context, ArrayList<String> videoList, ArrayList<String> typeList) {

        Intent intent = new Intent();
        intent.setClass(context, UploadVideoService.class);
        // 传入token
        intent.putExtra("verifyToken", globalParams.verifyToken);
        intent.putExtra("sessionless", globalParams.sessionless);
        // The lists become parallel arrays, so videoPaths[i] pairs with videoTypes[i] only when
        // the caller built both lists in the same order.
        String[] pathArray = new String[videoList.size()];
        String[] typeArray = new String[typeList.size()];
        String[] videoPaths = videoList.toArray(pathArray);
        String[] videoTypes = typeList.toArray(typeArray);
        intent.putExtra("videoPaths", videoPaths);
        intent.putExtra("videoTypes", videoTypes);
        context.startService(intent);
    }

    void reportEvent(Map<String, String> eventParams) {
        String apiName = "mtop.verifycenter.rp.event";

        // The sessionless flag selects the .sessionless variant of the event API.
        if (globalParams.sessionless) {
            apiName += ".sessionless";
        }

        // Synchronous call. A network failure, a null data object or a missing or invalid result
        // sets networkError; any other API failure sets verifyLimited; a good reply sets
        // verifyLimited from verifyLimitedFlag, which defaults to true when absent.
        MtopResponse response = MtopHelper.callMtopSync(context, apiName, "1.0", true, eventParams);
        if (!response.isApiSuccess()) {
            if (response.isNetworkError()) {
                networkError = true;
            } else {
                // 认证次数超过限制
                verifyLimited = true;
            }
        } else {
            JSONObject result = response.getDataJsonObject();
            if (result == null) {
                networkError = true;
            } else {
                try {
                    JSONObject event = result.getJSONObject("result");
                    if (event == null) {
                        networkError = true;
                    } else {
                        verifyLimited = event.optBoolean("verifyLimitedFlag", true);
                    }
                } catch (JSONException e) {
                    networkError = true;
                }
            }

        }
    }

    final void startReportThread() {
         // Returns at once; a VerifyEventRunnable holding this instance runs on a new thread.
         new Thread(new VerifyEventRunnable(this)).start();
    }
}
