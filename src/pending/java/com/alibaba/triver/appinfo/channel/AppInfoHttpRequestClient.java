/*
 * Fetches app info for one mini-app with a signed HTTP GET to a CDN host taken from the channel
 * model, and reports every outcome as a CommonResponse with an error code. requestAppInfo gathers
 * client identity values from the env and account proxies, signs a canonical text built from
 * headers and query fields, and sends the request through RVTransportService. It then decodes the
 * body in the charset named by Content-Type and parses it as a list of TriverAppModel.
 * setChannelModel must run first, because the host choice reads channelModel. Each result is
 * tracked through AppInfoMonitorUtils under an event name derived from the channel name.
 */
package com.alibaba.triver.appinfo.channel;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.ariver.app.api.monitor.RVMonitor;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.RVTransportService;
import com.alibaba.ariver.kernel.common.network.http.RVHttpRequest;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;
import com.alibaba.ariver.kernel.common.service.RVAccountService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.triver.Triver;
import com.alibaba.triver.appinfo.core.AppRequestParams;
import com.alibaba.triver.appinfo.utils.AppInfoMonitorUtils;
import com.alibaba.triver.kit.api.network.CommonResponse;
import com.alibaba.triver.kit.api.orange.TROrangeController;
import com.alibaba.triver.kit.api.proxy.IConfigProxy;
import com.alibaba.triver.kit.api.proxy.IEnvProxy;
import com.alibaba.triver.utils.TriverSignUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds one channel model as instance state, so every request made by an instance uses whatever
 * model was set most recently.
 */
public class AppInfoHttpRequestClient implements IAppInfoRequestClient {
    /**
     * Runs against the lower-cased Content-Type, so "text/json; charset=GBK" yields "gbk"; a
     * quoted value such as charset="utf-8" does not match and the utf-8 default stays.
     */
    private static final Pattern CHARSET_PATTERN = Pattern.compile("charset=([a-z0-9-]+)");

    /**
     * Null until setChannelModel is called; getGuardConfig then returns null, and requestAppInfo
     * reads its hosts when choosing where to send.
     */
    private RouterConfigModel.ChannelModel channelModel;

    @Override
    public RouterConfigModel.GuardConfig getGuardConfig() {
        return channelModel != null ? channelModel.guardConfig : null;
    }

    @Override
    public void setChannelModel(RouterConfigModel.ChannelModel channelModel) {
        this.channelModel = channelModel;
    }

    @Override
    public CommonResponse<List<TriverAppModel>, JSONObject> requestAppInfo(AppRequestParams params) {
        long startTime = System.currentTimeMillis();

        // Example: a channel named "cdn" gives "cdn_ori"; a missing model or empty name gives
        // "cdnRequest_ori".
        String eventName;
        if (channelModel != null && !TextUtils.isEmpty(channelModel.name)) {
            eventName = channelModel.name + "_ori";
        } else {
            eventName = "cdnRequest_ori";
        }

        // first is the app id and second is the requested version, which may be the "*" wildcard.
        Pair<String, String> mainRequest = params.mainRequest;
        String mainAppId = mainRequest.first;
        String mainAppVersion = mainRequest.second;

        CommonResponse<List<TriverAppModel>, JSONObject> response = new CommonResponse<>();

        // User id, nick and client version may be null or "" and are sent as empty header values;
        // only utdid and the app key are required, and each one aborts the request when empty.
        final String clientVersion = getAppVersion();
        final String routerVersion = AppInfoChannelRouter.getInstance().getDeployVersion();
        final String userId = getUserId2();
        final String userNick = getUserNick();
        final String utdId = Triver.getUtdid();
        // These early exits track the raw mainAppVersion, while later exits track the normalised
        // version.
        if (TextUtils.isEmpty(utdId)) {
            RVLogger.e("AppInfoCenter", "utdid获取失败，降级回mtop请求。");
            response.success = false;
            response.errorCode = "ERR_UTDID_NOT_FOUND";
            response.errorMsg = "utdid未找到";
            AppInfoMonitorUtils.trackAppInfoError(mainAppId, mainAppVersion, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
            return response;
        }

        String mtopAppKey = getAppKey();
        if (TextUtils.isEmpty(mtopAppKey)) {
            RVLogger.e("AppInfoCenter", "mtopAppKey获取失败，降级回mtop请求。");
            response.success = false;
            response.errorCode = "ERR_MTOP_APPKEY_NOT_FOUND";
            response.errorMsg = "mtopAppKey未找到";
            AppInfoMonitorUtils.trackAppInfoError(mainAppId, mainAppVersion, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
            return response;
        }

        // "*" is turned into "", so the signed text and the query both carry "version=" with no
        // value.
        String version = mainAppVersion;
        if (TextUtils.equals("*", mainAppVersion)) {
            version = "";
        }

        String fullUrl = params.oriUrl;
        // The same map is signed and later sent as the request headers, so a header added before
        // signing changes the signature, and one added after it is sent unsigned.
        Map<String, String> signHeaders = new HashMap<>();
        signHeaders.put("miniapp-cx-client-version", clientVersion == null ? "" : urlEncode(clientVersion));
        signHeaders.put("miniapp-cx-router-version", routerVersion == null ? "" : urlEncode(routerVersion));
        signHeaders.put("miniapp-cx-platform", urlEncode("Android"));
        signHeaders.put("miniapp-cx-sdk-version", urlEncode("1.0.15"));
        signHeaders.put("miniapp-cx-user-id", userId == null ? "" : urlEncode(userId));
        signHeaders.put("miniapp-cx-user-nick", userNick == null ? "" : urlEncode(userNick));
        signHeaders.put("miniapp-cx-utdid", urlEncode(utdId));

        // The signed text is "GET", then each header as key=value in sorted-key order, then an
        // empty entry, then appId, mtopAppkey, version and fullUrl in that fixed order; any
        // reordering produces a different signature.
        final List<String> sortedHeaderKeys = TriverSignUtils.getSortedKeys(signHeaders.keySet());
        List<String> plainText = new ArrayList<>();
        plainText.add("GET");
        for (String sortedKey : sortedHeaderKeys) {
            String value = signHeaders.get(sortedKey);
            plainText.add(sortedKey + "=" + value);
        }
        plainText.add("");
        plainText.add("appId=" + mainAppId);
        plainText.add("mtopAppkey=" + mtopAppKey);
        plainText.add("version=" + (version == null ? "" : version));
        plainText.add("fullUrl=" + (fullUrl == null ? "" : fullUrl));

        // The elapsed signing time is flow-logged before the empty check, so a failed signature
        // still produces the success flow log.
        long signStartTime = System.currentTimeMillis();
        final String sign = TriverSignUtils.sign(plainText);
        long signCost = System.currentTimeMillis() - signStartTime;
        String signMsg = mainAppId + " http request sign cost " +
                signCost +
                "ms.";
        RVProxy.get(RVMonitor.class).flowLog("APP_INFO_STATIC_SIGN_SUCCESS", signMsg, "AppInfo", mainAppId, null, null);
        RVLogger.d("AppInfoCenter", signMsg);
        // An empty signature ends the request with ERR_LOCAL_SIGN_FAIL without any network call.
        if (TextUtils.isEmpty(sign)) {
            RVLogger.e("AppInfoCenter", "请求加签失败，降级回mtop请求。");
            response.success = false;
            response.errorCode = "ERR_LOCAL_SIGN_FAIL";
            response.errorMsg = "本地签名生成失败";
            AppInfoMonitorUtils.trackAppInfoError(mainAppId, version, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
            return response;
        }
        // These two headers go in after signing, so they are not part of the signed text.
        signHeaders.put("miniapp-sign-content", sign);
        signHeaders.put("miniapp-utdid-hash", AppInfoChannelRouter.getInstance().getBucket() + "");

        String cdnHost;
        try {
            // An env index that is empty or "0" selects onlineHost and any other value, such as
            // "1", selects preHost; an exception while reading it also falls back to onlineHost.
            String envIndex = RVProxy.get(IEnvProxy.class).getEnvValue("envIndex");
            if (TextUtils.isEmpty(envIndex) || "0".equals(envIndex)) {
                cdnHost = channelModel.onlineHost;
            } else {
                cdnHost = channelModel.preHost;
            }
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "http channel check env error", e);
            cdnHost = channelModel.onlineHost;
        }
        // The query carries the same four fields as the signed text; the Uri builder encodes them,
        // while the signed text uses the raw values.
        Uri uri = Uri.parse(cdnHost).buildUpon()
                .appendQueryParameter("mtopAppkey", mtopAppKey)
                .appendQueryParameter("appId", mainAppId)
                .appendQueryParameter("version", version == null ? "" : version)
                .appendQueryParameter("fullUrl", fullUrl == null ? "" : fullUrl)
                .build();

        // Taken from remote config and defaulting to 10000 ms; see getRequestTimeoutMillis.
        int timeout = getRequestTimeoutMillis();

        RVTransportService transportService = RVProxy.get(RVTransportService.class);
        RVHttpRequest request = RVHttpRequest.newBuilder()
                .headers(signHeaders)
                .method("GET")
                .url(uri.toString())
                .requestData(null)
                .timeout(timeout)
                .build();
        // Retries are set to zero, and the orange switch decides whether the transport is asked
        // for a sync or an async request.
        request.addExtParams("retryTime", "0");
        if(TROrangeController.isAppInfoSyncRequestEnabled()){
            request.addExtParams("requestType", "sync");
        } else {
            request.addExtParams("requestType", "async");
        }
        try {
            RVHttpResponse httpResponse = transportService.httpRequest(request);
            if (null != httpResponse) {
                // Only 2xx statuses read the body; for example, 304 falls to the failure branch
                // below.
                if (httpResponse.getStatusCode() >= 200 && httpResponse.getStatusCode() < 300) {
                    InputStream inputStream = httpResponse.getResStream();
                    if (null != inputStream) {
                        Map<String, String> headers = headersToMap(httpResponse);
                        // The header map is case-sensitive, so only the exact keys "content-type"
                        // and "Content-Type" are tried; any other spelling leaves contentType null
                        // and the body is decoded as utf-8.
                        String contentType = headers.get("content-type");
                        if(TextUtils.isEmpty(contentType)) {
                            contentType = headers.get("Content-Type");
                        }
                        String data = readAsString(inputStream, contentType);
                        if (null != data) {
                            RVLogger.d("AppInfoCenter", mainAppId + " response data:" + data);
                            List<TriverAppModel> appList = null;
                            try {
                                // A body that is not a JSON array of app models throws here and is
                                // reported as ERR_RESPONSE_PARSE with the parser's message.
                                appList = JSON.parseObject(data, new TypeReference<List<TriverAppModel>>() {
                                });
                            } catch (Exception e) {
                                RVLogger.e("AppInfoCenter", mainAppId + "http channel send request error", e);
                                response.success = false;
                                response.errorCode = "ERR_RESPONSE_PARSE";
                                response.errorMsg = e.getMessage();
                                AppInfoMonitorUtils.trackAppInfoError(mainAppId, version, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
                                return response;
                            }

                            // The response counts as successful even when individual models carry
                            // success=false; those are reported to monitoring only, in the loop
                            // below.
                            if (null != appList && !appList.isEmpty()) {
                                response.success = true;
                                response.data = appList;

                                String msg = mainAppId + " http SyncLoad request cost " + (System.currentTimeMillis() - startTime) + "ms." ;
                                RVProxy.get(RVMonitor.class).flowLog("APP_INFO_STATIC_REQUEST_SUCCESS", msg, "AppInfo", mainAppId, null, null);
                                RVLogger.d("AppInfoCenter",msg);

                                // This loop only records monitoring: response.data keeps every
                                // parsed model, and each entry whose app id equals mainAppId adds
                                // one success or error event.
                                for (TriverAppModel appModel : appList) {
                                    // 客户端兜底，只接受主请求app的结果
                                    if (appModel != null && TextUtils.equals(mainAppId, appModel.getAppId())) {
                                        if (appModel.success) {
                                            AppInfoMonitorUtils.trackAppInfoSuccess(mainAppId, version, eventName, startTime, System.currentTimeMillis(), null);
                                        } else {
                                            AppInfoMonitorUtils.trackAppInfoError(mainAppId, version, eventName, startTime, System.currentTimeMillis(), appModel.errorCode, appModel.errorMsg, null);
                                        }
                                    }
                                }
                                return response;
                            }
                        }
                        // Reached when the parsed list is null or empty.
                        response.success = false;
                        response.errorCode = "ERR_EMPTY_DATA";
                        response.errorMsg = "ERR_EMPTY_DATA";
                        AppInfoMonitorUtils.trackAppInfoError(mainAppId, version, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
                        return response;
                    } else {
                        // A 2xx status with no stream is reported with the same code as an empty
                        // body.
                        response.success = false;
                        response.errorCode = "ERR_EMPTY_DATA";
                        response.errorMsg = "ERR_EMPTY_DATA";
                        AppInfoMonitorUtils.trackAppInfoError(mainAppId, version, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
                        return response;
                    }
                } else {
                    // A status of -1 is reported as a connection failure; any other non-2xx
                    // status, for example 404, becomes ERR_REQUEST_FAILED with message
                    // "errorCode::404".
                    if (httpResponse.getStatusCode() == -1) {
                        response.success = false;
                        response.errorCode = "ERR_CONNECT_FAILED";
                        response.errorMsg = "ERR_CONNECT_FAILED";
                        AppInfoMonitorUtils.trackAppInfoError(mainAppId, version, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
                        return response;
                    }
                    response.success = false;
                    response.errorCode = "ERR_REQUEST_FAILED";
                    response.errorMsg = "errorCode::" + httpResponse.getStatusCode();
                    AppInfoMonitorUtils.trackAppInfoError(mainAppId, version, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
                    return response;
                }

            } else {
                // The transport returned no response object at all.
                response.success = false;
                response.errorCode = "ERR_EMPTY_RESPONSE";
                response.errorMsg = "ERR_EMPTY_RESPONSE";
                AppInfoMonitorUtils.trackAppInfoError(mainAppId, version, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
                return response;
            }
        } catch (Exception e) {
            // Any exception while sending, reading or tracking ends here as ERR_SYSTEM_ERROR with
            // the exception message.
            RVLogger.e("AppInfoCenter", mainAppId + "http channel send request error", e);
            response.success = false;
            response.errorCode = "ERR_SYSTEM_ERROR";
            response.errorMsg = e.getMessage();
            AppInfoMonitorUtils.trackAppInfoError(mainAppId, version, eventName, startTime, System.currentTimeMillis(), response.errorCode, response.errorMsg, null);
            return response;
        }
    }

    /**
     * Flattens the multi-valued headers by keeping the first value of each key; a null key is
     * stored under "_" and keys with empty value lists are dropped.
     */
    private static Map<String, String> headersToMap(RVHttpResponse httpResponse) {
        Map<String, String> result = new HashMap<>();
        if (null != httpResponse.getHeaders()) {
            for (Map.Entry<String, List<String>> entry : httpResponse.getHeaders().entrySet()) {
                if (entry.getValue().size() > 0) {
                    result.put((entry.getKey() == null ? "_" : entry.getKey()), entry.getValue().get(0));
                }
            }
        }
        return result;
    }

    /**
     * Decodes the stream with the charset found in contentType, or utf-8 when there is none,
     * reading it in 1024-byte chunks. On any exception, including an unsupported charset name, it
     * returns the bytes read so far decoded with the platform default, and the stream is closed in
     * every case.
     */
    private static String readAsString(InputStream input, String contentType) {
        String charset = "utf-8";
        if (null != contentType) {
            Matcher matcher = CHARSET_PATTERN.matcher(contentType.toLowerCase());
            if (matcher.find()) {
                String matchedCharset = matcher.group(1);
                if (null != matchedCharset) {
                    charset = matchedCharset;
                }
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            int i;
            byte[] buffer = new byte[1024];
            while ((i = input.read(buffer)) != -1) {
                baos.write(buffer, 0, i);
            }
            return baos.toString(charset);
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "http channel readAsString error", e);
            return baos.toString();
        } finally {
            try {
                input.close();
            } catch (Exception e) {
                RVLogger.e("AppInfoCenter", "http channel readAsString error", e);
            }
        }
    }

    /**
     * Reads "cndRequestTimeoutMillis" from the "triver_common_config" group, so a value of "5000"
     * gives 5000. A missing entry, a missing group or a non-numeric value (whose parse exception
     * is caught) all leave the default of 10000.
     */
    public static int getRequestTimeoutMillis() {
        int timeout = 10000;
        try {
            Map<String, String> config = RVProxy.get(IConfigProxy.class).getConfigsByGroup("triver_common_config");
            if (config != null) {
                String cndRequestTimeout = config.get("cndRequestTimeoutMillis");
                if (!TextUtils.isEmpty(cndRequestTimeout)) {
                    timeout = Integer.parseInt(cndRequestTimeout);
                }
            }
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "getTimeout error", e);
        }
        return timeout;
    }

    /**
     * Returns the account user id, which may be null; an exception from the account service gives
     * "" instead.
     */
    private static String getUserId2() {
        try {
            return RVProxy.get(RVAccountService.class).getUserId(null);
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "http channel getUserId error", e);
            return "";
        }
    }

    /**
     * Same contract as getUserId2, but for the nick.
     */
    private static String getUserNick() {
        try {
            return RVProxy.get(RVAccountService.class).getNick(null);
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "http channel getUserNick error", e);
            return "";
        }
    }

    /**
     * Reads "appVersion" from the env proxy; an exception gives "", which is sent as an empty
     * header value.
     */
    private static String getAppVersion() {
        try {
            return RVProxy.get(IEnvProxy.class).getEnvValue("appVersion");
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "http channel getAppVersion error", e);
            return "";
        }
    }

    /**
     * An exception gives "", which requestAppInfo treats as a missing key and answers with
     * ERR_MTOP_APPKEY_NOT_FOUND.
     */
    private static String getAppKey() {
        try {
            return RVProxy.get(IEnvProxy.class).getEnvValue("appKey");
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "http channel getAppKey error", e);
            return "";
        }
    }

    private static String urlEncode(String input) {
        // Empty or null input gives "". An encoding failure gives null after logging.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        String result = null;
        try {
            // URLEncoder uses form encoding, so "a b" becomes "a+b" and non-ASCII characters
            // become percent-encoded UTF-8 bytes.
            result = URLEncoder.encode(input, "utf-8");
        } catch (Exception e) {
            RVLogger.e("AppInfoCenter", "encode str error", e);
        }
        return result;
    }

}
