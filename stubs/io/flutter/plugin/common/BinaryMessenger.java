/** Stand-in for the Flutter engine's BinaryMessenger: carries method calls between the (absent) Dart side and the handlers registered by channel name. */
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call from the native side to Dart. */
    void invokeMethod(String channel, MethodCall call, MethodChannel.Result result);

    /** The messenger of a running engine: keeps the handlers by channel and hands Dart's calls to them. */
    class Local implements BinaryMessenger {
        private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

        @Override
        public synchronized void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
            if (handler == null) handlers.remove(channel);
            else handlers.put(channel, handler);
        }

        /** No Dart code runs in this stand-in. */
        public boolean isExecutingDart() {
            return false;
        }

        /** No Dart code runs here: a call to Dart is answered "not implemented". */
        @Override
        public void invokeMethod(String channel, MethodCall call, MethodChannel.Result result) {
            if (result != null) result.notImplemented();
        }

        /** A call from Dart: reaches the handler registered for the channel; false when there is none. */
        public boolean dispatchFromDart(String channel, MethodCall call, MethodChannel.Result result) {
            MethodChannel.MethodCallHandler h;
            synchronized (this) {
                h = handlers.get(channel);
            }
            if (h == null) {
                if (result != null) result.notImplemented();
                return false;
            }
            h.onMethodCall(call, result);
            return true;
        }
    }
}
