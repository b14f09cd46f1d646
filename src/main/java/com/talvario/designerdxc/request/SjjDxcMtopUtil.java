/*
 * Sends POST calls through the mtop SDK and passes each outcome to a SjjDxcListener. The three
 * request helpers only shape the argument object and then delegate to sendRequest. sendRequest
 * registers one listener: its parseResponse decodes the body as UTF-8 JSON into a field that
 * onSuccess later reads. Each failure path, including a body that cannot be parsed, ends in the
 * listener's onError with a prefixed message.
 */
package com.talvario.designerdxc.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.log.DesignerLog;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.IRemoteParserListener;
import com.taobao.tao.remotebusiness.MtopBusiness;

import java.nio.charset.StandardCharsets;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class SjjDxcMtopUtil {


    public static final String TAG = "SjjDxcMtopUtil";

    /**
     * mtop请求
     */
    public static void requestDefault(String method, JSONObject params, final SjjDxcListener responseCb) {
        //create params
        final JSONObject mtopRequestParam = new JSONObject();
        // The caller's keys become top-level request arguments, so {a:1} is sent as {"a":1}.
        mtopRequestParam.putAll(params);

        //create callback and start request
        sendRequest(null, false, method, mtopRequestParam, responseCb);
    }

    public static void requestHavana(String method, JSONObject params, final SjjDxcListener responseCb) {
        //create params
        final JSONObject mtopRequestParam = new JSONObject();
        mtopRequestParam.putAll(params);

        //create callback and start request

        sendRequest("havana-instance-taobao", false, method, mtopRequestParam, responseCb);
    }

    public static void requestWithParams(String method, JSONObject params, final SjjDxcListener responseCb) {
        //create params
        final JSONObject mtopRequestParam = new JSONObject();
        // The caller's object is nested one level down, so {a:1} is sent as {"params":{"a":1}}.
        mtopRequestParam.put("params", params);

        //create callback and start request
        sendRequest(null, false, method, mtopRequestParam, responseCb);
    }

    public static void sendRequest(String mtopInstanceID, boolean needLogin, String method, JSONObject params, final SjjDxcListener responseCb) {
        //start request
        DesignerLog.infoWithTag("mtop", TAG, "request:" + method + "----params:" + params + "----mtopInstanceId:" + mtopInstanceID);
        SjjDxcMtopRequest request = new SjjDxcMtopRequest();
        // needLogin is copied into the NEED_ECODE flag; every caller in this class passes false.
        request.NEED_ECODE = needLogin;
        request.setName(method);
        // With null params, no args are set on the request.
        if (null != params) {
            request.setArgs(params.toJSONString());
        }

        MtopBusiness mtopBusiness = MtopBusiness.build(Mtop.instance(mtopInstanceID, AppGlobals.getApplication()), request);
        mtopBusiness.reqMethod(MethodEnum.POST);
        // The adapter's one timeout value applies to both the connection and socket phases.
        mtopBusiness.setConnectionTimeoutMilliSecond(TalvarioDxc.getInstance().getMtopAdapter().getTimeout());
        mtopBusiness.setSocketTimeoutMilliSecond(TalvarioDxc.getInstance().getMtopAdapter().getTimeout());
        // build callback
        mtopBusiness.registerListener(new ICallback() {
            // Set by parseResponse and read by onSuccess; it stays null if parsing has not run or
            // has failed.
            private JSONObject result;

            @Override
            public void onSuccess(int index, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // Success needs both an API-level success and a parsed body; otherwise the caller
                // gets onError with the response text appended.
                if (mtopResponse.isApiSuccess() && result != null) {
                    DesignerLog.infoWithTag("mtop", TAG, "onSuccess");
                    responseCb.onSuccess2(result);
                } else {
                    DesignerLog.infoWithTag("mtop", TAG, "onerror");
                    responseCb.onError("response error" + mtopResponse);
                }
            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                DesignerLog.infoWithTag("mtop", TAG, "onError");
                responseCb.onError("network error" + mtopResponse);
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                DesignerLog.infoWithTag("mtop", TAG, "onSystemError");
                responseCb.onError("System error" + mtopResponse);
            }

            @Override
            public void parseResponse(MtopResponse mtopResponse) {
                try {
                    result = JSON.parseObject(new String(mtopResponse.getBytedata(), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // A null body or text that is not a JSON object is caught here and later
                    // reported as a "response error".
                    result = null;
                }
            }
        });
        //send request
        mtopBusiness.startRequest();
    }

    /**
     * One anonymous object can then receive the raw response for parsing and also the outcome
     * callbacks.
     */
    interface ICallback extends IRemoteBaseListener, IRemoteParserListener {
    }

    public interface SjjDxcListener {
        void onSuccess2(JSONObject response);

        void onError(String errorMsg);
    }


}
