/**
 * Stand-in for the on-device data collector (walle) library's WADataCollectorData: the options of
 * one collection.
 */
package com.taobao.walle.datacollector.core;

public class WADataCollectorData {
}
