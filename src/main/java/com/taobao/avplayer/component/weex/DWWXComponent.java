/*
 * Hosts a Weex-rendered interactive overlay inside the video player, held in a FrameLayout
 * container. init creates a DWWXSDKInstance bound to the player context, registers this component
 * as its render listener and stores it as the component instance, so init must run before render,
 * refresh or destroy calls. renderView takes the interactive object's template and data, strips
 * position keys from the data and renders either inline or from a URL. Once rendering has
 * finished, updateFrame places the container using the first anchor, optionally adjusted by a
 * context callback. destroy picks one of two instance teardowns from a remote config value.
 */
package com.taobao.avplayer.component.weex;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.aliweex.adapter.module.prefetch.WXPrefetchModule;
import com.taobao.avplayer.core.component.DWComponent;
import com.taobao.avplayer.core.protocol.DWInteractiveObject;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DWWXComponent extends DWComponent implements IWXRenderListener {
    public static final String[] MATCH_SCREEN_SOURCES = new String[] {"taowa", "taowaClue", "taowaLottery", "taowaFollow"};
    private WXPrefetchModule prefetchModule;

    /**
     * The superclass receives null for all three arguments; the SDK instance is created later in
     * init, not here.
     */
    protected DWWXComponent() {
        super(null, null, null);
    }

    /**
     * The cast relies on init having stored a DWWXSDKInstance; before init this returns null, so
     * destroy and refreshComponent would fail.
     */
    public DWWXSDKInstance getSdkInstance() {
        return (DWWXSDKInstance)mDWComponentInstance;
    }

    @Override
    protected void init() {
        super.init();
        // The instance constructor reads the Activity from mDWContext, so the context must be set
        // before init runs.
        DWWXSDKInstance sdkInstance = new DWWXSDKInstance(mDWContext);
        sdkInstance.registerRenderListener(this);
        sdkInstance.component = this;
        this.mDWComponentInstance = sdkInstance;
    }

    @Override
    public void destroy() {
        super.destroy();
        // remote switch that falls back to the older release path
        boolean bWeexDestroyModify = false;
        if (this.mDWContext != null &&
            this.mDWContext.mConfigAdapter != null) {
            // Only the exact string "true" selects releaseAll; a missing context or adapter, or
            // any other value, keeps destroyInstance.
            bWeexDestroyModify =
                "true".equals(this.mDWContext.mConfigAdapter.getConfig("hiv_android", "rollBackWeexDestroyModify", "false"));
        }
        if (!bWeexDestroyModify) {
            getSdkInstance().destroyInstance();
        } else {
            getSdkInstance().releaseAll();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    protected void initView() {
        // The container starts hidden (GONE) until its visibility is changed later.
        mComView = new FrameLayout(mContext);
        mComView.setVisibility(View.GONE);
    }

    @Override
    public boolean isHandleForceShowOrHideForView() {
        return true;
    }

    @Override
    public void refreshComponent(String data) {
        getSdkInstance().refreshInstance(data);
    }

    @Override
    protected void prefetchWeexTemplateUrl(String url) {
        // The prefetch task is added for mJsUrl; the url parameter only appears in the log lines.
        if (!TextUtils.isEmpty(mJsUrl) && mDWComponentInstance != null) {
            // The module is created once, bound to this SDK instance, and reused by later prefetch
            // calls.
            if (prefetchModule == null) {
                prefetchModule = new WXPrefetchModule();
                prefetchModule.mWXSDKInstance = (WXSDKInstance)mDWComponentInstance;
            }
            ArrayList<String> urls = new ArrayList<>();
            prefetchModule.addTask(mJsUrl, urls);
            Log.d("IctPerf", "Prefetch WXUrl Add Task Succeed, Url Is: " + url);
        } else {
            Log.d("IctPerf", "Prefetch WXUrl Failed, Url Is: " + url);
        }
    }

    @Override
    public void renderView() {
        String jsTemplate = mDWInteractiveObject.getJsTemplate();
        // With no template nothing is rendered and the method returns silently.
        if (TextUtils.isEmpty(jsTemplate)) {
            return;
        }

        String jsData = mDWInteractiveObject.getJsData();
        if (TextUtils.isEmpty(jsData)) {
            // Null or empty data becomes an empty object so the JSON parse below succeeds.
            jsData = "{}";
        }

        try {
            JSONObject dataJSON = new JSONObject(jsData);
            // Position keys are removed before the data reaches the template; placement comes from
            // updateFrame's anchors instead.
            dataJSON.remove("left");
            dataJSON.remove("top");
            dataJSON.remove("right");
            dataJSON.remove("bottom");

            WXRenderStrategy strategy = WXRenderStrategy.APPEND_ASYNC;
            // For example, source "taowaClue" renders with APPEND_ONCE; every other source,
            // including null, uses APPEND_ASYNC.
            if ("taowaClue".equals(getSource())) {
                strategy = WXRenderStrategy.APPEND_ONCE;
            }
            // When isUrlMode is false jsTemplate is passed as template source; when true it is
            // passed as a URL to load.
            if (!isUrlMode) {
                getSdkInstance().render("Page_DWVideo_Component", jsTemplate, null, dataJSON.toString(), strategy);
            } else {
                getSdkInstance().renderByUrl("Page_DWVideo_Component", jsTemplate, null, dataJSON.toString(), strategy);
            }
        } catch (JSONException e) {
            // Malformed data only prints the stack trace; nothing is rendered.
            e.printStackTrace();
        }
    }

    @Override
    public void updateFrame() {
        // Positioning is skipped until rendering has finished, so no layout change happens before
        // that.
        if (mDWContext == null || mDWInteractiveObject == null || mComView == null || !mRenderFinished) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mComView.getLayoutParams();
        if (layoutParams == null) {
            // Without existing params the container wraps its content in both directions.
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        JSONArray anchorArray = mDWInteractiveObject.getAnchorArray();
        String renderOrientation = mDWInteractiveObject.getRenderOrientation();
        // -1 marks "no anchor" when the array is missing or empty; a first anchor lacking "x" or
        // "y" yields NaN from optDouble instead. Example: [{"x":0.2,"y":0.5}] gives 0.2 and 0.5.
        float paddingX = -1;
        float paddingY = -1;
        if (anchorArray != null && anchorArray.optJSONObject(0) != null) {
            paddingX = (float) anchorArray.optJSONObject(0).optDouble("x");
            paddingY = (float) anchorArray.optJSONObject(0).optDouble("y");
        }
        if (mDWContext.getIctUpdateWeexCmpAnchorCallback() != null) {
            float[] anchor = new float[]{paddingX, paddingY};
            try {
                Map<String, String> calculateResult = mDWContext.getIctUpdateWeexCmpAnchorCallback().calculateAnchor(anchor, mDWInteractiveObject.getRenderOrientation(), getSource());
                // A null result map or a missing "x" or "y" throws here and drops to the catch
                // branch below.
                float x = Float.valueOf(calculateResult.get("x"));
                float y = Float.valueOf(calculateResult.get("y"));
                String isFullModeString = calculateResult.get("isFullMode");
                // A missing or empty "isFullMode" means false; otherwise only a case-insensitive
                // "true" gives true.
                boolean isFullMode = TextUtils.isEmpty(isFullModeString) ? false : Boolean.valueOf(isFullModeString);
                String newRenderOrientation = calculateResult.get("renderOrientation");
                DWInteractiveObject.assignLayoutParams(mDWContext, layoutParams, mScreenType, x, y, newRenderOrientation, isFullMode);
            } catch (Throwable e) {
                // On any failure the raw anchor and the original orientation are used, with full
                // mode off.
                DWInteractiveObject.assignLayoutParams(mDWContext, layoutParams, mScreenType, anchor[0], anchor[1], renderOrientation, false);
            }
        } else {
            DWInteractiveObject.assignLayoutParams(mDWContext, layoutParams, mScreenType, paddingX, paddingY, renderOrientation, false);
        }
        // Setting the params again makes the view lay out at the new position.
        mComView.setLayoutParams(layoutParams);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onCreate() {

    }
}
