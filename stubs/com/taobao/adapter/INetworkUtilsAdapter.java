/**
 * Stand-in for the media SDK's INetworkUtilsAdapter: what the host tells the player about the
 * network (its kind, "WIFI" or "2G".."5G", and whether it is connected).
 */
package com.taobao.adapter;

public interface INetworkUtilsAdapter {
    String getNetworkStutas();

    boolean isConnected();
}
