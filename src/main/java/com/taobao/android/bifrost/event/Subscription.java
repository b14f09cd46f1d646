/*
 * Holds one event subscription: the event id, an optional filter, an active flag, and the
 * subscriber. The subscriber is kept either strongly or through a weak reference, chosen at
 * construction. Callers read it through getSubscriber, which hides which of the two fields is in
 * use.
 */
package com.taobao.android.bifrost.event;

import java.lang.ref.WeakReference;

/**
 * Subscription 订阅者模型
 */
final class Subscription
{
	/** 事件Id */
	private final int eventId;
	/** 事件订阅者 (强引用) */
	private final EventSubscriber subscriber;
	/** 事件订阅者 (弱引用) */
    private final WeakReference<EventSubscriber> weakSubscriber;
	/** 事件过滤器 */
	private final EventFilter filter;
	/** 事件订阅活跃状态 */
	volatile boolean active;

	/**
	 * 订阅事件模型
	 * @param eventId 事件Id
	 * @param subscriber 事件订阅者
	 * @param filter 事件过滤器
	 * @param weakReference 是否以弱引用持有订阅者
	 */
	public Subscription(int eventId, EventSubscriber subscriber, EventFilter filter, boolean weakReference)
	{
		this.eventId = eventId;
		this.filter = filter;
		this.active = true;

        // Exactly one of subscriber and weakSubscriber is set, so getSubscriber checks the strong
        // field first and falls back to the weak one.
        if (weakReference)
        {
            this.subscriber = null;
            weakSubscriber = new WeakReference<EventSubscriber>(subscriber);
        }
        else
        {
            this.subscriber = subscriber;
            weakSubscriber = null;
        }
	}

	/**
	 * 获取事件订阅者
	 * @return
	 */
    public EventSubscriber getSubscriber()
    {
        EventSubscriber curSubscriber = subscriber;
        if (curSubscriber == null)
        {
            if (weakSubscriber != null)
            {
                // Yields null once a weakly held subscriber has been collected, so callers of
                // getSubscriber must handle a null result.
                curSubscriber = weakSubscriber.get();
            }
        }
        return curSubscriber;
    }

	/**
	 * 获取事件过滤器
	 * @return
	 */
	public EventFilter getFilter()
	{
		return filter;
	}

	/**
	 * 比较订阅的事件(eventId)+Subscriber是否相等
	 */
	@Override
	public boolean equals (Object other)
	{
		if (other instanceof Subscription)
		{
			Subscription otherSubscription = (Subscription) other;
			return subscriber == otherSubscription.subscriber && eventId == otherSubscription.eventId;
		}
		return false;
	}

	/**
	 * 获取哈希码, 直接使用事件订阅者的哈希码
	 */
	@Override
	public int hashCode ()
	{
		return subscriber.hashCode();
	}
}
