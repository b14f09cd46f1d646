/*
 * A dynamic-proxy handler that forwards every call to a wrapped object, but keeps failures of its
 * schedule and cancel methods away from callers.
 */
package com.taobao.launcher;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class SystemAlarmSchedulerDelegate implements InvocationHandler {

	/** 被代理的原始对象 */
	private final Object real;

	/**
	 * 构造方法
	 * 
	 * @param real
	 *            被代理的原始对象
	 */
	SystemAlarmSchedulerDelegate(Object real) {
		this.real = real;
	}

	/**
	 * 代理方法的入口，将调用转发给原始对象
	 * 
	 * @param proxy
	 *            代理实例
	 * @param method
	 *            被调用的方法
	 * @param args
	 *            调用参数
	 * @return 原始对象的返回值；schedule和cancel方法始终返回null
	 */
	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		Object result = null;
		// 对schedule方法和cancel方法进行拦截，捕获并记录异常，不返回结果。
		if ("schedule".equals(method.getName())
				|| "cancel".equals(method.getName())) {
			try {
				// This catch also gets the InvocationTargetException that wraps anything the
				// target throws, so a failing schedule or cancel does not crash its caller.
				method.invoke(real, args);
			} catch (Throwable e) {
				Log.e("SchedulerDelegate", "invoke error: " + method.getName(),
						e);
			}
		} else {
			// For all other methods, a throw from the target reaches the caller wrapped in
			// InvocationTargetException, not as the original exception.
			result = method.invoke(real, args);
		}
		return result;
	}
}
