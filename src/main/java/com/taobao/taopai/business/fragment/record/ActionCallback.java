/*
 * Delivers lifecycle events from record screens through one callback method.
 */
package com.taobao.taopai.business.fragment.record;

public interface ActionCallback {

	/**
	 * 生命周期回调
	 */
	void onLifeCycle(TPLifeCycle tpliveLifeCycle);

}
