/*
 * Callback receiving a key and its new value when StateHub updates it.
 */
package com.taobao.android.statehub.listener;

public interface StateListener {
	String nameSpace = "";
	void onStateUpdate(String key,Object value);
}
