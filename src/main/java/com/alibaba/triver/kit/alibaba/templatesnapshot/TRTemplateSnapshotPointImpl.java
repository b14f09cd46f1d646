/*
 * Renders a template snapshot into a page once its renderer is ready. setNode records the page and
 * its app, and renderReady stores the renderer and fetches the page's snapshot data. It then posts
 * a main-thread task that injects the data and system info through JavaScript, unless a snapshot
 * was already rendered or workerStart was already called. Rendering is gated by two switches and
 * also sends a remote log, adds launch-monitor points and exits the splash view. onFinalized
 * clears the page, app and renderer references.
 */
package com.alibaba.triver.kit.alibaba.templatesnapshot;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.AppDestroyPoint;
import com.alibaba.ariver.app.api.point.app.AppStartPoint;
import com.alibaba.ariver.kernel.api.node.NodeAware;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorData;
import com.alibaba.triver.kit.api.appmonitor.LaunchMonitorUtils;
import com.alibaba.triver.kit.api.monitor.IPerformanceAndErrorTracker;
import com.alibaba.triver.kit.api.orange.TBShopOrangeController;
import com.alibaba.triver.kit.api.point.TemplateSnapshotPoint;
import com.alibaba.triver.kit.api.render.ITRRender;
import com.alibaba.triver.kit.api.systemInfo.SystemInfoUtil;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.trace.RemoteLogUtils;
import com.alibaba.triver.triver_render.render.WVRenderImpl;

import java.lang.ref.WeakReference;

public class TRTemplateSnapshotPointImpl implements TemplateSnapshotPoint,
        NodeAware<Page>, AppStartPoint, AppDestroyPoint {

    private App app;
    private Page page;
    /**
     * These fields are written by renderReady and workerStart and read by the task posted to the
     * main thread, so volatile makes those writes visible there.
     */
    private volatile ITRRender renderer;
    private volatile String snapshotData;
    /**
     * Set once the posted task has run, even if renderSnapshot returned early, so later
     * renderReady calls post nothing.
     */
    private volatile boolean rendered = false;
    private volatile boolean workerStarted = false;

    @Override
    public void onInitialized() {

    }
    
    /**
     * Runs on the main thread and does nothing unless both switches allow it and both the snapshot
     * data and the system info are non-empty. Exceptions after those checks are logged and
     * swallowed.
     */
    private void renderSnapshot(){
    	if(TBShopOrangeController.enableTemplateSnapshot(app) && TBShopOrangeController.enableTemplateSnapshotRender()){
    	    RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "Render Template Snapshot");
    	    String systemInfoData = SystemInfoUtil.getSystemInfoString(page);
            if (TextUtils.isEmpty(snapshotData) || TextUtils.isEmpty(systemInfoData)) {
        		return;
        	}
        	try {
        		//上报模板渲染
        		JSONObject templateSnapshotLog = new JSONObject();
        		templateSnapshotLog.put("templateSnapshotData", snapshotData);
        		templateSnapshotLog.put("systemInfoData", systemInfoData);
        		RemoteLogUtils.reportAppEvent("Triver/Runtime/Render", "RENDER_TEMPLATE_SNAPSHOT",
        				TRiverUtils.getLogContext(app), app,
        				templateSnapshotLog);

        		// Each link is null-checked so that the script still runs when there is no app
        		// context or splash view.
        		if (app != null && app.getAppContext() != null && app.getAppContext().getSplashView() != null) {
        			app.getAppContext().getSplashView().exit(null);
        		}

        		// The script calls window.renderTemplateSnapshot only if the page defines it as a
        		// function. The leading semicolon keeps it from joining a preceding statement, and
        		// both values are passed as quoted string literals.
        		String renderEvent = ";(typeof window.renderTemplateSnapshot === 'function') && window.renderTemplateSnapshot({" +
        				"data:" + toJsStringLiteral(snapshotData) + ",systemInfo:" + toJsStringLiteral(systemInfoData) +
        				"});";
        		// If onFinalized cleared renderer before this task ran, this throws, and the catch
        		// below logs it.
        		renderer.evaluateJavascript(renderEvent);
        		RVProxy.get(IPerformanceAndErrorTracker.class).sendPerfStageLog("Render", "Render TemplateSnapshot execute");
        		
        		LaunchMonitorData launchMonitorData = LaunchMonitorUtils.getAppLaunchMonitorData(app);
        	    if(launchMonitorData != null){
        	    	launchMonitorData.addPoint("templateSnapshotRenderHit");
        	    }
        	    LaunchMonitorData launchData = LaunchMonitorUtils.getPageLaunchMonitorData(page);
        	    if(launchData != null){
        	        launchData.addPoint("templateSnapshotRenderHit");
        	    }
        	} catch (Throwable e) {
        		RVLogger.e("TRTemplateSnapshotPointImpl", e);
        	}
    	}
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16);
        sb.append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                case '<': sb.append("\\u003c"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    @Override
    public Class<Page> getNodeType() {
        return Page.class;
    }

    @Override
    public void onFinalized() {
        app = null;
        page = null;
        renderer = null;
    }

    @Override
    public void renderReady(ITRRender renderer) {
        this.renderer = renderer;
        // Fetched afresh on each call, so a later call can find data that an earlier call saw as
        // empty.
        this.snapshotData = WVRenderImpl.fetchTsrData(page);
        if (TextUtils.isEmpty(snapshotData) || rendered) {
            //尚未获取到模版快照或者已经渲染过快照，则不执行渲染
            return;
        }
        if(workerStarted){
            return;
        }
        // render on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				renderSnapshot();
		        // Set whatever renderSnapshot did, so a failed or skipped render is never retried.
		        rendered = true;
			}
		});
    }


    @Override
    public void setNode(WeakReference<Page> node) {
        // A collected page sets page to null but leaves app as it was.
        if (node != null) {
            page = node.get();
            if (page != null) {
                app = page.getApp();
            }
        }
    }

    @Override
    public void onAppStart(App app) {

    }

    @Override
    public void onAppDestroy(App app) {

    }


	@Override
	public void workerStart() {
	    // This only stops later renderReady calls from posting; a task already posted still runs.
	    workerStarted = true;
	}
}
