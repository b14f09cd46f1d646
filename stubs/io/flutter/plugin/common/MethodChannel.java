/** Stand-in for the Flutter engine's MethodChannel: a named channel whose handler gets the calls that come in by that name. */
package io.flutter.plugin.common;

public class MethodChannel {
    /** Answers one call. */
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    /** Handles the calls that come in on a channel. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (messenger != null) messenger.setMethodCallHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        if (messenger != null) messenger.invokeMethod(name, new MethodCall(method, arguments), callback);
        else if (callback != null) callback.notImplemented();
    }
}
