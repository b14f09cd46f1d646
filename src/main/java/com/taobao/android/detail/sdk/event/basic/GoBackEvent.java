package com.taobao.android.detail.sdk.event.basic;

import com.taobao.android.trade.event.Event;

/**
 * 返回事件
 */

public class GoBackEvent implements Event {
}
