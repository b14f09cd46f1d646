/** Stand-in for the trade event bus's Event: the marker type of everything posted on the bus. */
package com.taobao.android.trade.event;

public interface Event {
}
