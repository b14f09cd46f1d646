/*
 * Backs the worker's importScripts: each argument is read as a URL and either sent to
 * worker.f0().o when it starts with KYLIN_BRIDGE, or fetched by loadResource and run by worker.X
 * in the context from worker.a0(). loadResource resolves root-relative paths against the worker
 * id, loads through the app's ResourceLoadPoint extension and reads the stream as UTF-8 text. The
 * app field is shared state: after releaseApp clears it, every load returns null and nothing runs
 * until setApp supplies an app.
 */
package com.alibaba.ariver.v8worker;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.engine.common.worker.WorkerUtils;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.jsi.standard.JSContext;
import com.alibaba.jsi.standard.js.Arguments;
import com.alibaba.jsi.standard.js.JSCallback;
import com.alibaba.jsi.standard.js.JSString;
import com.alibaba.jsi.standard.js.JSValue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * import scripts
 */
public class ImportScriptsCallback extends JSCallback {
    public static final String KYLIN_BRIDGE = "https://alipay.kylinBridge";
    private App app;

    private V8Worker worker;

    public ImportScriptsCallback(App app, V8Worker worker) {
        this.worker = worker;
        this.app = app;
    }

    /**
     * Reads the whole stream in 1024-byte chunks and decodes it as UTF-8; on IOException it closes
     * the stream and returns null, which loadResource reports as a failed load.
     */
    public static String responseToString(WebResourceResponse response) {
        InputStream inputStream = response.getData();
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int bytes_read;
            while ((bytes_read = inputStream.read(data)) != -1) {
                os.write(data, 0, bytes_read);
            }
            inputStream.close();
            return os.toString("UTF-8");
        } catch (IOException e) {
            RVLogger.e("ImportScriptsCallback", "webResourceResponseToStr close stream error", e);
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            return null;
        }
    }

    /**
     * @param args script urls
     * @return always null
     */
    @Override
    public JSValue b(Arguments args) {
        RVLogger.d("ImportScriptsCallback", "onCallFunction func: " + args.e());
        worker.L0();
        if (worker.isReleased()) {
            return null;
        }

        try {
            // Arguments are handled in order, so scripts run in the order given; a Throwable, such
            // as a ClassCastException from a non-string argument, stops the remaining arguments
            // and is only logged.
            for (int i = 0; i < args.b(); i++) {
                JSString scriptUrl = (JSString) args.c(i);
                final String url = scriptUrl.s(args.d());
                // A value that yields no Java string is deleted and skipped without loading
                // anything.
                if (url == null) {
                    scriptUrl.delete();
                    continue;
                }

                final String scriptUrlStr = url.trim();

                // once APPX is loaded, its worker script is not imported again
                if (worker.isAppxLoaded() && WorkerUtils.startsWithIgnoreCase(scriptUrlStr, "https://appx/af-appx.worker.min.js")) {
                    scriptUrl.delete();
                    continue;
                }

                // URLs over 200 characters are logged as their first 200 characters plus "..", so
                // a 250-character URL logs 202 characters.
                RVLogger.d("ImportScriptsCallback", "importScripts " + (scriptUrlStr.length() > 200 ? scriptUrlStr.substring(0, 200) + ".." : scriptUrlStr) + " ? " + "https://appx/af-appx.worker.min.js".equals(scriptUrlStr));

                if (WorkerUtils.startsWithIgnoreCase(scriptUrlStr, KYLIN_BRIDGE)) {
                    worker.f0().o(scriptUrlStr);

                } else {
                    loadScript(scriptUrlStr, worker.a0());
                }

                // delete the js string left in js context
                scriptUrl.delete();

            }
        } catch (Throwable e) {
            RVLogger.e("ImportScriptsCallback", "work load url form mainPageResourceResponse error! ", e);
        }

        return null;
    }

    /**
     * clear up app
     */
    public void releaseApp() {
        // With app null, later loadResource calls return null, so importScripts loads and runs
        // nothing.
        this.app = null;
    }

    /**
     * load script
     *
     * @param url     url
     * @param context context
     */
    public void loadScript(String url, JSContext context) {
        String script = loadResource(url);
        // A null or empty body is only logged; no script is run for it.
        if (!TextUtils.isEmpty(script)) {
            RVLogger.d("ImportScriptsCallback", " >>> js loaded " + url + ", " + script.length() + " bytes");

            long s1 = SystemClock.elapsedRealtime();
            this.worker.X(script, url, context);
            // Only the first run of the APPX worker URL for which d.y returns true sets m and
            // stores in Q the milliseconds X took; later runs leave Q unchanged.
            if (!this.worker.m && d.y(url, "https://appx/af-appx.worker.min.js")) {
                worker.m = true;
                worker.Q = SystemClock.elapsedRealtime() - s1;
            }
            RVLogger.d("ImportScriptsCallback", " >>> js executed " + url);
        } else {
            RVLogger.d("ImportScriptsCallback", " >>> load js failed :" + url);
        }
    }

    /**
     * load the content of a resource through the resource load point
     *
     * @param url    url
     * @return result
     */
    public String loadResource(String url) {
        String body = null;

        // Without an app the resource load point cannot be resolved, so the load fails with null.
        if (app == null) {
            return null;
        }
        if (url.startsWith("/") && worker.getWorkerId() != null) {
            url = worker.getWorkerId().replace("/index.worker.js", url);
        }
        Resource resource = ((ResourceLoadPoint) ExtensionPoint.as(ResourceLoadPoint.class).node(app).create()).load(
                ResourceLoadContext.newBuilder()
                        .canUseFallback(true)
                        .originUrl(url).build());
        if (resource != null) {
            RVLogger.d("ImportScriptsCallback", "shouldInterceptRequest got resource: " + resource);
            WebResourceResponse response = new WebResourceResponse(resource.getMimeType(), resource.getEncoding(), resource.getStream());
            // Response headers can only be set from API 21, so the CORS header is added only
            // there; it has no effect on the body read below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Map<String, String> responseHeader = new HashMap<>();
                responseHeader.put("Access-Control-Allow-Origin", UrlUtils.getCORSUrl(worker.getWorkerId()));
                response.setResponseHeaders(responseHeader);
            }
            body = responseToString(response);
        }
        // A null body logs both errors, while an empty body logs only the second.
        if (body == null) {
            RVLogger.e("ImportScriptsCallback", "loadResource h5ContentProvider.getContent return null");
        }

        if (TextUtils.isEmpty(body)) {
            RVLogger.e("ImportScriptsCallback", "*** Failed to load: " + url);
        }

        return body;
    }

    public void setApp(App app) {
        this.app = app;
    }
}
