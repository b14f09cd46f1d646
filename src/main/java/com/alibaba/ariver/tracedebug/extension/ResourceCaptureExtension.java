/*
 * Times each static resource a page loads and sends one network trace per resource to the debug
 * reporter. shouldInterceptRequest opens a ResourceBean under the page URI and url,
 * onResourceResponse adds status, headers and mime type, and onResourceFinishLoad adds size and
 * end time. All three callbacks share the concurrent map. A bean is reported by whichever of
 * response and finish arrives second, except error statuses, which are reported on the response
 * alone. Nothing is recorded while the reporter is null or the page is null.
 */
package com.alibaba.ariver.tracedebug.extension;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.resource.api.extension.ResourceFinishLoadPoint;
import com.alibaba.ariver.resource.api.extension.ResourceInterceptRequestPoint;
import com.alibaba.ariver.resource.api.extension.ResourceReceivedResponsePoint;
import com.alibaba.ariver.tracedebug.bean.ResourceBean;
import com.alibaba.ariver.tracedebug.bean.TraceDataBean;
import com.alibaba.ariver.tracedebug.core.TraceDataReporter;
import com.alibaba.ariver.tracedebug.point.TraceDebugPoint;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
* 静态资源捕获扩展点
*
* */
public class ResourceCaptureExtension implements ResourceInterceptRequestPoint, ResourceReceivedResponsePoint, ResourceFinishLoadPoint {

    /**
     * Logger's tag.
     */
    private static final String tag =
        "AriverTraceDebug:" + ResourceCaptureExtension.class.getSimpleName();

    /*
    * resource
    * */
    private Map<String, ResourceBean> resourceBeans;

    /*
    * reporter
    * */
    private TraceDataReporter reporter;

    /**
     * App引用
     */
    private App app;

    /**
     * TraceDebug Point
     */
    private TraceDebugPoint debugPoint;

    /**
     * 构造函数
     */
    public ResourceCaptureExtension(App app, TraceDataReporter reporter) {
        this.app = app;
        this.reporter = reporter;
        // Entries are keyed "pageURI|url", and a null URI or url becomes the text "null", never a
        // null key. Entries are removed when an error response is reported or when onInitialized
        // clears the map.
        this.resourceBeans = new ConcurrentHashMap<>();
        // The point may be null; reportResource then skips the filter and reports every resource.
        this.debugPoint = ExtensionPoint.as(TraceDebugPoint.class).node(this.app).create();
    }

    /**
     * 上传静态资源数据给调试端
     *
     * @param resource 入参
     */
    private void reportResource(ResourceBean resource) {
        // 过滤非上传的静态资源
        if (debugPoint != null && debugPoint.filterWebViewResource(resource.url)) {
            // A filtered url gets no trace, but its bean is left in the map.
            return;
        }
        JSONObject jsApi = new JSONObject();
        jsApi.put("httpCode", resource.code);
        jsApi.put("page", resource.pageUrl);
        jsApi.put("url", resource.url);
        jsApi.put("type", resource.type);
        jsApi.put("size", resource.size);
        jsApi.put("header", resource.header);
        // The JSON payload is passed as a string; start time comes from the request, and end time
        // from the finish or from an error response.
        TraceDataBean traceData = TraceDataBean.obtain("", "N",
                "NET", resource.startTime, resource.endTime, jsApi.toJSONString());
        RVLogger.d(tag, "sendTrace: " + jsApi.toJSONString());
        if (reporter != null) {
            reporter.sendTraceData(traceData);
        }
    }

    @Override
    public void onInitialized() {
        // Clears beans left from an earlier load; beans of successful resources are not removed
        // anywhere else, so they stay until this runs.
        resourceBeans.clear();
    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onResourceFinishLoad(Page page, String url, long size, long timeStamp) {
        // 非调试状态下直接返回
        if (reporter == null || resourceBeans == null) {
            return;
        }
        if (page == null) {
            return;
        }
        RVLogger.d(tag, "onResourceFinishLoad: page: " + page + ", url: " + url + ", size: " + size + ", timeStamp: "
            + timeStamp);

        String pageUrl = page.getPageURI();
        String resourceKey = pageUrl + "|" + url;
        // A finish for a url that shouldInterceptRequest never saw on the same page URI has no
        // bean and is ignored.
        ResourceBean bean = resourceBeans.get(resourceKey);
        if (bean == null) {
            return;
        }
        bean.size = size;// 单位：字节
        bean.endTime = timeStamp;
        bean.finishFlag = true;// loaded
        // Reports only if the response already arrived; otherwise onResourceResponse reports once
        // it sees finishFlag, so the bean is reported here whenever the response came first.
        if (bean.responseFlag) {
            // 缓存流程
            boolean success = true;
            // 无论成功还是加载失败，上传数据
            if (success) {
                reportResource(bean);
            }
        }
    }

    @Override
    public void onResourceResponse(Page page, String url, int statusCode, Map<String, String> headers, long timeStamp) {
        if (reporter == null || resourceBeans == null) {
            return;
        }

        if (page == null) {
            return;
        }

        RVLogger.d(tag, "onResourceResponse: page: " + page + ", url: " + url + ", statusCode: " + statusCode
            + ", headers: " + headers + ", timeStamp: " + timeStamp);

        String pageUrl = page.getPageURI();
        String resourceKey = pageUrl + "|" + url;
        ResourceBean bean = resourceBeans.get(resourceKey);
        if (bean == null) {
            return;
        }
        bean.code = statusCode;

        // 记录responseHeader
        bean.header = headers;

        // 获取资源类型
        bean.type = headers != null ? headers.get("mimetype"): null;

        // 标记已收到Response
        bean.responseFlag = true;
        // Codes of 400 and above are reported at once with size 0 and the response time as the end,
        // and the bean is dropped so a later finish does not report it again.
        if (bean.code >= 400) {
            bean.endTime = timeStamp;
            bean.size = 0;// 加载失败无法获取size，认为没有加载
            ((ConcurrentHashMap<String, ResourceBean>) resourceBeans).remove(resourceKey, bean);
            reportResource(bean);
        } else {
            boolean mooseStatus = true;// 缓存流程
            // Example: a 200 response after finish reports here with the size and end time finish
            // stored; a 200 before finish only sets responseFlag and waits for
            // onResourceFinishLoad.
            if (mooseStatus && bean.finishFlag) {
                // 已加载完成，直接上传
                reportResource(bean);
            }
        }
    }

    @Override
    public void shouldInterceptRequest(Page page, String url, String method, Map<String, String> headers, long timeStamp) {
        // 非调试状态下直接返回
        if (reporter == null || resourceBeans == null) {
            return;
        }
        if (page == null) {
            return;
        }
        RVLogger.d(tag, "shouldInterceptRequest: page: " + page + ", url: " + url + ", method: " + method
            + ", headers: " + headers + ", timeStamp: " + timeStamp + ", ");

        ResourceBean bean = new ResourceBean();
        // 记录url等信息
        bean.url = url;
        bean.startTime = timeStamp;
        bean.pageUrl = page.getPageURI();
        String resourceKey = bean.pageUrl + "|" + bean.url;
        // A repeat request for the same page URI and url replaces the earlier bean, so its timing
        // and flags start over.
        resourceBeans.put(resourceKey, bean);
    }
}
