/*
 * Routes a page's bridge call to an extension method found by reflection. The call's name is
 * looked up among the registered manifests and matched to an @ActionFilter method, either directly
 * or through a namespace.alias entry. The extension is made once per class and kept in a static
 * map. Parameters are filled from their binding annotations, and primitives nothing binds get an
 * empty value. The call then runs at once, on the main thread or on an executor, as @ThreadType
 * says. Answers reach the caller's callback, with keepCallback false unless the two-argument JSON
 * form sets it.
 */
package com.alibaba.ariver.engine.api.bridge;

import android.app.Activity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeCallback;
import com.alibaba.ariver.engine.api.bridge.extension.BridgeResponse;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingApiContext;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingCallback;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingNode;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingParam;
import com.alibaba.ariver.engine.api.bridge.extension.annotation.BindingRequest;
import com.alibaba.ariver.engine.api.bridge.model.ApiContext;
import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.engine.api.bridge.model.SendToNativeCallback;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.integration.RVManifest;
import com.alibaba.ariver.kernel.api.annotation.ActionFilter;
import com.alibaba.ariver.kernel.api.annotation.AutoCallback;
import com.alibaba.ariver.kernel.api.annotation.ThreadType;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeDSL;
import com.alibaba.ariver.kernel.api.extension.bridge.BridgeExtension;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.fastjson.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the mini-app runtime's native bridge: a page's call (its name, arguments and node)
 * goes to the bridge extension that the registered manifests give for the name (an action name,
 * or namespace.alias); the extension is made once per class. The action's parameters are bound by
 * their annotations (an argument by name, all arguments, the calling page or its app, the call's
 * context, the answer callback) and it runs on the thread its @ThreadType names (at once when it
 * names none); an @AutoCallback action's returned response is the answer. A name no manifest registered, or an extension with no such action, is answered
 * "not found"; an action that throws is answered with error 3.
 */
public class NativeBridge {

    private static final String TAG = "NativeBridge";

    private static final Map<Class<?>, BridgeExtension> sExtensions = new ConcurrentHashMap<>();

    public void sendToNative(NativeCallContext context, SendToNativeCallback callback) {
        sendToNative(context, callback, true);
    }

    public void sendToNative(final NativeCallContext context, final SendToNativeCallback callback, boolean needPermission) {
        final BridgeCallback bridgeCallback = new BridgeCallback() {
            @Override
            public void sendBridgeResponse(BridgeResponse response) {
                sendJSONResponse(response.get(), false);
            }

            @Override
            public void sendJSONResponse(JSONObject data) {
                sendJSONResponse(data, false);
            }

            @Override
            public void sendJSONResponse(JSONObject data, boolean keepCallback) {
                if (callback != null) {
                    callback.onCallback(data, keepCallback);
                }
            }
        };
        String name = context.getName();
        RVManifest.BridgeExtensionManifest manifest = name == null ? null : RVInitializer.findBridgeExtension(name);
        Method method = manifest == null ? null : findAction(manifest, name);
        final BridgeExtension extension = method == null ? null : extensionOf(manifest.getExtensionClass());
        if (extension == null) {
            bridgeCallback.sendBridgeResponse(BridgeResponse.NOT_FOUND);
            return;
        }
        final Method action = method;
        final Object[] args = bind(action, context, bridgeCallback);
        Runnable call = new Runnable() {
            @Override
            public void run() {
                try {
                    Object result = action.invoke(extension, args);
                    if (action.getAnnotation(AutoCallback.class) != null && result instanceof BridgeResponse) {
                        bridgeCallback.sendBridgeResponse((BridgeResponse) result);
                    }
                } catch (InvocationTargetException e) {
                    RVLogger.e(TAG, "action " + action.getName() + " failed", e.getCause());
                    bridgeCallback.sendBridgeResponse(BridgeResponse.newError(3, String.valueOf(e.getCause())));
                } catch (IllegalAccessException e) {
                    bridgeCallback.sendBridgeResponse(BridgeResponse.NOT_FOUND);
                }
            }
        };
        ThreadType threadType = action.getAnnotation(ThreadType.class);
        if (threadType == null || threadType.value() == ExecutorType.SYNC) {
            call.run();
        } else if (threadType.value() == ExecutorType.UI) {
            ExecutorUtils.runOnMain(call);
        } else {
            ExecutorUtils.execute(threadType.value(), call);
        }
    }

    /** The extension's public action method that the name reaches (through its alias when it has one). */
    private static Method findAction(RVManifest.BridgeExtensionManifest manifest, String name) {
        String action = name;
        String alias = null;
        for (BridgeDSL dsl : manifest.getBridgeDSLs()) {
            if (name.equals(dsl.getNamespace() + "." + dsl.getName())) {
                action = dsl.getAction();
                alias = dsl.getName();
                break;
            }
        }
        Method byAlias = null;
        for (Method method : manifest.getExtensionClass().getMethods()) {
            ActionFilter filter = method.getAnnotation(ActionFilter.class);
            if (filter == null) {
                continue;
            }
            String actionName = filter.value().isEmpty() ? method.getName() : filter.value();
            if (actionName.equals(action)) {
                return method;
            }
            if (actionName.equals(alias)) {
                byAlias = method;
            }
        }
        return byAlias;
    }

    private static BridgeExtension extensionOf(Class<? extends BridgeExtension> extensionClass) {
        BridgeExtension extension = sExtensions.get(extensionClass);
        if (extension == null) {
            synchronized (sExtensions) {
                extension = sExtensions.get(extensionClass);
                if (extension == null) {
                    try {
                        extension = extensionClass.getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        RVLogger.e(TAG, "cannot make " + extensionClass.getName(), e);
                        return null;
                    }
                    extension.onInitialized();
                    sExtensions.put(extensionClass, extension);
                }
            }
        }
        return extension;
    }

    private static Object[] bind(Method method, NativeCallContext context, BridgeCallback callback) {
        Class<?>[] types = method.getParameterTypes();
        Annotation[][] annotations = method.getParameterAnnotations();
        JSONObject params = context.getParams() != null ? context.getParams() : new JSONObject();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof BindingParam) {
                    args[i] = param(params, (BindingParam) annotation, types[i]);
                } else if (annotation instanceof BindingRequest) {
                    args[i] = params;
                } else if (annotation instanceof BindingNode) {
                    args[i] = node(context, ((BindingNode) annotation).value());
                } else if (annotation instanceof BindingApiContext) {
                    args[i] = apiContext(context);
                } else if (annotation instanceof BindingCallback) {
                    args[i] = callback;
                }
            }
            if (args[i] == null && types[i].isPrimitive()) {
                args[i] = ExtensionPoint.emptyValue(types[i]);
            }
        }
        return args;
    }

    private static Object param(JSONObject params, BindingParam binding, Class<?> type) {
        String key = null;
        for (String[] names : new String[][] {binding.name(), binding.value()}) {
            for (String name : names) {
                if (key == null && params.containsKey(name)) {
                    key = name;
                }
            }
        }
        if (key == null) {
            return null;
        }
        if (type == String.class) {
            return params.getString(key);
        }
        if (type == boolean.class) {
            return params.getBooleanValue(key);
        }
        if (type == int.class) {
            return params.getIntValue(key);
        }
        if (type == long.class) {
            return params.getLongValue(key);
        }
        if (type == double.class) {
            return params.getDoubleValue(key);
        }
        if (type == float.class) {
            return params.getFloatValue(key);
        }
        return params.getObject(key, type);
    }

    private static Object node(NativeCallContext context, Class<?> type) {
        Object node = context.getNode();
        if (type.isInstance(node)) {
            return node;
        }
        if (node instanceof Page && type.isAssignableFrom(App.class)) {
            return ((Page) node).getApp();
        }
        return null;
    }

    private static ApiContext apiContext(final NativeCallContext context) {
        final Object node = context.getNode();
        final Page page = node instanceof Page ? (Page) node : node instanceof App ? ((App) node).getActivePage() : null;
        final App app = node instanceof App ? (App) node : page != null ? page.getApp() : null;
        return new ApiContext() {
            @Override
            public Activity getActivity() {
                return page != null && page.getPageContext() != null ? page.getPageContext().getActivity() : null;
            }

            @Override
            public String getAppId() {
                return app != null ? app.getAppId() : null;
            }

            @Override
            public String getPluginId() {
                return context.getPluginId();
            }
        };
    }
}
