/*
 * Adapts an H5MapContainer to the embedded-view lifecycle so that a map of type "map" can be
 * hosted inside a web page. The container is built once in the constructor through an overridable
 * factory, and every lifecycle, message and render call is then forwarded to it. Attaching to and
 * detaching from the web view start and stop the map, web view pause and resume pause and resume
 * it, and destroy tears it down. onCreate binds the container to the outer page, its activity and
 * the view id. Bridge messages and render updates are wrapped in RVContextCallback so that results
 * go back to the caller.
 */
package com.alibaba.ariver.commonability.map.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.commonability.map.app.bridge.RVContextCallback;
import com.alibaba.ariver.commonability.map.app.bridge.RVPageCallback;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.embedview.IEmbedPerformance;
import com.alibaba.ariver.engine.api.embedview.IEmbedPerformanceReporter;
import com.alibaba.ariver.integration.embedview.BaseEmbedView;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class RVEmbedMapView extends BaseEmbedView implements IEmbedPerformance {

    /**
     * Shared by every callback below; subclasses can supply a different container by overriding
     * createContainer.
     */
    protected H5MapContainer container;
    /**
     * Set by the first getView call, so later calls lay out the existing view through
     * createViewForLayout instead of creating a new one.
     */
    private boolean viewCreated;

    public RVEmbedMapView() {
        container = createContainer();
    }

    /**
     * Called from the constructor, so an override runs before any subclass field initializers have
     * run.
     */
    protected H5MapContainer createContainer() {
        return new H5MapContainer();
    }

    @Override
    public String getType() {
        return "map";
    }

    @Override
    public Bitmap getSnapshot() {
        return container.getSnapshot();
    }

    @Override
    public View getView(int width, int height, String viewId, String pageUrl, Map<String, String> params) {
        RVLogger.d("RVEmbedMapView", "getView width " + width + " height " + height + " viewId " + viewId);
        H5MapContainer container = this.container;
        if (this.viewCreated) {
            return container.createViewForLayout(width, height, params);
        } else {
            this.viewCreated = true;
            return container.createView(width, height, params);
        }
    }

    @Override
    public void onAttachedToWebView() {
        RVLogger.d("RVEmbedMapView", "onAttachedToWebView");
        container.onStart();
    }

    @Override
    public void onCreate(Map<String, String> params) {
        super.onCreate(params);
        // mOuterPage may be null, in which case no user agent is logged and both the activity and
        // the page passed to bind are null.
        if (null != mOuterPage) {
            RVLogger.d("RVEmbedMapView", mOuterPage.getRender().getUserAgent());
        }
        Activity activity = null;
        if (null != mOuterPage) {
            activity = mOuterPage.getRender().getActivity();
        }
        container.setJsCallback(new RVPageCallback(mOuterPage));
        container.setMapId(mViewId);
        container.bind(activity, mOuterPage);
    }

    @Override
    public void onDestroy() {
        RVLogger.d("RVEmbedMapView", "onDestroy");
        // The container is torn down before the base class's own destroy runs.
        container.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetachedToWebView() {
        RVLogger.d("RVEmbedMapView", "onDetachedToWebView");
        container.onStop();
    }

    @Override
    public void onEmbedViewVisibilityChanged(int visibility) {
        RVLogger.d("RVEmbedMapView", "onEmbedViewVisibilityChanged: " + visibility);
    }

    @Override
    public void onReceivedMessage(String event, JSONObject param, BridgeCallback callback) {
        container.invokeMethod(event, param, new RVContextCallback(callback));
    }

    @Override
    public void onReceivedRender(JSONObject params, BridgeCallback callback) {
        container.updateMap(params, new RVContextCallback(callback));
    }

    /**
     * Permission results are ignored by this view.
     */
    @Override
    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onWebViewPause() {
        RVLogger.d("RVEmbedMapView", "onWebViewPause");
        container.onPause();
    }

    @Override
    public void onWebViewResume() {
        RVLogger.d("RVEmbedMapView", "onWebViewResume");
        container.onResume();
    }

    @Override
    public void setPerformanceReporter(IEmbedPerformanceReporter iEmbedPerformanceReporter) {
        // The reporter is handed straight to the container's render controller.
        container.renderController.setPerformanceReporter(iEmbedPerformanceReporter);
    }

    @Override
    public void triggerPreSnapshot() {
        container.resetSnapshot();
    }

}
