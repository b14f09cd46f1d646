/**
 * Stand-in for the ad SDK's NetRequestRetryPolicy: how often a failed network request is sent
 * again (DEFAULT_NO_RETRY: never).
 */
package com.taobao.alimama.net.core.state;

public class NetRequestRetryPolicy {
    public static final NetRequestRetryPolicy DEFAULT_NO_RETRY = new NetRequestRetryPolicy(0);

    public final int maxRetryTimes;

    public NetRequestRetryPolicy(int maxRetryTimes) {
        this.maxRetryTimes = maxRetryTimes;
    }
}
