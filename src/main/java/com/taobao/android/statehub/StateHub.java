/*
 * Keeps an in-memory store of values grouped by namespace and key, and notifies listeners when a
 * value is written. Writes go through setValue/setValueAndNotify or updateValue. Each stores the
 * value, hands it to UploadHub for batched upload, then notifies two kinds of listeners. The first
 * are State entries, indexed by key, filtered by namespace and held strongly. The second are
 * per-namespace listeners, held through weak references, that receive every key written to their
 * namespace. The lazily created single instance registers an activity lifecycle callback and maps
 * the "RetainStateHubNameSpace" namespace to retainedStates, so setRetainedValue and setValue on
 * that namespace write the same map.
 */
package com.taobao.android.statehub;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.taobao.android.statehub.data.State;
import com.taobao.android.statehub.lifecycle.AppLifecycle;
import com.taobao.android.statehub.listener.IRequest;
import com.taobao.android.statehub.listener.StateListener;
import com.taobao.android.statehub.statehub.UploadHub;
import com.taobao.android.statehub.utils.Globals;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StateHub {
	/**
	 * Lazily created single instance; getInstance reads it outside the lock first so later calls
	 * skip synchronization.
	 */
	private static StateHub instance = null;
	/**
	 * Namespace to (key to value); getValue reads here, and the write methods create the inner map
	 * on the first write to a namespace.
	 */
	private HashMap<String,HashMap<String,Object>> valueMaps = new HashMap<>();
	/**
	 * Indexed by key, not namespace: each State carries its namespace, so notify and remove scan
	 * the key's list and filter. Example: addStateListener("a","k",L) then setValue("b","k",v)
	 * finds the list for "k" but skips L because "a" differs from "b".
	 */
	private HashMap<String,List<State>> statesByKey = new HashMap<>();
	HashMap<String,Object> retainedStates = new HashMap<>();
	private StateHub() {
		super();
		// Globals.getApplication() must already return the application before the first
		// getInstance call, since the constructor calls a method on it.
		Globals.getApplication().registerActivityLifecycleCallbacks(new AppLifecycle());
		valueMaps.put("RetainStateHubNameSpace",retainedStates);
	}
	public static StateHub getInstance() {
		if (instance == null) {
			synchronized(StateHub.class) {
				if (instance == null) {
					instance = new StateHub();
				}
			}
		}
		return instance;
	}
	/**
	 * Used by addStateListener to skip duplicates; the listener argument must be non-null because
	 * equals is called on it.
	 */
	private boolean hasListener(String nameSpace, List<com.taobao.android.statehub.data.State> states, StateListener listener) {
		for (int i = 0; i < states.size(); i++) {
			if (TextUtils.equals(states.get(i).getNameSpace(), nameSpace)) {
				// every state of this namespace is compared
				if (states.get(i).getListener() != null && listener.equals(states.get(i).getListener())) {
					return true;
				}
			}
		}
		return false;
	}
	@Nullable
	public Object getValue(String nameSpace,String key) {
		HashMap<String,Object> map = valueMaps.get(nameSpace);
		if (map == null) {
			return null;
		}
		return map.get(key);
	}
	/**
	 * Delegates to UploadHub, which throws IllegalArgumentException if the type is already
	 * registered.
	 */
	public void registerRequest(String type,IRequest request,boolean synchronize) {
		UploadHub.getInstance().registerRequest(type, request, synchronize);
	}
	/**
	 * Null listeners are ignored, and an equal listener already registered for the same namespace
	 * and key is not added again, so each pair holds a listener at most once.
	 */
	public void addStateListener(String nameSpace,String key,StateListener listener) {
		if (listener != null) {
			List<State> states = statesByKey.get(key);
			if (states == null) {
				states = new ArrayList<State>();
				statesByKey.put(key, states);
			}
			if (hasListener(nameSpace,states, listener)) {
				return;
			}
			states.add(new State(nameSpace,listener));

		}
	}

	/**
	 * Passing 1 makes UploadHub schedule its debounced upload for this namespace.
	 */
	public void setValue(String nameSpace,String key,Object value) {
		this.setValueAndNotify(nameSpace,key, value, 1);
	}
	@Deprecated
	public void setValueAndNotify(String nameSpace,String key,Object value,int immutable) {
		HashMap<String,Object> map = valueMaps.get(nameSpace);
		if (map == null) {
			map = new HashMap<>();
			valueMaps.put(nameSpace,map);
		}
		map.put(key, value);
		UploadHub.getInstance().putValue(nameSpace,key,value,immutable);
		List<State> states = statesByKey.get(key);
		if (states == null) {
			return;
		}
		for (int i = 0; i < states.size(); i++) {
			if (states.get(i).getListener() != null && TextUtils.equals(states.get(i).getNameSpace(),nameSpace)) {
				states.get(i).getListener().onStateUpdate(key, value);
			}
		}
		List<WeakReference<StateListener>> listeners = nameSpaceListeners.get(nameSpace);
		if (listeners != null) {
			for (int i = 0; i < listeners.size(); i++) {
				WeakReference<StateListener> stateListenerWeakReference = listeners.get(i);
				if (stateListenerWeakReference == null || stateListenerWeakReference.get() == null) {
					continue;
				}
				stateListenerWeakReference.get().onStateUpdate(key, value);
			}
		}
	}
	/**
	 * Weak references let a listener's owner be collected while still registered; duplicates are
	 * not checked, so adding the same listener twice notifies it twice.
	 */
	private HashMap<String,List<WeakReference<StateListener>>> nameSpaceListeners = new HashMap<>();
	public void addNameSpaceListener(String nameSpace,StateListener listener) {
		if (listener != null) {
			List<WeakReference<StateListener>> listeners = nameSpaceListeners.get(nameSpace);
			if (listeners == null) {
				listeners = new ArrayList<>();
				nameSpaceListeners.put(nameSpace,listeners);
			}
			listeners.add(new WeakReference<StateListener>(listener));
		}
	}
	public void removeNameSpaceListener(String nameSpace,StateListener listener) {
		try {
			List<WeakReference<StateListener>> listeners = nameSpaceListeners.get(nameSpace);
			if (listeners == null || listener == null) {
				return;
			}
			// the list holds weak references, so compare the referenced listeners
			for (int i = listeners.size() - 1; i >= 0; i--) {
				WeakReference<StateListener> reference = listeners.get(i);
				if (reference != null && listener.equals(reference.get())) {
					// Walking from the end keeps the indices of unvisited entries valid after
					// remove(i), so every copy of the listener is removed.
					listeners.remove(i);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Removes only the first State of this namespace under the key, whatever its listener; further
	 * registrations for the same pair stay.
	 */
	public void removeState(String nameSpace,String key) {
		List<State> states = statesByKey.get(key);
		if (states == null) {
			return;
		}
		try {
			for(int i = 0; i < states.size(); i++) {
				if (TextUtils.equals(states.get(i).getNameSpace(),nameSpace)) {
					states.remove(i);
					return;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Stops at the first State matching both namespace and an equal listener; addStateListener's
	 * duplicate check means there is at most one.
	 */
	public void removeStateListener(String nameSpace,String key,StateListener listener) {
		List<State> states = statesByKey.get(key);
		if (states == null) {
			return;
		}
		try {
			for(int i = 0; i < states.size(); i++) {
				if (TextUtils.equals(states.get(i).getNameSpace(),nameSpace)) {
					if (states.get(i).getListener() != null && states.get(i).getListener().equals(listener)) {
						states.remove(i);
						return;
					}
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 设置不会跟随页面销毁的值
	 * 可以通过 setValue("RetainStateHubNameSpace",key,value)替代
	 */
	@Deprecated
	public void setRetainedValue(String key,Object value) {
		// Only the local map changes: UploadHub is not called, every State listener for the key is
		// notified regardless of namespace, and namespace listeners are not notified.
		retainedStates.put(key,value);
		List<State> states = statesByKey.get(key);
		if (states == null) {
			return;
		}
		try {
			for(int i = 0; i < states.size(); i++) {
				if (states.get(i).getListener() != null) {
					states.get(i).getListener().onStateUpdate(key,value);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hands the value to UploadHub before storing it locally, skips States whose namespace is null
	 * (setValueAndNotify's TextUtils.equals would match a null namespace argument to them), and
	 * catches listener exceptions, so a failing listener ends the loop without reaching the
	 * caller.
	 */
	public void updateValue(String nameSpace,String key, Object value) {
		UploadHub.getInstance().putValue(nameSpace, key, value,1);
		HashMap<String,Object> map = valueMaps.get(nameSpace);
		if (map == null) {
			map = new HashMap<>();
			valueMaps.put(nameSpace, map);
		}
		map.put(key, value);
		List<State> states = statesByKey.get(key);
		if (states == null) {
			return;
		}
		try {
			for(int i = 0; i < states.size(); i++) {
				if (states.get(i).getNameSpace() != null && states.get(i).getNameSpace().equals(nameSpace)) {
					if (states.get(i).getListener() == null) {
						continue;
					}
					states.get(i).getListener().onStateUpdate(key,value);
				}
			}
			List<WeakReference<StateListener>> listeners = nameSpaceListeners.get(nameSpace);
			if (listeners != null) {
				for (int i = 0; i < listeners.size(); i++) {
					WeakReference<StateListener> stateListenerWeakReference = listeners.get(i);
					if (stateListenerWeakReference == null || stateListenerWeakReference.get() == null) {
						continue;
					}
					stateListenerWeakReference.get().onStateUpdate(key, value);
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
