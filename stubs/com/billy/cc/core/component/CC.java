/**
 * Stand-in for the CC component framework's CC: one call of an action on a named component, with
 * its parameters; answered synchronously (call), or on a worker thread with a callback (callAsync).
 */
package com.billy.cc.core.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class CC {

    private static final String TAG = "ComponentCaller";
    private static final long DEFAULT_TIMEOUT = 2000;
    private static final String NO_KEY = "__cc_param_no_key__";
    private static final AtomicInteger INDEX = new AtomicInteger();
    private static final Map<String, CC> RUNNING = new ConcurrentHashMap<>();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "cc-call");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String componentName;
    private final String actionName;
    private final Context context;
    private final Map<String, Object> params;
    private final long timeout;
    private final String callId;
    private final CountDownLatch answered = new CountDownLatch(1);
    private volatile CCResult result;

    private CC(Builder builder) {
        componentName = builder.componentName;
        actionName = builder.actionName;
        context = builder.context;
        params = builder.params;
        timeout = builder.timeout;
        callId = componentName + ":" + INDEX.incrementAndGet();
    }

    public static Builder obtainBuilder(String componentName) {
        return new Builder(componentName);
    }

    /** Makes component answer calls to its name from now on. */
    public static void registerComponent(IDynamicComponent component) {
        ComponentManager.register(component);
    }

    public static void unregisterComponent(IDynamicComponent component) {
        ComponentManager.unregister(component);
    }

    /**
     * Three on/off switches of the framework that the designer shell's start sets by their short
     * names (o and q on in debug builds, p off). This stand-in has no debug, logging or cross-app
     * modes for them to turn, so they change nothing.
     */
    public static void o(boolean on) {
    }

    public static void p(boolean on) {
    }

    public static void q(boolean on) {
    }

    /** Answers the call callId; the first answer counts. */
    public static void sendCCResult(String callId, CCResult result) {
        CC cc = callId == null ? null : RUNNING.get(callId);
        if (cc == null) {
            log("no running call " + callId + " for " + result);
            return;
        }
        cc.setResult(result == null ? CCResult.error(CCResult.CODE_ERROR_CALLBACK_NOT_INVOKED) : result);
    }

    static void log(String message) {
        Log.d(TAG, message);
    }

    private synchronized void setResult(CCResult answer) {
        if (result == null) {
            result = answer;
            RUNNING.remove(callId);
            answered.countDown();
        }
    }

    public String getComponentName() {
        return componentName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getCallId() {
        return callId;
    }

    public Context getContext() {
        return context;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key) {
        return (T) params.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T getParamItem(String key, T defaultValue) {
        Object value = params.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /** The one parameter passed without a key (setParamWithNoKey); null if none. */
    @SuppressWarnings("unchecked")
    public <T> T getParamItemWithNoKey() {
        return (T) params.get(NO_KEY);
    }

    /** Calls the component and waits for its answer (at most the timeout). */
    public CCResult call() {
        if (componentName == null || componentName.isEmpty()) {
            return CCResult.error(CCResult.CODE_ERROR_COMPONENT_NAME_EMPTY);
        }
        IComponent component = ComponentManager.get(componentName);
        if (component == null) {
            return CCResult.error(CCResult.CODE_ERROR_NO_COMPONENT_FOUND);
        }
        RUNNING.put(callId, this);
        boolean later;
        try {
            later = component.onCall(this);
        } catch (RuntimeException e) {
            Log.e(TAG, "component " + componentName + " failed on " + actionName, e);
            setResult(CCResult.error(CCResult.CODE_ERROR_DEFAULT));
            return result;
        }
        if (later) {
            try {
                if (!answered.await(timeout, TimeUnit.MILLISECONDS)) {
                    setResult(CCResult.error(CCResult.CODE_ERROR_TIMEOUT));
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                setResult(CCResult.error(CCResult.CODE_ERROR_CANCELED));
            }
        } else {
            setResult(CCResult.error(CCResult.CODE_ERROR_CALLBACK_NOT_INVOKED));
        }
        return result;
    }

    /** Calls on a worker thread; callback gets the answer there. Returns the call id. */
    public String callAsync(IComponentCallback callback) {
        EXECUTOR.execute(() -> {
            CCResult answer = call();
            if (callback != null) {
                callback.onResult(this, answer);
            }
        });
        return callId;
    }

    /** Calls on a worker thread; callback gets the answer on the main thread. Returns the call id. */
    public String callAsyncCallbackOnMainThread(IComponentCallback callback) {
        EXECUTOR.execute(() -> {
            CCResult answer = call();
            if (callback != null) {
                MAIN.post(() -> callback.onResult(this, answer));
            }
        });
        return callId;
    }

    public static class Builder {
        private final String componentName;
        private String actionName;
        private Context context;
        private final Map<String, Object> params = new HashMap<>();
        private long timeout = DEFAULT_TIMEOUT;

        private Builder(String componentName) {
            this.componentName = componentName;
        }

        public Builder setActionName(String actionName) {
            this.actionName = actionName;
            return this;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params.clear();
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public Builder addParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder addParams(Map<String, Object> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        /** Passes one parameter without a name; the component reads it with getParamItemWithNoKey. */
        public Builder setParamWithNoKey(Object param) {
            params.put(NO_KEY, param);
            return this;
        }

        public Builder setTimeout(long timeout) {
            this.timeout = timeout;
            return this;
        }

        public CC build() {
            return new CC(this);
        }
    }
}
