/*
 * Bridges a native embed element to an Android view: native calls create, then init binds the
 * container to an AwContents and registers its listeners. requestEmbedView caches geometry and
 * parameters, then requestEmbedViewInternal asks AwContents for an EmbedViewClient and wraps its
 * view in baseLayout. baseLayout goes into containerView in normal mode, or into the container's
 * parent just below it in hybrid render mode. Native position updates rewrite the cached geometry
 * and relayout; touch, key and surface callbacks are forwarded with coordinates shifted into the
 * view's own space. The shown flag gates attach and detach, and each transition is reported back
 * through nativeOnNativeViewOpened or nativeOnNativeViewClosed.
 */
package org.chromium.android_webview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.uc.core.stat.EmbedViewStat;
import com.uc.webkit.impl.EmbedViewClient;

import org.chromium.base.KLogImpl;
import org.chromium.base.annotations.CalledByNative;
import org.chromium.base.b0;
import org.chromium.base.global_settings.GlobalSettingsImpl;
import org.chromium.base.i1;
import org.chromium.base.n0;
import org.chromium.content.browser.EmbedSurface;
import org.chromium.content.browser.EmbedSurfaceManager;
import org.chromium.content.browser.GestureListenerManagerImpl;
import org.chromium.content.browser.u;
import org.chromium.url.GURL;

/**
 * Java 侧的 embed view 容器：向 AwContents 请求 embed view client，把其 View 包进 baseLayout，
 * 再挂到 containerView（非分层渲染）或其父 View（分层渲染）上，并转发位置、触摸、按键和 surface 事件。
 */
public class EmbedViewContainer implements u {

    private static final String TAG = "EmbedViewContainer";

    private static final boolean DEBUG = i1.d;

    /**
     * Param type that, compared case-insensitively against paramType, makes requestEmbedView
     * return before building and committing the EmbedViewStat report.
     */
    private static final String EMBED_TYPE_NEW = "newembedbase";
    /**
     * Parameter names that requestEmbedView looks for while scanning paramNames; any other names
     * are only passed on to the client.
     */
    private static final String PARAM_NAME_EMBED_TYPE_NODE = "type";
    private static final String PARAM_NAME_EMBED_VIEW_TYPE_NODE = "viewType";
    private static final String PARAM_NAME_SELF_DRAW = "selfdraw";

    // touchEventState: 正常转发 / 下一个事件改为 ACTION_CANCEL 发送 / 直到下一次 ACTION_DOWN 前不再转发。
    private static final int STATE_NORMAL = 0;
    private static final int STATE_SEND_JUST_CANCEL = 1;
    private static final int STATE_OVER = 2;

    /**
     * Handle given at construction and passed back on every open and close callback; it is
     * distinct from hostId, which init sets from its own argument.
     */
    private long nativeViewPtr;
    private EmbedViewClient embedViewClient;
    private AwContents awContents;
    private ViewGroup containerView;
    private FrameLayout baseLayout; // 异层/非异层都用这个容器包裹 Embed view。
    private int index; // Layer index
    private boolean shown;

    private String embedType;

    private String paramType;
    private String viewType;
    private boolean selfDraw;
    /**
     * Set in init and handed to EmbedSurfaceManager when hybrid mode registers an embed surface.
     */
    private long hostId = 0;

    private boolean hybridRenderMode; // 分层渲染
    /**
     * Any value other than EmbedSurfaceManager.g makes isUsingEmbedSurface true, which switches
     * sizing, stats and copying to the surface path.
     */
    private int embedSurfaceId = 0;
    /**
     * While true, layoutEmbedView returns early, so position updates still refresh the cached
     * geometry but no longer move baseLayout.
     */
    private boolean fullScreen;
    /**
     * Cached geometry in container coordinates; the top control offset is kept separately and
     * added whenever baseLayout is placed or a touch is translated.
     */
    private int viewX;
    private int viewY;
    private int viewWidth;
    private int viewHeight;
    private int elementState;
    private int viewId;
    /**
     * Vertical shift added to viewY when positioning baseLayout and subtracted from touch events;
     * requestEmbedView seeds it from a rounded awContents.c0().
     */
    private int topControlOffset;
    /**
     * When true, a size change on the surface path detaches the view before the surface is resized
     * and reattaches it afterwards.
     */
    private boolean needVisibilityChangeReattach;

    private b7 gestureListener = new b7(this, 0);

    private a7 awContentsListener = new a7(this, 0);

    /**
     * Driven by dispatchTouchEventWithTimeStamp: every ACTION_DOWN resets it to STATE_NORMAL, and
     * cancelTouchEventOf arms STATE_SEND_JUST_CANCEL.
     */
    private int touchEventState = STATE_NORMAL;

    /**
     * Scratch array that both getLocationInWindow calls in copySurfaceContent write into, so each
     * call avoids a new allocation.
     */
    private final int[] locationBuffer = new int[2];

    private final Handler handler = new c7(this);

    /**
     * Must run before any request, layout or release, because those paths read awContents and
     * containerView without a null check.
     */
    public final void init(AwContents awContents, long nativeViewPtr) {
        assert awContents != null;
        if (DEBUG) {
            n0.a(TAG, "init, awContents=" + awContents);
        }
        this.awContents = awContents;
        this.containerView = awContents.D();
        // hostId comes from this argument, not from the pointer given to the constructor; it is
        // used only when an embed surface is registered.
        this.hostId = nativeViewPtr;

        // The gesture listener is registered only when awContents.f0() is non-null; destroy
        // repeats the same check when it unregisters.
        this.awContents.a(awContentsListener);
        if (this.awContents.f0() != null) {
            GestureListenerManagerImpl gestureManager =
                    GestureListenerManagerImpl.a(this.awContents.f0());
            gestureManager.a(gestureListener);
        }
    }

    /**
     * Only stores the native handle; the container is unusable until init supplies an AwContents.
     */
    public EmbedViewContainer(long nativeViewPtr) {
        this.nativeViewPtr = nativeViewPtr;
    }

    /**
     * Returns the value it stores, so a caller can assign and use the offset in one expression.
     */
    public static int setTopControlOffsetOf(EmbedViewContainer container, int topControlOffset) {
        container.topControlOffset = topControlOffset;
        return topControlOffset;
    }

    public static Handler handlerOf(EmbedViewContainer container) {
        return container.handler;
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean setFullScreenOf(EmbedViewContainer container, boolean fullScreen) {
        container.fullScreen = fullScreen;
        return fullScreen;
    }

    public static int embedSurfaceIdOf(EmbedViewContainer container) {
        return container.embedSurfaceId;
    }

    public static EmbedViewClient embedViewClientOf(EmbedViewContainer container) {
        return container.embedViewClient;
    }

    public static void postInvalidateOf(EmbedViewContainer container) {
        container.postInvalidateToEnsureUpdate();
    }

    public static int topControlOffsetOf(EmbedViewContainer container) {
        return container.topControlOffset;
    }

    public static void layoutEmbedViewOf(EmbedViewContainer container) {
        container.layoutEmbedView(false);
    }

    public static void removeEmbedViewOf(EmbedViewContainer container) {
        container.removeEmbedView();
    }

    public static int viewIdOf(EmbedViewContainer container) {
        return container.viewId;
    }

    public static int touchEventStateOf(EmbedViewContainer container) {
        return container.touchEventState;
    }

    /**
     * Arms the cancel path: the next forwarded non-DOWN touch is rewritten to ACTION_CANCEL, and
     * later touches are dropped until the next ACTION_DOWN.
     */
    public static void cancelTouchEventOf(EmbedViewContainer container) {
        container.touchEventState = STATE_SEND_JUST_CANCEL;
    }

    public static boolean isShownOf(EmbedViewContainer container) {
        return container.shown;
    }

    public static void requestEmbedViewOf(EmbedViewContainer container) {
        container.requestEmbedViewInternal();
    }

    public static boolean needVisibilityChangeReattachOf(EmbedViewContainer container) {
        return container.needVisibilityChangeReattach;
    }

    /**
     * Native entry point that builds a bare container; native must still call init before
     * requestEmbedView.
     */
    @CalledByNative
    private static EmbedViewContainer create(long nativeViewPtr) {
        if (DEBUG) {
            n0.a(TAG, "create");
        }
        return new EmbedViewContainer(nativeViewPtr);
    }

    /**
     * Unregisters the AwContents and gesture listeners in the same way init registered them, then
     * releases the surface, the view and the client.
     */
    @CalledByNative
    public void destroy() {
        if (DEBUG) {
            n0.a(TAG, "destroy mID=" + viewId + ", mElementState=" + elementState);
        }
        awContents.b(awContentsListener);
        if (awContents.f0() != null) {
            GestureListenerManagerImpl gestureManager =
                    GestureListenerManagerImpl.a(awContents.f0());
            gestureManager.b(gestureListener);
        }
        releaseEmbedView();
    }

    /**
     * Releases in a fixed order: the surface id is freed first, then the view is detached while
     * the client still exists so onHidden can reach it, and only then is the client destroyed and
     * its listener cleared. Afterwards embedViewClient is null, so later touch, key and surface
     * calls return without effect.
     */
    @CalledByNative
    private void releaseEmbedView() {
        if (DEBUG) {
            n0.b(
                    TAG,
                    "releaseEmbedView mID="
                            + viewId
                            + ", mElementState="
                            + elementState
                            + ", mClient="
                            + embedViewClient);
        }

        assert containerView != null;

        if (isUsingEmbedSurface()) {
            EmbedSurfaceManager.e(embedSurfaceId);
            embedSurfaceId = 0;
        }

        // Does nothing when the view is not shown, so releasing an element that never attached
        // skips the close callback.
        removeEmbedView();

        if (embedViewClient != null) {
            KLogImpl.a(
                    1,
                    "embedView",
                    "onEmbedViewDestroy state:" + elementState + " id:" + viewId);
            embedViewClient.destroy();
            embedViewClient.setListener(null);
            embedViewClient = null;
        }
    }

    @CalledByNative
    private void requestEmbedView(
            final int x,
            final int y,
            final int height,
            final int width,
            final int id,
            final int surfaceId,
            final String type,
            final String[] paramNames,
            final String[] paramValues,
            final boolean isHybridRenderMode) {
        // The rect is built from origin plus size, so x=10, y=20, width=100, height=50 gives
        // viewX=10, viewY=20, viewWidth=100 and viewHeight=50.
        final Rect rect = new Rect(x, y, width + x, height + y);
        viewX = rect.left;
        viewY = rect.top;
        viewWidth = rect.width();
        viewHeight = rect.height();
        viewId = id;
        embedSurfaceId = surfaceId;
        embedType = type;
        this.paramNames = paramNames;
        this.paramValues = paramValues;
        hybridRenderMode = isHybridRenderMode;
        // Captured once per request; later changes arrive only through setTopControlOffsetOf.
        topControlOffset = Math.round((awContents.c0()));
        paramType = "";
        viewType = "";
        // The last matching entry wins for repeated names. "type" is taken only when it differs
        // from embedType, so type=foo with embedType "foo" leaves paramType empty. selfDraw is
        // true only for the exact string "1" and keeps its earlier value when the parameter is
        // absent.
        for (int i = 0; i < this.paramNames.length; i++) {
            if (paramNames[i].equals(PARAM_NAME_EMBED_TYPE_NODE) &&
                !paramValues[i].equals(embedType)) {
                paramType = paramValues[i];
            } else if (paramNames[i].equals(PARAM_NAME_EMBED_VIEW_TYPE_NODE)) {
                viewType = paramValues[i];
            } else if (paramNames[i].equals(PARAM_NAME_SELF_DRAW)) {
                selfDraw = paramValues[i].equals("1");
            }
        }

        // The lookup result depends on paramType, so it must run after the parameter scan.
        needVisibilityChangeReattach = GlobalSettingsImpl.a(208, paramType);

        if (DEBUG) {
            n0.a(
                    TAG,
                    "requestEmbedView mID="
                            + viewId
                            + " mParamType="
                            + paramType
                            + ", mParamViewType="
                            + viewType
                            + ", mContainerView.isShown="
                            + containerView.isShown()
                            + ", mAwContents.isPageVisible="
                            + awContents.p0()
                            + ", mIsHybridRenderMode="
                            + hybridRenderMode
                            + ", mEmbedSurfaceId="
                            + surfaceId
                            + ", useEmbedSurface="
                            + isUsingEmbedSurface()
                            + ", mNeedVisibilityChangeReattach="
                            + needVisibilityChangeReattach
                            + ", mIsSelfDraw="
                            + selfDraw);
            for (int i = 0; i < this.paramNames.length; i++) {
                n0.a(TAG, "requestEmbedView paramName=" + this.paramNames[i] + ", paramValue=" + this.paramValues[i]);
            }
        }
        KLogImpl.a(1, "embedview", "requestEmbedView type:" + paramType + " width:" + viewWidth + " height:" + viewHeight +
                                           " pageScale:" + awContents.V() + " hybridRender:" + hybridRenderMode +
                                           " embedSurface:" + isUsingEmbedSurface() + " id:" + viewId);

        // costTime covers only requestEmbedViewInternal, including client creation and attachment,
        // and not the parameter parsing above.
        final long startTime = System.currentTimeMillis();
        requestEmbedViewInternal();
        final int costTime = (int) (System.currentTimeMillis() - startTime);
        // The stat is reported only when this global setting is on and the type is not
        // EMBED_TYPE_NEW; the URL stays empty when the current GURL is null or fails its j()
        // check.
        if (org.chromium.base.global_settings.e.l()) {
            if (paramType.equalsIgnoreCase(EMBED_TYPE_NEW)) {
                return;
            }
            String url = "";
            GURL currentUrl = awContents.a0();
            if (currentUrl != null && currentUrl.j()) {
                url =
                        currentUrl.f()
                                + "://"
                                + currentUrl.b()
                                + currentUrl.d();
            }
            EmbedViewStat stat = new EmbedViewStat();
            stat.url = url;
            // Falls back to the raw embed type when no distinct "type" parameter was supplied.
            stat.type = paramType.isEmpty() ? embedType : paramType;
            stat.viewType = viewType;
            // renderMode is 3 for the embed-surface path, 2 for hybrid mode without a surface and
            // 1 otherwise; the surface check is made first, so it wins over hybrid.
            stat.renderMode = isUsingEmbedSurface() ? 3 : hybridRenderMode ? 2 : 1;
            stat.costTime = costTime;
            stat.shown = shown ? 1 : 0;
            stat.width = viewWidth;
            stat.height = viewHeight;
            stat.commit();
        }
    }

    /**
     * Also called to reattach after removeEmbedView, so it relies on the geometry and parameters
     * cached by requestEmbedView. The shown flag makes repeat calls no-ops.
     */
    private void requestEmbedViewInternal() {
        assert awContents != null;
        assert containerView != null;

        if (DEBUG) {
            n0.a(
                    TAG,
                    "requestEmbedViewInternal mID = "
                            + viewId
                            + ", mType="
                            + embedType
                            + ", mX="
                            + viewX
                            + ", mY="
                            + viewY
                            + ", mHeight="
                            + viewHeight
                            + ", mWidth="
                            + viewWidth
                            + ", mTopControlOffset="
                            + topControlOffset
                            + ", mIsShown="
                            + shown
                            + ", mEmbedSurfaceId="
                            + embedSurfaceId
                            + ", isCurrentPage= "
                            + true);
        }

        if (shown) {
            return;
        }

        // When awContents.c(0) is true the method returns before the monitor is touched and
        // without any native callback.
        if (awContents.c(0)) {
            if (DEBUG) {
                n0.a(TAG, "requestEmbedViewInternal webview is destroyed, mID=" + viewId);
            }
            return;
        }
        // Every path after monitor.b calls monitor.a; the already-parented failure also calls
        // monitor.f.
        EmbedViewMonitor monitor = o7.a;
        monitor.b(this);
        // The client factory takes height before width.
        embedViewClient = awContents.a(viewHeight, viewWidth, viewId, embedType, paramNames, paramValues);

        if (embedViewClient != null && embedViewClient.getView() != null) {
            // A view that already has a parent cannot be added to baseLayout, so the request fails
            // and native is told the open did not succeed.
            if (embedViewClient.getView().getParent() != null) {
                if (DEBUG) {
                    n0.a(TAG, "requestEmbedViewInternal fail! already in view tree");
                }
                nativeOnNativeViewOpened(nativeViewPtr, false);
                monitor.a(this);
                monitor.f(this);
                return;
            }
            embedViewClient.setListener(new z6(this, 0));
            // On the hybrid surface path EmbedSurfaceManager registers the view and supplies
            // baseLayout. On the other hybrid path the container's layer type is set to hardware
            // or software depending on b0.a() and direct compositing.
            if (hybridRenderMode) {
                if (isUsingEmbedSurface()) {
                    EmbedSurfaceManager.a(
                            hostId,
                            embedSurfaceId,
                            viewWidth,
                            viewHeight,
                            embedViewClient.getView(),
                            containerView,
                            selfDraw,
                            this);
                    baseLayout = EmbedSurfaceManager.b(embedSurfaceId);
                } else {
                    if (b0.a()) {
                        if (!awContents.usingDirectCompositing()) {
                            containerView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                        }
                    } else {
                        containerView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    }
                }
            }

            // baseLayout survives removeEmbedView, so a reattach reuses it; the child check below
            // re-adds the embed view that removeEmbedView took out.
            if (baseLayout == null) {
                baseLayout = new y6(containerView.getContext(), this);
            }
            if (baseLayout.getChildCount() == 0) {
                baseLayout.addView(
                        embedViewClient.getView(),
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // The same placement rule as layoutEmbedView: Y includes topControlOffset, so viewY=20
            // with an offset of 56 puts baseLayout at y=76.
            baseLayout.setX(viewX);
            baseLayout.setY(viewY + topControlOffset);
            baseLayout.setLayoutParams(
                    new FrameLayout.LayoutParams(viewWidth, viewHeight));
            baseLayout.requestLayout();
            baseLayout.invalidate();

            // Inserting at the sibling's index places baseLayout before that sibling in the
            // parent's child order, so the parent draws it first, underneath. In normal mode it
            // becomes the last child of containerView and draws on top.
            if (hybridRenderMode) {
                ViewParent viewParent = containerView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) viewParent;
                    if (awContents.usingDirectCompositing()) {
                        int webViewIndex = parent.indexOfChild(awContents.g0());
                        parent.addView(baseLayout, webViewIndex);
                    } else {
                        int containerViewIndex = parent.indexOfChild(containerView);
                        parent.addView(baseLayout, containerViewIndex);
                    }
                }
            } else {
                containerView.addView(baseLayout);
            }

            if (DEBUG) {
                n0.a(TAG, "onStateChanged mID=" + viewId + ", isShown:" + true);
            }
            // Registration with awContents.I() is paired with the b(this) call in removeEmbedView.
            awContents.I().a(this);

            // shown is set before onShown and the native callback, so reentrant calls see the view
            // as attached and return early.
            shown = true;
            containerView.invalidate();
            embedViewClient.onShown();
            postInvalidateToEnsureUpdate();
            // Native learns of success only after the view is in the tree and the invalidations
            // have been queued.
            nativeOnNativeViewOpened(nativeViewPtr, true);
            monitor.a(this);
        } else {
            if (DEBUG) {
                n0.a(TAG, "requestEmbedViewInternal fail! get view empty");
            }
            nativeOnNativeViewOpened(nativeViewPtr, false);
            monitor.a(this);
        }
    }

    /**
     * 仅在使用 embed surface、embed view 可见且与 containerView 在窗口中相交时，把内容拷贝到 embed surface。
     *
     * @return EmbedSurfaceManager 的拷贝结果
     */
    public final boolean copySurfaceContent(boolean isClose, boolean isDetach) {
        // Both rects are in window coordinates, so the test below compares the embed view with the
        // container regardless of how deeply either is nested.
        boolean done = false;
        if (isUsingEmbedSurface()) {
            View embedView = embedViewClient.getView();
            if (embedView != null) {
                if (embedView.getVisibility() == View.VISIBLE) {
                    View containerView = this.containerView;
                    containerView.getLocationInWindow(locationBuffer);
                    Rect containerRect =
                            new Rect(
                                    locationBuffer[0],
                                    locationBuffer[1],
                                    locationBuffer[0] + containerView.getWidth(),
                                    locationBuffer[1] + containerView.getHeight());
                    embedView.getLocationInWindow(locationBuffer);
                    Rect rect =
                            new Rect(
                                    locationBuffer[0],
                                    locationBuffer[1],
                                    locationBuffer[0] + embedView.getWidth(),
                                    locationBuffer[1] + embedView.getHeight());
                    // An embed view of zero size, or one scrolled fully outside the container,
                    // returns false without a snapshot or a surface copy.
                    if (rect.isEmpty() || !Rect.intersects(containerRect, rect)) {
                        return false;
                    }

                    Bitmap cache = null;
                    // A snapshot is taken only for a normal copy; on close the manager is called
                    // with a null bitmap.
                    if (!isClose) {
                        cache = embedViewClient.getSnapshot();
                    }

                    // A null snapshot on a non-close call skips the copy and leaves done false.
                    if (isClose || cache != null) {
                        done =
                                EmbedSurfaceManager.a(
                                        embedSurfaceId, embedView, isClose, cache, isDetach);
                        // Only the close path notifies the monitor.
                        if (isClose) {
                            EmbedViewMonitor monitor = o7.a;
                            monitor.c(this);
                        }
                    }
                }
            }
        }
        return done;
    }

    /**
     * Native reports absolute edges; the method turns them into the cached origin and size,
     * relayouts, then updates the off-screen state and the surface flags.
     */
    @CalledByNative
    public void onEmbedViewPositionChanged(
            int newX,
            int newY,
            int newRight,
            int newBtm,
            int backgroundRight,
            int backgroundBtm,
            int surfaceW,
            int surfaceH,
            int newIndex) {

        int contentX = newX;
        int contentY = newY;
        int contentWidth = 0;
        int contentHeight = 0;

        // 分层渲染
        if (hybridRenderMode) {
            // In hybrid mode the background offsets are subtracted, so newX=300 with
            // backgroundRight=100 stores viewX=200.
            contentX = newX - backgroundRight;
            contentY = newY - backgroundBtm;
        }

        // With an embed surface the size comes from the surface dimensions rather than from the
        // edge differences.
        if (isUsingEmbedSurface()) {
            contentWidth = surfaceW;
            contentHeight = surfaceH;
        } else {
            contentWidth = newRight - newX;
            contentHeight = newBtm - newY;
        }

        // Both flags are computed against the old cache, before it is overwritten below.
        boolean sizeChanged = contentWidth != viewWidth || contentHeight != viewHeight;
        boolean positionChanged = contentX != viewX || contentY != viewY;
        if (DEBUG && (sizeChanged || positionChanged)) {
            n0.c(
                    TAG,
                    "onEmbedViewPositionChanged mID="
                            + viewId
                            + ", left="
                            + newX
                            + ", top="
                            + newY
                            + ", right="
                            + newRight
                            + ", bottom="
                            + newBtm
                            + ", index="
                            + newIndex
                            + ", scrollX="
                            + containerView.getScrollX()
                            + ", scrollY="
                            + containerView.getScrollY()
                            + ", layerW="
                            + surfaceW
                            + ", layerH="
                            + surfaceH
                            + ", positionChanged="
                            + positionChanged
                            + ", sizeChanged="
                            + sizeChanged);
        }
        // 同时更新缓存定位信息
        index = newIndex;
        // The cache must be updated before layoutEmbedView, which reads these fields as the target
        // geometry.
        viewX = contentX;
        viewY = contentY;
        viewWidth = contentWidth;
        viewHeight = contentHeight;
        layoutEmbedView(sizeChanged);

        boolean oldValue = offScreen;
        int containerViewHeight = containerView.getHeight();
        int containerViewWidth = containerView.getWidth();
        // The background offsets are always applied here, even outside hybrid mode. With a
        // 1080x1920 container, zero offsets and newY=2000, the top lies below the container
        // height, so the view counts as off screen.
        offScreen =
                !(newRight - backgroundRight >= 0
                        && newY - backgroundBtm <= containerViewHeight
                        && newBtm - backgroundBtm >= 0
                        && newX - backgroundRight <= containerViewWidth);

        // The client hears only on-screen and off-screen transitions, not every position update.
        if (oldValue != offScreen && embedViewClient != null) {
            // 推送出屏事件
            embedViewClient.setOnScreen(!offScreen);
        }

        if (isUsingEmbedSurface()) {
            if (offScreen != oldValue) {
                // Leaving the screen moves the surface's t field from 1 to 2 and leaves any other
                // value unchanged; returning on screen notifies the monitor instead.
                if (offScreen) {
                    EmbedSurface surface = EmbedSurfaceManager.a(getSurfaceId());
                    if (surface != null && surface.t == 1) {
                        surface.t = 2;
                    }
                } else {
                    EmbedViewMonitor monitor = o7.a;
                    monitor.d(this);
                }
            }
            // A size change sets bit 4 in the surface's s flags alongside the resize done in
            // layoutEmbedView.
            if (sizeChanged) {
                EmbedSurface surface = EmbedSurfaceManager.a(getSurfaceId());
                if (surface != null) {
                    surface.s |= 4;
                }
            }
        }
    }

    /**
     * Moves and resizes baseLayout to the cached geometry. isChangeSize only affects the
     * embed-surface resize at the end, because the placement check compares the actual layout
     * anyway.
     */
    private void layoutEmbedView(boolean isChangeSize) {
        assert awContents != null;
        assert containerView != null;
        if (baseLayout == null) {
            return;
        }
        if (embedViewClient == null) {
            return;
        }
        if (embedViewClient.getView() == null) {
            return;
        }
        // In full screen the view's placement is left alone, so the cached geometry can differ
        // from the on-screen layout until full screen ends.
        if (fullScreen) {
            if (DEBUG) {
                n0.a(TAG, "layoutEmbedView mID=" + viewId + ", is full screen.");
            }
            return;
        }
        int childX = Math.round(baseLayout.getX());
        int childY = Math.round(baseLayout.getY());
        int childWidth = baseLayout.getWidth();
        int childHeight = baseLayout.getHeight();
        // Returns when baseLayout already sits at the target. Getters return rounded floats, so a
        // sub-pixel drift alone does not trigger a relayout.
        if (childX == viewX
                && childY == viewY + topControlOffset
                && childWidth == viewWidth
                && childHeight == viewHeight) {
            return;
        }

        int x = viewX;
        int y = viewY + topControlOffset;
        int width = viewWidth;
        int height = viewHeight;

        if (embedViewClient != null && embedViewClient.getView() != null) {
            ViewGroup.LayoutParams childlayoutParams =
                    embedViewClient.getView().getLayoutParams();
            // The embed view's own params are rewritten in place without requestLayout; the
            // requestLayout on baseLayout below remeasures it.
            if (childlayoutParams != null) {
                childlayoutParams.width = width;
                childlayoutParams.height = height;
            }
            baseLayout.setX(x);
            baseLayout.setY(y);
            ViewGroup.LayoutParams layoutParams = baseLayout.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                baseLayout.requestLayout();
            }
        }

        // This block is reached only when the placement changed above; a size change with an
        // unchanged placement returns before the surface is resized.
        if (isUsingEmbedSurface() && isChangeSize) {
            boolean needVisibilityChangeReattach = this.needVisibilityChangeReattach;
            if (needVisibilityChangeReattach) {
                removeEmbedView();
            }
            // With needVisibilityChangeReattach set, the resize happens between a detach and a
            // reattach; removeEmbedView clears shown so requestEmbedViewInternal does not return
            // early.
            EmbedSurfaceManager.a(embedSurfaceId, viewWidth, viewHeight);
            if (needVisibilityChangeReattach) {
                requestEmbedViewInternal();
            }
            postInvalidateToEnsureUpdate();
        }
    }

    /**
     * Queues five delayed invalidations at 17, 34, 51, 68 and 85 ms, so the view is redrawn
     * several times after attach or a resize.
     */
    private void postInvalidateToEnsureUpdate() {
        if (embedViewClient != null && embedViewClient.getView() != null) {
            if (DEBUG) {
                n0.a(TAG, "postInvalidateToEnsureUpdate mID=" + viewId + ", mIsShown=" + shown);
            }

            for (int i = 1; i <= 5; i++) {
                embedViewClient.getView().postInvalidateDelayed(i * 17);
            }
        }
    }

    /**
     * Detaches the embed view and baseLayout but keeps both objects and the client, so
     * requestEmbedViewInternal can reattach them later.
     */
    private void removeEmbedView() {
        if (DEBUG) {
            n0.a(
                    TAG,
                    "removeEmbedView mID=" + viewId + ", mIsShown=" + shown +
                        ", mBaseLayout=" + baseLayout);
        }
        // Makes the call idempotent: a second call, or a call before any attach, does not repeat
        // onHidden or the native close callback.
        if (baseLayout == null || !shown) {
            return;
        }
        if (embedViewClient != null && embedViewClient.getView() != null) {
            // onHidden runs while the view is still in the tree.
            embedViewClient.onHidden();
            baseLayout.removeView(embedViewClient.getView());
        }

        // In hybrid mode baseLayout is removed from whatever parent it has, since the request
        // attached it to the container's parent rather than the container.
        if (hybridRenderMode) {
            final ViewParent viewParent = baseLayout.getParent();
            if (viewParent instanceof ViewGroup) {
                final ViewGroup parent = (ViewGroup) viewParent;
                parent.removeView(baseLayout);
            }
        } else {
            containerView.removeView(baseLayout);
        }

        if (DEBUG) {
            n0.a(TAG, "onStateChanged mID=" + viewId + ", isShown:" + false);
        }
        awContents.I().b(this);
        shown = false;
        // Always reports success; native is told of the close after shown has been cleared.
        nativeOnNativeViewClosed(EmbedViewContainer.this.nativeViewPtr, true);
    }

    /** 把 embed view client 的位图按当前位置画到截图画布上。 */
    public final void drawToScreenShot(Canvas baseCanvas) {
        if (embedViewClient == null) {
            return;
        }

        // Nothing is drawn when there is no client or the snapshot is null.
        Bitmap popupBmp = embedViewClient.getSnapshot();
        if (DEBUG) {
            n0.b(TAG, "drawToScreenShot mID=" + viewId + ", srcBmp:" + popupBmp);
        }
        if (popupBmp == null) {
            return;
        }
        Rect srcRect = new Rect(0, 0, popupBmp.getWidth(), popupBmp.getHeight());
        // In normal mode the container's scroll is subtracted: viewX=100 with scrollX=30 draws at
        // x=70. In hybrid mode the cached position is used as is.
        int dstX = viewX - containerView.getScrollX();
        int dstY = viewY - containerView.getScrollY();
        if (hybridRenderMode) {
            dstX = viewX;
            dstY = viewY;
        }
        // The snapshot is scaled to the cached size, whatever its own pixel dimensions.
        RectF dstBounds = new RectF(dstX, dstY, dstX + viewWidth, dstY + viewHeight);
        baseCanvas.drawBitmap(popupBmp, srcRect, dstBounds, null);
    }

    /**
     * Computes baseLayout's offset in container scroll space and passes it with the rect to the
     * requester from awContents.W(). It needs baseLayout to exist, since it is read without a
     * check.
     */
    public final boolean requestOnScreen(Rect rect, boolean immediate) {
        a5 requester = awContents.W();

        assert requester != null;

        Rect baseLayoutRect = new Rect(rect);

        // Starts from baseLayout's rounded position minus its own scroll; in hybrid mode the
        // container's scroll is added, because baseLayout then sits outside the container.
        int childOffsetX = Math.round(baseLayout.getX());
        int childOffsetY = Math.round(baseLayout.getY());
        childOffsetX = childOffsetX - baseLayout.getScrollX();
        childOffsetY = childOffsetY - baseLayout.getScrollY();

        // 分层渲染
        if (hybridRenderMode) {
            childOffsetX = childOffsetX + containerView.getScrollX();
            childOffsetY = childOffsetY + containerView.getScrollY();
        }

        if (DEBUG) {
            n0.a(
                    TAG,
                    "requestOnScreen"
                            + ", rect="
                            + rect
                            + ", immediate="
                            + immediate
                            + ", childOffsetX="
                            + childOffsetX
                            + ", childOffsetY="
                            + childOffsetY);
        }
        // The requester always receives true as the last argument.
        return requester.a(
                childOffsetX,
                childOffsetY,
                rect,
                true);
    }

    public final boolean isHybridRenderMode() {
        return hybridRenderMode;
    }

    public final boolean isShown() {
        return shown;
    }

    /**
     * False when no client or view exists, so callers need no null checks of their own.
     */
    public final boolean hasEmbedViewFocus() {
        return embedViewClient != null
                && embedViewClient.getView() != null
                && embedViewClient.getView().hasFocus();
    }

    public final ViewGroup getContainerView() {
        return containerView;
    }

    public final int getIndex() {
        return index;
    }

    public final AwContents getAwContents() {
        return awContents;
    }

    public final String getParamType() {
        return paramType;
    }

    public final int getViewId() {
        return viewId;
    }

    /**
     * This and the two surface callbacks below reach the client only when it exists and the
     * selfdraw parameter was "1"; otherwise they are dropped.
     */
    public final void onSurfaceAvailable(
            Surface surface, int width, int height, ValueCallback valueCallback) {
        if (DEBUG) {
            n0.b(
                    TAG,
                    "onSurfaceAvailable mID="
                            + viewId
                            + ", mIsSelfDraw="
                            + selfDraw
                            + ", width="
                            + width
                            + ", height="
                            + height);
        }

        if (embedViewClient != null) {
            if (selfDraw) {
                embedViewClient.onSurfaceAvailable(surface, width, height, valueCallback);
            }
        }
    }

    public final void onSurfaceSizeChanged(Surface surface, int width, int height) {
        if (DEBUG) {
            n0.b(
                    TAG,
                    "onSurfaceSizeChanged mID="
                            + viewId
                            + ", mIsSelfDraw="
                            + selfDraw
                            + ", width="
                            + width
                            + ", height="
                            + height);
        }

        if (embedViewClient != null) {
            if (selfDraw) {
                embedViewClient.onSurfaceSizeChanged(surface, width, height);
            }
        }
    }

    public final void onSurfaceDestroyed(Surface surface) {
        if (DEBUG) {
            n0.b(TAG, "onSurfaceDestroyed mID=" + viewId + ", mIsSelfDraw=" + selfDraw);
        }

        if (embedViewClient != null) {
            if (selfDraw) {
                embedViewClient.onSurfaceDestroyed(surface);
            }
        }
    }

    /**
     * Does nothing before a client exists, so in that case the stored parameter values are not
     * updated either.
     */
    @CalledByNative
    public void onParamChanged(String paramName, String paramValue) {
        if (DEBUG) {
            n0.a(
                    TAG,
                    "onParamChanged mID="
                            + viewId
                            + ", name="
                            + paramName
                            + ", value="
                            + paramValue);
        }
        if (embedViewClient == null) {
            return;
        }

        // Every stored entry with the same name is updated, so a later reattach passes the new
        // value to the client factory.
        for (int i = 0; i < this.paramNames.length; i++) {
            if (paramNames[i].equals(paramName)) {
                if (!paramValues[i].equals(paramValue)) {
                    paramValues[i] = paramValue;
                }
            }
        }

        // The client is notified even when the value did not change, with a single-element name
        // and value pair.
        embedViewClient.onParamChanged(new String[] {paramName},new String[] {paramValue});
    }

    public final int getSurfaceId() {
        return embedSurfaceId;
    }

    public final FrameLayout getBaseLayout() {
        return baseLayout;
    }

    /**
     * Compares against EmbedSurfaceManager.g rather than a literal, so the answer depends only on
     * the id passed in by native.
     */
    public final boolean isUsingEmbedSurface() {
        return embedSurfaceId != EmbedSurfaceManager.g;
    }

    /**
     * Fetches the pending event for the timestamp from awContents.I(), translates a copy into
     * embed-view coordinates and applies the cancel state machine. Returns false when there is no
     * client or view, when awContents.c(0) is true, or when no event matches.
     */
    @CalledByNative
    public boolean dispatchTouchEventWithTimeStamp(long timeStamp) {
        if (embedViewClient != null && embedViewClient.getView() != null) {
            if (awContents.c(0)) {
                if (DEBUG) {
                    n0.a(
                            TAG,
                            "dispatchTouchEventWithTimeStamp webview is destroyed, mID="
                                    + viewId
                                    + ", timeStamp="
                                    + timeStamp);
                }
                return false;
            }
            MotionEvent motionEvent = awContents.I().a(timeStamp);
            if (motionEvent == null) {
                if (DEBUG) {
                    n0.a(
                            TAG,
                            "dispatchTouchEventWithTimeStamp null, mID="
                                    + viewId
                                    + ", timeStamp="
                                    + timeStamp
                            );
                }
                return false;
            }
            // The copy is offset and possibly rewritten as a cancel, so the event owned by
            // awContents.I() stays unchanged.
            MotionEvent embedViewEvent = MotionEvent.obtain(motionEvent);
            // Translates into the view's space: viewX=100, viewY=200, topControlOffset=56 and a
            // touch at (150, 300) becomes (50, 44).
            embedViewEvent.offsetLocation(-viewX, -(viewY + topControlOffset));

            boolean ret = false;
            boolean isNeedSend = true;
            // A new gesture always starts forwarding again, so a cancel armed before the DOWN has
            // no effect on it.
            if (embedViewEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
                touchEventState = STATE_NORMAL;
            }
            // Exactly one event is rewritten to ACTION_CANCEL, letting the view end its gesture;
            // the rest of the gesture is suppressed until the next DOWN.
            if (touchEventState == STATE_SEND_JUST_CANCEL) {
                embedViewEvent.setAction(MotionEvent.ACTION_CANCEL);
                touchEventState = STATE_OVER;
            } else if (touchEventState == STATE_OVER) {
                isNeedSend = false;
            }

            if (isNeedSend) {
                ret = embedViewClient.getView().dispatchTouchEvent(embedViewEvent);
                if (DEBUG) {
                    n0.a(
                            TAG,
                            "dispatchTouchEventWithTimeStamp mID="
                                    + viewId
                                    + ", ret="
                                    + ret
                                    + ", embedViewEvent="
                                    + embedViewEvent
                                    + ", mEventState="
                                    + touchEventState
                                    + ", timeStamp="
                                    + timeStamp);
                }
                // 已改为发送 cancel 的事件不算被消费。
                if (touchEventState != STATE_NORMAL) {
                    ret = false;
                }
            } else {
                if (DEBUG) {
                    n0.b(
                            TAG,
                            "dispatchTouchEventWithTimeStamp not send, mID="
                                    + viewId
                                    + ", embedViewEvent="
                                    + embedViewEvent);
                }
            }

            // The check uses the original event's action, so a move rewritten as a cancel reports
            // false and never reaches c(this).
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_MOVE && ret) {
                awContents.I().c(this);
            }

            // Only the local copy is recycled; the source event is not recycled here.
            embedViewEvent.recycle();
            return ret;
        }
        return false;
    }

    /**
     * Stored only for reporting in release and destroy; it does not affect layout or dispatch.
     */
    @CalledByNative
    public void notifyElementStateChanged(int state) {
        if (DEBUG) {
            n0.b(TAG, "notifyElementStateChanged mID=" + viewId + ", state=" + state);
        }
        elementState = state;
    }

    /**
     * Same coordinate translation as the timestamp path, but without the cancel state machine and
     * without notifying awContents.I().
     */
    public final boolean dispatchTouchEventDirectly(MotionEvent motionEvent) {
        if (embedViewClient != null && embedViewClient.getView() != null) {
            MotionEvent embedViewEvent = MotionEvent.obtain(motionEvent);
            embedViewEvent.offsetLocation(-viewX, -(viewY + topControlOffset));

            boolean ret = embedViewClient.getView().dispatchTouchEvent(embedViewEvent);

            if (DEBUG) {
                n0.a(
                        TAG,
                        "dispatchTouchEventDirectly mID="
                                + viewId
                                + ", ret="
                                + ret
                                + ", embedViewEvent="
                                + embedViewEvent);
            }

            embedViewEvent.recycle();
            return ret;
        }
        return false;
    }

    /**
     * Key events go to the embed view unchanged, since they carry no coordinates.
     */
    public final boolean dispatchKeyEvent2(KeyEvent ev) {
        if (embedViewClient != null && embedViewClient.getView() != null) {
            boolean ret = embedViewClient.getView().dispatchKeyEvent(ev);
            if (DEBUG) {
                n0.a(
                        TAG,
                        "dispatchKeyEvent mID="
                                + viewId
                                + ", ret="
                                + ret
                                + ", event="
                                + ev);
            }
            return ret;
        }
        return false;
    }

    /**
     * Both callbacks receive the constructor's nativeViewPtr, not hostId.
     */
    private native void nativeOnNativeViewClosed(long nativeEmbedViewContainer, boolean success);

    private native void nativeOnNativeViewOpened(long nativeEmbedViewContainer, boolean success);

    /**
     * Starts false and is recomputed on every position update; only changes are pushed to the
     * client and the surface.
     */
    private boolean offScreen;

    /**
     * paramNames and paramValues hold the arrays passed by native, not copies; onParamChanged
     * writes into paramValues in place and assumes both arrays have the same length.
     */
    private String[] paramNames;

    private String[] paramValues;

    /**
     * Invalidates the embed view only while it is attached and shown; otherwise it does nothing.
     */
    public static void invalidateView(EmbedViewContainer embedViewContainer) {
        if (embedViewContainer.baseLayout != null && embedViewContainer.shown) {
            if (EmbedViewContainer.DEBUG) {
                n0.b(TAG, "invalidate mID=" + embedViewContainer.viewId);
            }
            if (embedViewContainer.embedViewClient != null
                    && embedViewContainer.embedViewClient.getView() != null) {
                embedViewContainer.embedViewClient.getView().invalidate();
            }
        }
    }
}
