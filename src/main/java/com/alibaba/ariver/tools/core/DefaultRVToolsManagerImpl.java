/*
 * Manages the lifecycle of a debugging-tools session for one bound App and Activity. Callers bind
 * an Activity and App, then call install: network mode fetches a WebSocket URL, connects
 * synchronously, starts a heartbeat and performs a handshake before the JS-API bridge hook and
 * mock tools start, while other modes only start the bridge hook and mock tools. Operation
 * requests then flow through the RequestDispatcher over that socket. uninstall tears down the core
 * pieces first, then the network pieces when in network mode.
 */
package com.alibaba.ariver.tools.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.kernel.common.utils.UrlUtils;
import com.alibaba.ariver.tools.RVTools;
import com.alibaba.ariver.tools.biz.MockTools;
import com.alibaba.ariver.tools.connect.ConnectHelper;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketInfoFetcher;
import com.alibaba.ariver.tools.connect.WebSocketInfoFetcherFactory;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.jsapiintercept.RVToolsBridgeHelper;
import com.alibaba.ariver.tools.core.permission.Role;
import com.alibaba.ariver.tools.extension.RVToolsAppLifeCycleExtension;
import com.alibaba.ariver.tools.extension.RVToolsBlankScreenExtension;
import com.alibaba.ariver.tools.extension.RVToolsPageLifeCycleExtension;
import com.alibaba.ariver.tools.message.BaseResponse;
import com.alibaba.ariver.tools.message.HandshakeRequest;
import com.alibaba.ariver.tools.message.HandshakeResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.ariver.tools.utils.RVToolsCommonUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

@Keep
public class DefaultRVToolsManagerImpl implements RVToolsManager {

    private static final String TAG = "RVTools_RVToolsManager";

    private WebSocketWrapper mWebSocketWrapper;

    private RequestDispatcher mRequestDispatcher;

    private RVToolsContext mRVToolsContext;

    /**
     * Held weakly so the tools do not keep a finished Activity alive; toasts are skipped once it
     * is collected.
     */
    private WeakReference<Activity> mAttachedActivity;

    private Heartbeat mHeartbeat;

    private MockTools mMockTools;

    /**
     * Bound to the main looper so toasts requested from background threads can be posted to the UI
     * thread.
     */
    private Handler mUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Set by setPage; while null, getCurrentPage falls back to the App's active page.
     */
    private WeakReference<Page> mCurrentPage;

    private App mApp;

    private RVToolsBridgeHelper mRVToolsBridgeHelper;

    private RVToolsAppLifeCycleManager mAppLifeCycleManager;

    @Override
    public RVToolsManager bindActivity(Activity activity) {
        this.mAttachedActivity = new WeakReference<>(activity);
        return this;
    }

    @Override
    public RVToolsManager bindApp(App app) {
        this.mApp = app;
        // Registers three extensions on the bound App's registry, two scoped to App and one to
        // Page.
        mApp.getExtensionManager().getExtensionRegistry().register(RVToolsBlankScreenExtension.class, App.class);
        mApp.getExtensionManager().getExtensionRegistry().register(RVToolsPageLifeCycleExtension.class, Page.class);
        mApp.getExtensionManager().getExtensionRegistry().register(RVToolsAppLifeCycleExtension.class, App.class);
        return this;
    }

    @Override
    public RVToolsManager install(RVToolsStartParam param) {
        RVLogger.d(TAG, "begin install");
        // Creates a fresh context and lifecycle manager on each install, replacing any earlier
        // ones.
        mAppLifeCycleManager = new RVToolsAppLifeCycleManagerImpl();
        mRVToolsContext = new RVToolsContext();
        mRVToolsContext.setStartParam(param);
        switch (param.getStartMode()) {
            case NETWORK:
                // Network setup must come first: the handshake below needs mWebSocketWrapper
                // connected. Any failure here throws and aborts install.
                initNetWork(param);
                initCore();
                BaseResponse handshakeResponse = requestHandleShake(param);
                // The device ID is stored only when the handshake echoes the current app ID,
                // compared case-insensitively; otherwise the install still succeeds without it.
                if (param.getCurrentAppId().equalsIgnoreCase(handshakeResponse.getAppId())) {
                    mRVToolsContext.getNetworkConfig().setDeviceId(handshakeResponse.getDeviceId());
                }
                break;
            default:
                initCore();
                break;
        }

        return this;
    }

    @Override
    public void dispatchOperationMessage(OperationRequest operationRequest) {
        // Outside network mode no dispatcher is created, so operation requests are silently
        // dropped.
        if (mRequestDispatcher != null) {
            mRequestDispatcher.dispatchRequest(operationRequest);
        }
    }

    @Override
    public void dispatchOperationMessage(OperationRequest operationRequest, long delayMills) {
        if (mRequestDispatcher != null) {
            mRequestDispatcher.dispatchRequest(operationRequest, delayMills);
        }
    }

    @Override
    public RVToolsAppLifeCycleManager getAppLifeCycleManager() {
        return mAppLifeCycleManager;
    }

    @Override
    public Activity getBindActivity() {
        return this.mAttachedActivity.get();
    }

    @Override
    public App getBindApp() {
        return mApp;
    }

    @Override
    public RVToolsContext getContext() {
        return this.mRVToolsContext;
    }

    @Override
    public String getCurrentAppId() {
        return mRVToolsContext.getStartParam().getCurrentAppId();
    }

    @Nullable
    @Override
    public Page getCurrentPage() {
        // Synchronized with setPage so the page reference is read and replaced under the same
        // lock.
        synchronized (this) {
            if (this.mCurrentPage != null) {
                // Once a page has been set, a collected referent yields null here rather than
                // falling back to the active page.
                return this.mCurrentPage.get();
            }

            return mApp.getActivePage();
        }

    }

    @NotNull
    @Override
    public String getCurrentPageUrl() {
        String appId = getCurrentAppId();
        Page currentPage = getCurrentPage();
        // For example, app ID "2021" with no page gives "2021_null_page"; with a page URI, the
        // result is whatever UrlUtils.getHash extracts from it.
        String pageUrl;
        if (currentPage == null) {
            RVLogger.d(TAG, "null page");
            pageUrl = appId + "_null_page";
        } else {
            String pageUri = currentPage.getPageURI();
            if (TextUtils.isEmpty(pageUri)) {
                RVLogger.d(TAG, "empty page uri");
                pageUrl = appId + "_empty_page_uri";
            } else {
                pageUrl = UrlUtils.getHash(pageUri);
            }
        }

        return pageUrl;
    }

    @Override
    public Role getRole() {
        return mRVToolsContext.getStartParam().getRole();
    }

    @Override
    public RVToolsStartMode getStartMode() {
        return mRVToolsContext.getStartParam().getStartMode();
    }

    @Override
    public WebSocketWrapper getWebSocketWrapper() {
        return mWebSocketWrapper;
    }

    @Override
    public void restartApp() {
        // Restart commands that arrive before RVTools reports it has run are ignored.
        if (!RVTools.hasRun()) {
            RVLogger.d(TAG, "init processing, ignore restart command");
            return;
        }
        if (mApp != null) {
            // Restarts the app using its own current start parameters.
            mApp.restartFromServer(mApp.getStartParams());
        }
    }

    @Override
    public void setPage(Page page) {
        synchronized (this) {
            mCurrentPage = new WeakReference<>(page);
        }
    }

    @Override
    public void uninstall() {
        RVLogger.d(TAG, "uninstall tools");
        try {
            // Core teardown runs before network teardown; any error in either is logged and
            // swallowed so uninstall never throws.
            unInitCore();
            if (mRVToolsContext.isNetworkMode()) {
                unInitNetWork();
            }
        } catch (Throwable e) {
            RVLogger.e(TAG, "uninstall found error", e);
        }
    }

    private void initNetWork(RVToolsStartParam param) {
        String webSocketUrl = requestWebSocketUrl(param);
        // An empty URL also covers fetch failures, because requestWebSocketUrl returns "" on any
        // error.
        if (TextUtils.isEmpty(webSocketUrl)) {
            showToast("获取Websocket Server Url失败", Toast.LENGTH_LONG);
            throw new RuntimeException("webSocketUrl=null");
        }
        RVToolsNetWorkConfig netWorkConfig = new RVToolsNetWorkConfig();
        netWorkConfig.setUrl(webSocketUrl);
        mRVToolsContext.setNetworkConfig(netWorkConfig);
        mWebSocketWrapper = new WebSocketWrapper(param.getCurrentAppId());
        try {
            // Blocks until the connection attempt finishes; an IOException is turned into a
            // RuntimeException after the user is shown a toast.
            mWebSocketWrapper.connectSync(webSocketUrl, null);
        } catch (IOException e) {
            showToast("连接服务端失败", Toast.LENGTH_LONG);
            RVLogger.e(TAG, e.getMessage(), e);
            throw new RuntimeException("connect web socket server failed");
        }
        // A connect call that returns without an open connection is treated as a failure too.
        if (!mWebSocketWrapper.isConnectionOpened()) {
            throw new RuntimeException("connect web socket server failed");
        }
        RVLogger.d(TAG, "connectSync finish");
        // The dispatcher and heartbeat are created only after the socket is open, so they always
        // wrap a live connection.
        mRequestDispatcher = new RequestDispatcher(mWebSocketWrapper);
        mHeartbeat = new Heartbeat(mRequestDispatcher);
        mHeartbeat.startHeartbeat();
        mWebSocketWrapper.registerResponseHandler(MessageType.HEARTBEAT, new ResponseHandler() {
            @Override
            public void onMessage(WebSocketWrapper client, String message) {
                RVLogger.d(TAG, "receive ide heartbeat response: " + message);
            }

            @Override
            public boolean isPersistent() {
                // Persistent, so the handler stays registered for every heartbeat reply instead of
                // one.
                return true;
            }

            @Override
            public void onClose() {
                // Stops the heartbeat when the socket closes, so it does not keep sending over a
                // dead connection.
                if (mHeartbeat != null) {
                    RVLogger.d(TAG, "terminate heartbeat");
                    mHeartbeat.terminateHeartbeat();
                }
            }
        });
    }

    private void initCore() {

        // Hooks the JS-API bridge of whatever App is bound at this moment.
        mRVToolsBridgeHelper = new RVToolsBridgeHelper();
        mRVToolsBridgeHelper.register(mApp);
        mMockTools = new MockTools();
        mMockTools.init();
    }

    private HandshakeResponse requestHandleShake(RVToolsStartParam param) {
        HandshakeRequest request = new HandshakeRequest(param.getCurrentAppId());
        // Waits up to 3000 ms for the handshake reply; a null result means timeout or failure.
        HandshakeResponse handshakeResponse = ConnectHelper.requestHandshakeSync(mWebSocketWrapper, request,
            3000L);
        if (handshakeResponse == null) {
            showToast("握手失败", Toast.LENGTH_LONG);
            // Tears down what was already set up before throwing, so a failed handshake leaves no
            // open socket or running heartbeat.
            uninstall();
            throw new RuntimeException("handshakeResponse = null");
        }

        return handshakeResponse;
    }

    private String requestWebSocketUrl(RVToolsStartParam param) {
        // The fetcher is chosen from the start params in the tiny-app client bundle.
        WebSocketInfoFetcher fetcher = WebSocketInfoFetcherFactory.create(param.getTinyAppStartClientBundle().startParams);
        try {
            RVLogger.d(TAG, "request WebSocket Server Url begin");
            String url = fetcher.getWebSocketInfo().getUrl();
            RVLogger.d(TAG, "request WebSocket Server Url finished, url= " + url);
            return url;
        } catch (Throwable t) {
            RVLogger.e(TAG, "init failed: ", t);
            // Any error, including a null info object, becomes an empty string that the caller
            // treats as failure.
            return "";

        }
    }

    private void showToast(final String msg, final int length) {
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mAttachedActivity.get() != null) {
                    Toast.makeText(mAttachedActivity.get(), msg, length).show();
                }
            }
        };
        // Runs the toast right away on the main thread, otherwise posts it to the main-looper
        // handler.
        if (RVToolsCommonUtil.isMainThread()) {
            runnable.run();
        } else {
            mUiHandler.post(runnable);
        }
    }

    private void unInitCore() {

        // Reverses initCore in the same order: bridge hook, then mock tools.
        mRVToolsBridgeHelper.unregister(mApp);

        mMockTools.destroy();
    }

    private void unInitNetWork() {

        // Null checks cover a network setup that failed partway, where later pieces were never
        // created.
        if (mWebSocketWrapper != null) {
            mWebSocketWrapper.disconnect();
        }
        if (mHeartbeat != null) {
            mHeartbeat.terminateHeartbeat();
        }
        if (mRequestDispatcher != null) {
            // Stopped last, after the socket is closed and the heartbeat ended, so no new requests
            // are queued for dispatch.
            mRequestDispatcher.quit();
        }
    }
}
