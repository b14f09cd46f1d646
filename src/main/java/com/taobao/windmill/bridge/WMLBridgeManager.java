/*
 * Holds one shared bridge object that chooses an IWMLBridge when first built and forwards calls to
 * a JsCallNativeBridge. dispatchMessage and postMessage post their work to the handler taken from
 * a WMLThread and return at once. invokeAndEncode calls the native bridge on the caller's thread
 * and wraps a Map result as UTF-8 JSON. The static flags debugEnabled and defaultBridgeFlag are
 * read only in the constructor, so they must be set before the first getInstance call.
 */
package com.taobao.windmill.bridge;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Map;

/**
 * 该类管理小程序容器服务，即以H5和原生容器之间的桥梁（底层协议由IWMLBridge实现）
 */
public class WMLBridgeManager implements Handler.Callback {
    /**
     * Volatile so the double-checked locking in getInstance never lets another thread see a partly
     * constructed object.
     */
    private static volatile WMLBridgeManager instance;
    public static boolean debugEnabled;
    public static boolean defaultBridgeFlag;
    private static Class debugServerProxyClass;
    private WMLThread thread;
    private Handler handler;
    private Object proxyTarget;
    private IWMLBridge bridge;

    private JsCallNativeBridge nativeBridge;

    public static WMLBridgeManager getInstance() {
        if (instance == null) {
            synchronized (WMLBridgeManager.class) {
                if (instance == null) {
                    instance = new WMLBridgeManager();
                }
            }
        }
        return instance;
    }

    private WMLBridgeManager() {
        // Both static flags are copied here, so changing them after this point has no effect on
        // the chosen bridge.
        initBridge(debugEnabled, defaultBridgeFlag);
        thread = new WMLThread("WMLBridgeThread");
        handler = thread.getHandler();
    }

    @Override
    public boolean handleMessage(Message msg) {

        return false;
    }

    private void initBridge(boolean debugEnabled, boolean defaultBridgeFlag) {
        if (debugEnabled) {
            try {
                Class clazz;
                // The reflected class is cached in a static field, so only the first debug-enabled
                // call pays for Class.forName.
                if (debugServerProxyClass == null) {
                    debugServerProxyClass = Class.forName("com.taobao.weex.devtools.debug.DebugServerProxy");
                    clazz = debugServerProxyClass;
                } else {
                    clazz = debugServerProxyClass;
                }
                if (clazz != null) {
                    Method m = clazz.getMethod("getWMLBridge");
                    if (m != null) {
                        this.bridge = (IWMLBridge) m.invoke(this.proxyTarget);
                    }
                }
            } catch (Throwable e) {
                // the debug bridge is optional; the default bridge below is used when unavailable
            }
        }
        // Reached when debugging is off or any reflective step threw or returned null.
        if (this.bridge == null) {
            this.bridge = new DefaultWMLBridge(defaultBridgeFlag);
        }


    }

    public void dispatchMessage(final String module, final String method, final String arguments, final String callback) {
        // nativeBridge is checked when the task runs, not when it is posted, so a message is
        // dropped without notice if it is null at that time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeBridge != null) {
                    nativeBridge.dispatchMessage(module, method, arguments, callback);
                    Log.d("WRuntime-WMLBridgeManager", "dispatchMessage: [" + module + "#" + method + "] params: " + arguments + ", callback: " + callback);
                }
            }
        });
    }

    /**
     * Returns null when there is no native bridge or the result is not a Map. For example, a
     * result of {"a":1} is returned as the bytes of {"action":"CALLBACK","result":{"a":1}}.
     */
    public byte[] invokeAndEncode(String module, String method, String params) {
        if (nativeBridge == null) {
            return null;
        }
        // No callback id is passed because the result is returned directly.
        Object result = nativeBridge.dispatchMessage(module, method, params, null);
        if (result instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "CALLBACK");
            jsonObject.put("result", result);
            return jsonObject.toJSONString().getBytes(Charset.forName("UTF-8"));
        }
        return null;
    }

    public void postMessage(String event, String data) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (nativeBridge != null) {
                    nativeBridge.postMessage(event, data);
                    Log.d("WRuntime-WMLBridgeManager", "postMessage: [" + event + "] data: " + data);
                }
            }
        });
    }
}
