/*
 * Marker interface with no methods, used as the type of the handlers that PHAMonitor holds.
 */
package com.taobao.pha.core;

public interface IPHAMonitorHandler {
}
