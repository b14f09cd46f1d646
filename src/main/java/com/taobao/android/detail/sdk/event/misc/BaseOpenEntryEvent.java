package com.taobao.android.detail.sdk.event.misc;

import com.taobao.android.trade.event.Event;

/**
 * Base of the events that open an entry of the page (purchase limits, guarantees, promotions...).
 */
public class BaseOpenEntryEvent implements Event {
}
