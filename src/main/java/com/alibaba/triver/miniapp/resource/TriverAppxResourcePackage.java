package com.alibaba.triver.miniapp.resource;

import android.text.TextUtils;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.network.RVTransportService;
import com.alibaba.ariver.kernel.common.network.http.RVHttpRequest;
import com.alibaba.ariver.kernel.common.network.http.RVHttpResponse;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.OfflineResource;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.ariver.resource.content.AppxResourcePackage;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.ariver.resource.parser.ParseFailedException;
import com.alibaba.triver.appinfo.storage.AppxHotChangeStorage;
import com.alibaba.triver.kit.api.appmonitor.TriverLaunchPointer;
import com.alibaba.triver.kit.api.proxy.ITriverAppMonitorProxy;
import com.alibaba.triver.resource.BasicResourceManager;
import com.alibaba.triver.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

public class TriverAppxResourcePackage extends AppxResourcePackage {
    private static final String TAG = "TriverAppxResourcePacka";
    /**
     * Set to true only when every appx resource was replaced, and to false when the gate passed
     * but any fetch failed or no appx key existed; it is left untouched when the gate fails.
     */
    public boolean hotChangeApplied = false;
    /**
     * Counts requests in the current redirect chain; it is shared instance state, which is why the
     * redirect method is synchronized, and every path that ends a chain resets it to 0.
     */
    private int retryCount = 0;

    public TriverAppxResourcePackage(ResourceContext resourceContext) {
        super(resourceContext);
    }

    private Resource fetchResource(String url) {
        // keeps the leading "/" of the path after the scheme
        String path = url.substring(7);
        Resource ret = null;
        String baseUrl = "http://" + AppxHotChangeStorage.getInstance().getProxyAddress();
        RVTransportService transportService = RVProxy.get(RVTransportService.class);
        try {
            RVHttpResponse response = requestWithRedirects(transportService, baseUrl, path);
            // A null response (limit reached or request error) or any final status other than 200
            // leaves ret null, which the caller treats as a failed fetch.
            if (null != response && 200 == response.getStatusCode()) {
                InputStream inputStream = response.getResStream();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] chunk = new byte[4096];
                    int n;
                    // Reads 4096-byte chunks until read returns -1, so the whole body is collected
                    // whatever its length.
                    while ((n = inputStream.read(chunk)) != -1) {
                        out.write(chunk, 0, n);
                    }
                    byte[] buffer = out.toByteArray();
                    String content = new String(buffer);
                    // The resource keeps the original https key, so it can replace the entry of
                    // the same key in the package.
                    ret = new OfflineResource(url, buffer);
                } finally {
                    inputStream.close();
                }
            }
        } catch (Exception exception) {
            RVLogger.e(TAG, "appx proxy response error", exception);
        }
        return ret;
    }

    // Follows 301 redirects; gives up after three requests in a row.
    private synchronized RVHttpResponse requestWithRedirects(RVTransportService transportService,
                                                             String baseUrl, String url) {
        RVHttpResponse response = null;
        RVHttpRequest request;
        // Example: a request answered with 301 recurses, with the count going to 2 and then 3; a
        // fourth call sees 4 > 3, resets the count and returns null, so three 301s in a row give
        // null.
        retryCount++;
        if (retryCount <= 3) {
            String requestUrl = baseUrl + url;
            request = RVHttpRequest
                    .newBuilder()
                    .method("GET")
                    .url(requestUrl)
                    .requestData(null)
                    .timeout(5000)
                    .build();
            try {
                response = transportService.httpRequest(request);
                if (response.getStatusCode() == HttpURLConnection.HTTP_MOVED_PERM) {
                    // Only the first Location value is used, and it is appended to baseUrl, so it
                    // is treated as a path on the proxy; a missing header throws and ends in the
                    // catch, which returns null.
                    url = response.getHeaders().get("Location").get(0);
                    response = requestWithRedirects(transportService, baseUrl, url);
                } else {
                    retryCount = 0;
                }
            } catch (Exception exception) {
                RVLogger.e(TAG, "appx proxy request error", exception);
                response = null;
                retryCount = 0;
            }
        } else {
            retryCount = 0;
        }
        return response;
    }

    @Override
    protected void afterParsePackage(ParseContext parseContext) {
        boolean isDebugMode = CommonUtils.y0() && CommonUtils.e0();
        boolean allowHotResource = isDebugMode && !TextUtils.isEmpty(AppxHotChangeStorage.getInstance().getProxyAddress());
        boolean isOpenHotChange = allowHotResource && AppxHotChangeStorage.getInstance().isProxyEnabled();
        boolean isLkaApp = isOpenHotChange && "66666692".equals(parseContext.appId);
        // Each flag includes the one before it, so the block runs only when the last, the app id
        // match, is true.
        if (isDebugMode && allowHotResource && isOpenHotChange && isLkaApp) {
            Map<String, Resource> pendingUpdates = new HashMap<>();
            int totalCount = 0;
            // The first failed or empty fetch stops the loop, so later appx keys are not fetched
            // at all.
            for (String m : this.keySet()) {
                if (!m.startsWith("https://appx")) {
                    continue;
                }
                totalCount++;
                Resource resource = fetchResource(m);
                if (null != resource && null != resource.getBytes() && 0 != resource.getBytes().length) {
                    pendingUpdates.put(m, resource);
                } else {
                    break;
                }
            }
            // Replacement is deferred until the loop ends so the package is not changed while its
            // keys are iterated. Example: with 3 appx keys, if the 2nd fails, pending is 1 and
            // total is 2, so nothing is replaced.
            if (pendingUpdates.size() == totalCount && totalCount != 0) {
                for (String m : pendingUpdates.keySet()) {
                    // The old entry is removed before the fetched one is added under the same key.
                    remove(m);
                    add(pendingUpdates.get(m));
                }
                hotChangeApplied = true;
            } else {
                hotChangeApplied = false;
            }
        }
    }

    @Override
    protected void beforeParsePackage(ParseContext parseContext) {
        super.beforeParsePackage(parseContext);
        RVResourceManager resourceManager = RVProxy.get(RVResourceManager.class);
        // Verification is requested only when the registered resource manager is a
        // BasicResourceManager or a subclass of it.
        parseContext.needVerify = resourceManager instanceof BasicResourceManager;
    }

    @Override
    protected void onVerifyError(ParseFailedException e) {
        super.onVerifyError(e);
        String appVersion = null;
        String version = null;
        String templateId = null;
        try {
            // Version fields stay null when there is no app model, and the template id stays null
            // when there is no template config.
            AppModel appModel = getAppModel();
            if (appModel != null) {
                appVersion = appModel.getAppVersion();
                version = appModel.getAppInfoModel().getDeveloperVersion();
                if (appModel.getAppInfoModel().getTemplateConfig() != null) {
                    templateId = appModel.getAppInfoModel().getTemplateConfig().getTemplateId();
                }
            }
            // The builder is filled with the failing parse context's app id, the versions, the
            // template id, the fixed value "package", 0.0, and the error code as a string and its
            // message, then committed.
            TriverLaunchPointer.Builder builder = TriverLaunchPointer.a();
            builder.d(e.getParseContext().appId);
            builder.r(appVersion);
            builder.e(version);
            builder.p(templateId);
            builder.m("package");
            builder.o(0.0);
            builder.f(e.getCode() + "");
            builder.g(e.getMessage());
            TriverLaunchPointer launchPointer = builder.a();
            RVProxy.get(ITriverAppMonitorProxy.class).commitTriverLaunch(launchPointer);
        } catch (Exception es) {
            RVLogger.e(TAG, es);
        }
    }
}
