/*
 * Binder-side handler for remote method calls. It resolves the named class and accepts only
 * Extension types. It finds the method by name and argument types, then invokes it through a
 * ScheduleExtensionInvoker on the instance that ExtensionManager holds for that class name. Both
 * the return value and any thrown Throwable go back wrapped in a RemoteCallResult.
 */
package com.taobao.process.interaction.service;

import com.taobao.process.interaction.data.RemoteCallArgs;
import com.taobao.process.interaction.data.RemoteCallResult;
import com.taobao.process.interaction.extension.Extension;
import com.taobao.process.interaction.extension.ExtensionManager;
import com.taobao.process.interaction.extension.invoke.ExtensionInvoker;
import com.taobao.process.interaction.extension.invoke.ScheduleExtensionInvoker;
import com.taobao.process.interaction.ipc.uniform.IRemoteCaller;
import com.taobao.process.interaction.utils.ReflectUtils;
import com.taobao.process.interaction.utils.log.PLogger;

import java.lang.reflect.Method;

public class ServerSideRemoteCaller extends IRemoteCaller.Stub {

    private static final String TAG = "ServerSideRemoteCaller";
    private final ExtensionManager mExtensionManager;

    public ServerSideRemoteCaller(ExtensionManager extensionManager) {
        this.mExtensionManager = extensionManager;
    }

    @Override
    public RemoteCallResult remoteCall(RemoteCallArgs args) {
        try {
            ExtensionInvoker invoker = new ScheduleExtensionInvoker(null);
            // Passing false loads the class without running its static initializers. A
            // ClassNotFoundException goes to the catch below and is returned as the result.
            Class targetClass = Class.forName(args.getClassName(), false, ServerSideRemoteCaller.class.getClassLoader());

            // 只允许调用Extension类型
            if (!Extension.class.isAssignableFrom(targetClass)) {
                PLogger.debug(TAG, "target class is not an extension");
                return new RemoteCallResult(null);
            }

            // 直接找到对应方法
            Method action = ReflectUtils.findMethod(targetClass, args.getMethodName(), args.getArgTypes());

            Object targetImpl = mExtensionManager.getExtension(args.getClassName());
            invoker.setTarget(targetImpl);

            // Like a non-Extension class, a missing method yields a RemoteCallResult wrapping null
            // rather than an exception.
            if (action == null) {
                PLogger.debug(TAG, "action method not found");
                return new RemoteCallResult(null);
            }
            PLogger.debug(TAG, "remoteCall : " + action);
            // 执行方法，value是执行结果
            final Object value = invoker.invoke(null, action, args.getArgs());

            // 方法返回值传过去
            return new RemoteCallResult(value);

        }
        // 捕获所有Throwable，包括Error
        catch (Throwable e) {
            // Catching Throwable keeps even an Error raised by the invoked method from escaping
            // onto the binder thread. The throwable itself becomes the returned result.
            PLogger.errorWithThrowable(TAG, "remoteCall exception!", e);

            // 携带异常信息，返回
            return new RemoteCallResult(e);
        }
    }
}
