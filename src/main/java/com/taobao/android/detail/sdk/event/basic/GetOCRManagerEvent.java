package com.taobao.android.detail.sdk.event.basic;

import com.taobao.android.trade.event.Event;

/**
 * ocr获取相关的信息
 */

public class GetOCRManagerEvent implements Event {
}
