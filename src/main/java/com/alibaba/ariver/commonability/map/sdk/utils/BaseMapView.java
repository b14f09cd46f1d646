/*
 * A FrameLayout base for map views that picks a map SDK, has a subclass build that SDK's view in
 * onCreateMapView, and forwards lifecycle and child-view calls to the resulting mSDKNode, doing
 * nothing while it is null. Construction runs init, which times the creation and swaps in an error
 * message if it throws. The first onAttachedToWindow logs that time and whether creation failed.
 * Touch dispatch records press state when gesture detection is on, and onMeasure can cap the
 * measured area at the window's decor view area.
 */
package com.alibaba.ariver.commonability.map.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.ariver.commonability.map.api.log.MapLog;
import com.alibaba.ariver.commonability.map.api.log.MapLogger;
import com.alibaba.ariver.commonability.map.api.uitls.RVMapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.IAMap;
import com.alibaba.ariver.commonability.map.sdk.api.IMapSDKNode;
import com.alibaba.ariver.commonability.map.sdk.api.IMapView;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMapOptions;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

@SuppressLint("DisplayMetricsDetector")
public abstract class BaseMapView extends FrameLayout
    implements IMapSDKNode<IMapView>, MapSDKContext {

    private static final String TAG = "BaseMapView";

    /**
     * Makes the creation logs in onAttachedToWindow fire only once per view; setting it true
     * beforehand through setCreateMapTracked suppresses them entirely.
     */
    private boolean mCreateMapTracked;

    /**
     * 地图对应的SDK
     */
    protected IMapView mSDKNode;

    /**
     * SDK类型
     */
    protected MapSDK mMapSDK;

    /**
     * 地图对象
     */
    protected RVAMap mAMap;

    /**
     * 地图初始化参数
     */
    protected RVAMapOptions mMapOptions;

    /**
     * 地图是否按钮下的标记
     */
    protected boolean mPressed;
    /**
     * Uptime milliseconds of the last ACTION_DOWN, as given by MotionEvent.getDownTime; only
     * updated while mDetectGesture is on.
     */
    protected long mPressedTime;
    /**
     * Off by default, in which case dispatchTouchEvent never touches mPressed or mPressedTime, so
     * isPressed stays false.
     */
    protected boolean mDetectGesture;

    /**
     * 用来判断地图尺寸是否需要限制在屏幕尺寸内
     */
    private boolean mMatchScreenSize;

    /**
     * Wall-clock times taken just before and after onCreateMapView in init, failed or not; their
     * difference is logged as the creation cost.
     */
    protected long mCreateBeginTime;
    protected long mCreateEndTime;

    /**
     * 是否初始化地图失败
     */
    protected boolean mCreateMapFailed;

    public BaseMapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public BaseMapView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseMapView(Context context, AttributeSet attributeSet, int themeId) {
        super(context, attributeSet, themeId);
        init(context, attributeSet, themeId);
    }

    /**
     * mMapOptions must be set before init, because init reads it to choose the SDK; the other
     * constructors leave it null, so they get the default SDK.
     */
    public BaseMapView(Context context, RVAMapOptions options) {
        super(context);
        this.mMapOptions = options;
        init(context, null, 0);
    }

    /**
     * Only a context that is itself an Activity yields a decor view; a ContextWrapper around one
     * fails the instanceof check and gives null, which turns off the size cap in onMeasure.
     */
    private View getDecorView() {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return null;
        }
        Activity activity = (Activity) context;
        if (activity.getWindow() == null) {
            return null;
        }
        return activity.getWindow().getDecorView();
    }

    public void addTargetView(View view, ViewGroup.LayoutParams layoutParams) {
        if (null != mSDKNode) {
            mSDKNode.addView(view, layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the plain DOWN, UP and CANCEL actions change state, since getAction is compared
        // unmasked; the event is always passed to super so the SDK view still receives it.
        if (mDetectGesture) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mPressed = true;
                    mPressedTime = ev.getDownTime();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mPressed = false;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Wraps the SDK map lazily and caches the wrapper; it returns null while there is no node or
     * the node has no map yet, and a later call tries again.
     */
    public RVAMap getMap() {
        if (null == mAMap) {
            IAMap aMap = mSDKNode != null ? mSDKNode.getMap() : null;
            if (null != aMap) {
                mAMap = new RVAMap(aMap);
            }
        }
        return mAMap;
    }

    @Override
    public MapSDK getMapSDK() {
        return mMapSDK;
    }

    public long getPressedTime() {
        return mPressedTime;
    }

    @Override
    public IMapView getSDKNode() {
        return mSDKNode;
    }

    public View getTargetChildAt(int index) {
        if (mSDKNode != null) {
            return mSDKNode.getChildAt(index);
        }
        return null;
    }

    public int getTargetChildCount() {
        if (mSDKNode != null) {
            return mSDKNode.getChildCount();
        }
        return 0;
    }

    /**
     * Runs from the constructors, before any subclass constructor body or field initializer, so
     * onCreateMapView must not depend on subclass fields. Any Throwable, including errors from
     * missing SDK classes, sets mCreateMapFailed and replaces the content with the error text
     * instead of failing construction.
     */
    protected void init(Context context, AttributeSet attributeSet, int themeId) {
        if (mMapSDK == null) {
            mMapSDK = mMapOptions != null ? mMapOptions.getMapSDK() : RVMapSDKUtils.getDefaultMapSDK();
        }
        mCreateBeginTime = System.currentTimeMillis();
        try {
            onCreateMapView(context, attributeSet, themeId);
        } catch (Throwable e) {
            mCreateMapFailed = true;
            RVLogger.e(TAG, e);
            showMapErrorMessage();
        }
        mCreateEndTime = System.currentTimeMillis();
    }

    public boolean is2dMapSdk() {
        return mMapSDK == MapSDK.AMap2D;
    }

    public boolean is3dMapSdk() {
        return mMapSDK == MapSDK.AMap3D;
    }

    public boolean isCreateMapFailed() {
        return mCreateMapFailed;
    }

    @Override
    public boolean isGoogleMapSdk() {
        return mMapSDK == MapSDK.Google;
    }

    public boolean isMatchScreenSize() {
        return mMatchScreenSize;
    }

    @Override
    public boolean isPressed() {
        return mPressed;
    }

    public boolean isWebMapSdk() {
        return mMapSDK == MapSDK.WebMap;
    }

    public void loadWorldVectorMap(boolean render) {
        if (null != mSDKNode) {
            mSDKNode.loadWorldVectorMap(render);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Logged on first attach only; detaching and reattaching the same view logs nothing more.
        if (!mCreateMapTracked) {
            mCreateMapTracked = true;

            try {
                Context context = getContext();
                String currentAppId = RVMapUtils.getTopAppId();
                //埋点曝光，使用初始化完毕的时间差，而不是attach的时间差
                MapLog.Builder firstMapPerfLog = new MapLog.Builder(context);
                firstMapPerfLog.useTinySpmId();
                firstMapPerfLog.setAppId(currentAppId);
                firstMapPerfLog.setMapPerf("createMap");
                firstMapPerfLog.setPerfCost(String.valueOf(mCreateEndTime - mCreateBeginTime));
                firstMapPerfLog.setMap2d(is2dMapSdk() ? "1" : "0");
                MapLogger.log(firstMapPerfLog.build());
                MapLog.Builder firstMapRenderLog = new MapLog.Builder(context);
                firstMapRenderLog.useDefaultSpmId();
                firstMapRenderLog.setAppId(currentAppId);
                firstMapRenderLog.setMapEvent("renderMap");
                // Map code "2" reports a failed creation, "1" a successful one; the type is the
                // node's SDK as a string, or empty when no node was created.
                firstMapRenderLog.setMapCode(mCreateMapFailed ? "2" : "1");
                firstMapRenderLog.setTiny("2");
                firstMapRenderLog.setType(mSDKNode != null ? String.valueOf(mSDKNode.getMapSDK()) : "");
                MapLogger.log(firstMapRenderLog.build());
            } catch (Exception e) {
                RVLogger.e(TAG, e);
            }
        }
    }

    /**
     * The implementation must create the SDK view and assign mSDKNode; if it throws, init shows
     * the error message and the view stays without a node.
     */
    protected abstract void onCreateMapView(Context context, AttributeSet attributeSet, int themeId);

    public void onCreate(Bundle bundle) {
        if (null != mSDKNode) {
            mSDKNode.onCreate(bundle);
        }
    }

    /**
     * Also flags the cached map wrapper as destroyed, but only if getMap has created one.
     */
    public void onDestroy() {
        if (null != mSDKNode) {
            mSDKNode.onDestroy();
        }
        if (null != mAMap) {
            mAMap.destroyed = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (!mMatchScreenSize) {
            return;
        }

        View decorView = getDecorView();
        if (null == decorView) {
            return;
        }
        int screenWidth = decorView.getWidth();
        int screenHeight = decorView.getHeight();
        int screenAreaSize = screenWidth * screenHeight;
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int measuredAreaSize = measuredWidth * measuredHeight;
        // Skipped while the decor view has no size yet (area 0). Because measuredArea then exceeds
        // a positive screenArea, measuredWidth is above 0, so the division below cannot be by
        // zero.
        if (screenAreaSize > 0 &&
            measuredAreaSize > screenAreaSize) {
            RVLogger.d(TAG, "measure size overflow: " +
                measuredWidth + "," + measuredHeight + " > " + screenWidth + "," + screenHeight);

            // The new size keeps the area equal to the screen's. With a 1080x1920 decor view
            // (2,073,600): a 1080x4000 or 2000x1500 measure becomes 1080x1920, but 540x5000
            // becomes 540x3840, taller than the screen.
            int widthStart = screenWidth;
            int heightStart = screenAreaSize / widthStart;
            if (measuredWidth <= screenWidth) {
                widthStart = measuredWidth;
                heightStart = screenAreaSize / widthStart;
            }
            setMeasuredDimension(widthStart, heightStart);
            // Children are measured again with EXACTLY specs so they fill the capped size, not the
            // one super.onMeasure gave them.
            measureChildren(
                MeasureSpec.makeMeasureSpec(widthStart, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(heightStart, MeasureSpec.EXACTLY));

            RVLogger.d(TAG, "fix measure size after overflow: " + widthStart + "," + heightStart);
        }
    }

    public void onPause() {
        if (null != mSDKNode) {
            mSDKNode.onPause();
        }
    }

    public void onResume() {
        if (null != mSDKNode) {
            mSDKNode.onResume();
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        if (null != mSDKNode) {
            mSDKNode.onSaveInstanceState(bundle);
        }
    }

    /**
     * Removes every child, the SDK view included, and fills the view with a full-size grey
     * message.
     */
    private void showMapErrorMessage() {
        removeAllViews();
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(0xffe1dddc);
        textView.setTextColor(0xff565656);
        textView.setTextSize(16);
        textView.setGravity(Gravity.CENTER);
        textView.setText("地图加载失败，请稍后再试。");
        textView.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(textView);
    }

    public void removeTargetView(View view) {
        if (null != mSDKNode) {
            mSDKNode.removeView(view);
        }
    }

    public void setCreateMapTracked(boolean createMapTracked) {
        this.mCreateMapTracked = createMapTracked;
    }

    public void setDetectGesture(boolean detect) {
        mDetectGesture = detect;
    }

    public void setMatchScreenSize(boolean matchScreenSize) {
        mMatchScreenSize = matchScreenSize;
    }
}
