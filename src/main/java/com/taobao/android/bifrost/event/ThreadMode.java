package com.taobao.android.bifrost.event;

/**
 * ThreadMode 订阅事件执行线程
 */
public enum ThreadMode
{
	/** 当前线程执行事件 */
	CurrentThread,
	/** 主线程执行事件 */
	MainThread,
	/** 后台线程执行事件 */
	BackgroundThread,
	/** 并行任务执行事件 */
	AsyncThread
}
