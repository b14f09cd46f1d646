/*
 * Registers the built-in subscribers (open URL, list load-more and list refresh) on an event
 * center chosen from either a context or a namespace. A null namespace selects the context's event
 * center. A non-null namespace selects that namespace's center, and the context's center also gets
 * the same built-in subscribers, so these events posted on either center reach them.
 */
package com.taobao.android.bifrost.event;

import android.content.Context;

import com.taobao.android.bifrost.event.subscriber.DataLoadMoreSubscriber;
import com.taobao.android.bifrost.event.subscriber.DataRefreshSubscriber;
import com.taobao.android.bifrost.event.subscriber.OpenUrlSubscriber;

/**
 * SubscribeManager 订阅管理
 */
public class SubscribeManager
{
	public static final String TAG = "SubscribeManager";

	/**
	 * 订阅默认全局事件规则
	 * @param context
	 */
	public static void run (Context context)
	{
		run(context, null);
	}

	/**
	 * 根据命名空间订阅事件
	 * @param context
	 * @param nameSpace
	 */
	public static void run (Context context, String nameSpace)
	{
		// A null namespace means single mode and uses the context-keyed center; any other string,
		// including an empty one, picks a namespace-keyed center.
		final EventCenter eventCenter = isSingleMode(nameSpace) == true ? EventCenterCluster.getInstance(context) : EventCenterCluster.getInstance(nameSpace);
		initNormalEvent(eventCenter, context);
		initInnerEvent(eventCenter, context);

		if (isSingleMode(nameSpace) == false)
		{//有命名空间时, 默认事件中心同样注册内部事件
			final EventCenter defEventCenter = EventCenterCluster.getInstance(context);
			initInnerEvent(defEventCenter, context);
		}
	}

	private static boolean isSingleMode(String nameSpace)
	{
		return nameSpace == null;
	}

	/**
	 * 开启通用事件
	 * @param eventCenter
	 */
	private static void initNormalEvent(EventCenter eventCenter, Context context)
	{

	}

	/**
	 * 初始化系统内部事件
	 * @param eventCenter
	 */
	private static void initInnerEvent(EventCenter eventCenter, Context context)
	{
		eventCenter.register(EventDefs.EVENT_ID_OPENURL, new OpenUrlSubscriber(context));
		eventCenter.register(EventDefs.EVENT_ID_LIST_LOADMORE, new DataLoadMoreSubscriber());
		eventCenter.register(EventDefs.EVENT_ID_LIST_REFRESH, new DataRefreshSubscriber());
	}
}
