/*
 * Pairs a namespace with a listener held only through a weak reference, so getListener returns
 * null once the listener has been garbage collected.
 */
package com.taobao.android.statehub.data;

import com.taobao.android.statehub.listener.StateListener;

import java.lang.ref.WeakReference;

public class State {
	private String nameSpace;
	private WeakReference<StateListener> listenerRef;
	public State(String namespace,StateListener stateListener) {
		this.nameSpace = namespace;
		listenerRef = new WeakReference<>(stateListener);
	}
	public String getNameSpace() {
		return nameSpace;
	}
	public StateListener getListener() {
		return listenerRef.get();
	}
}
