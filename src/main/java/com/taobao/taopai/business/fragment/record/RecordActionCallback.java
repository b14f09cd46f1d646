/*
 * Extends the lifecycle callback with record actions, optionally carrying an extra argument
 * object.
 */
package com.taobao.taopai.business.fragment.record;

public interface RecordActionCallback extends ActionCallback {

	/**
	 * 动作回调
	 */
	void onAction(TPRecordAction tpRecordAction);

	/**
	 * 带参数的动作回调
	 */
	void onAction(TPRecordAction tpRecordAction, Object object);

}
