/*
 * Receiver for script-to-native service calls and for event messages.
 */
package com.taobao.windmill.bridge;

public interface JsCallNativeBridge {

	Object dispatchMessage(String service, String method, String params, String callback);

	void postMessage(String event, String data);
}
