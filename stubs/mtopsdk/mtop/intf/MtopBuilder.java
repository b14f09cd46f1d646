/**
 * Stand-in for the MTOP gateway SDK's MtopBuilder: builds and sends one gateway call.
 *
 * No server is called. A call is answered from a JSON file in the folder that the system property
 * {@code mtopsdk.answers.dir} names: the file {@code <apiName>_<version>.json} (for example
 * {@code mtop.example.item.get_1.0.json}) holds the gateway's answer body,
 * {@code {"api":..,"v":..,"ret":["SUCCESS::ok"],"data":{..}}} (a body without "ret" counts as
 * SUCCESS). Where the property is unset, or the folder has no file for the call, the answer is
 * the SDK's own network failure (retCode ANDROID_SYS_NETWORK_ERROR, response code -1), so the
 * caller shows its error state. Listeners are called on the handler set with handler(), else on
 * the main thread.
 */
package mtopsdk.mtop.intf;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.common.MtopNetworkProp;
import mtopsdk.mtop.common.MtopStatsListener;
import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.ErrorConstant;
import mtopsdk.mtop.util.MtopConvert;

public class MtopBuilder {

    /** The system property that names the folder of answer files. */
    public static final String ANSWERS_DIR_PROPERTY = "mtopsdk.answers.dir";

    private static int seqNo;

    protected final Mtop mtopInstance;
    protected final MtopRequest request;
    /** The call's settings. */
    public final MtopNetworkProp mtopProp = new MtopNetworkProp();
    protected MtopListener listener;
    protected Handler handler;

    public MtopBuilder(Mtop mtop, IMTOPDataObject input, String ttid) {
        this(mtop, MtopConvert.inputDoToMtopRequest(input), ttid);
    }

    public MtopBuilder(Mtop mtop, MtopRequest request, String ttid) {
        this.mtopInstance = mtop != null ? mtop : Mtop.instance(null, null);
        this.request = request != null ? request : new MtopRequest();
        this.mtopProp.ttid = ttid;
    }

    public Mtop getMtopInstance() {
        return mtopInstance;
    }

    public MtopRequest getMtopRequest() {
        return request;
    }

    public MtopBuilder reqMethod(MethodEnum method) {
        if (method != null) {
            mtopProp.method = method;
        }
        return this;
    }

    public MtopBuilder headers(Map<String, String> headers) {
        if (headers != null) {
            mtopProp.requestHeaders.putAll(headers);
        }
        return this;
    }

    public MtopBuilder useWua() {
        mtopProp.wuaFlag = true;
        return this;
    }

    public MtopBuilder ttid(String ttid) {
        mtopProp.ttid = ttid;
        return this;
    }

    public MtopBuilder setJsonType(JsonTypeEnum jsonType) {
        if (jsonType != null) {
            mtopProp.jsonType = jsonType;
        }
        return this;
    }

    public MtopBuilder setConnectionTimeoutMilliSecond(int milliSecond) {
        mtopProp.connTimeout = milliSecond;
        return this;
    }

    public MtopBuilder setSocketTimeoutMilliSecond(int milliSecond) {
        mtopProp.socketTimeout = milliSecond;
        return this;
    }

    public MtopBuilder retryTime(int retryTimes) {
        mtopProp.retryTimes = retryTimes;
        return this;
    }

    public MtopBuilder setCustomDomain(String onlineDomain, String preDomain, String dailyDomain) {
        mtopProp.customDomain = new String[]{onlineDomain, preDomain, dailyDomain};
        return this;
    }

    public MtopBuilder handler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public MtopBuilder reqContext(Object requestContext) {
        mtopProp.reqContext = requestContext;
        return this;
    }

    public MtopBuilder setUserInfo(String userInfo) {
        mtopProp.userInfo = userInfo == null ? "DEFAULT" : userInfo;
        return this;
    }

    public MtopBuilder setPageUrl(String pageUrl) {
        mtopProp.pageUrl = pageUrl;
        return this;
    }

    public MtopBuilder setPageName(String pageName) {
        mtopProp.pageName = pageName;
        return this;
    }

    public MtopBuilder setPTraceId(String pTraceId) {
        mtopProp.pTraceId = pTraceId;
        return this;
    }

    public MtopBuilder setBizId(int bizId) {
        mtopProp.bizId = bizId;
        return this;
    }

    public MtopBuilder addListener(MtopListener listener) {
        this.listener = listener;
        return this;
    }

    /** Answers the call now, on this thread. */
    public MtopResponse syncRequest() {
        return answer(request);
    }

    /** Answers the call and reports it to the listener (MtopFinishListener) through the handler. */
    public ApiID asyncRequest() {
        final ApiID apiID = new ApiID();
        final MtopResponse response = answer(request);
        final MtopListener target = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (!apiID.isCancelled() && target instanceof MtopCallback.MtopFinishListener) {
                    ((MtopCallback.MtopFinishListener) target).onFinished(new MtopFinishEvent(response), mtopProp.reqContext);
                }
            }
        });
        return apiID;
    }

    protected void post(Runnable task) {
        Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
        target.post(task);
    }

    /** The answer for a call: its file's body, or the SDK's network failure where there is none. */
    protected MtopResponse answer(MtopRequest call) {
        String api = call.getApiName();
        String version = call.getVersion();
        MtopResponse response;
        if (!call.isLegalRequest()) {
            response = new MtopResponse(api, version, ErrorConstant.ERRCODE_MTOPCONTEXT_INIT_ERROR,
                    ErrorConstant.ERRMSG_MTOPCONTEXT_INIT_ERROR);
        } else {
            File file = answerFile(call);
            byte[] body = null;
            if (file != null && file.isFile()) {
                try {
                    body = Files.readAllBytes(file.toPath());
                } catch (IOException e) {
                    body = null;
                }
            }
            if (body == null) {
                response = new MtopResponse(api, version, ErrorConstant.ERRCODE_NETWORK_ERROR,
                        ErrorConstant.ERRMSG_NETWORK_ERROR);
                response.setResponseCode(-1);
                response.mappingCode = ErrorConstant.ERRCODE_NETWORK_ERROR;
            } else {
                response = new MtopResponse();
                response.setApi(api);
                response.setV(version);
                response.setBytedata(body);
                response.setResponseCode(200);
                // An answer comes over HTTP, so it has header fields; a network failure has none.
                response.setHeaderFields(java.util.Collections.singletonMap("content-type",
                        java.util.Collections.singletonList("application/json;charset=UTF-8")));
                if (response.getRetCode() == null) {
                    response.setRetCode(ErrorConstant.ERRCODE_SUCCESS);
                    response.setRetMsg("");
                }
            }
        }
        reportStats(response);
        return response;
    }

    /** The answer file of a call, or null where the property names no folder. */
    public static File answerFile(MtopRequest call) {
        String dir = System.getProperty(ANSWERS_DIR_PROPERTY);
        if (dir == null || dir.isEmpty() || call == null) {
            return null;
        }
        return new File(dir, call.getApiName() + "_" + call.getVersion() + ".json");
    }

    private void reportStats(MtopResponse response) {
        List<MtopStatsListener> listeners = MtopSetting.statsListeners(mtopInstance.getInstanceId());
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        Map<String, String> stats = new HashMap<>();
        synchronized (MtopBuilder.class) {
            stats.put("seqNo", String.valueOf(++seqNo));
        }
        stats.put("api", response.getApi());
        stats.put("v", response.getV());
        stats.put("retCode", response.getRetCode());
        for (MtopStatsListener statsListener : listeners) {
            statsListener.a(stats);
        }
    }
}
