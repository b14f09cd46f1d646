/** Stand-in for the A/B test SDK's ServerClock: the time on the experiment server's clock, kept as an offset from this device's clock (0 until a server time is known). */
package com.alibaba.ut.abtest.internal.util;

public class ServerClock {
    private static volatile long offset;

    public static long now() {
        return System.currentTimeMillis() + offset;
    }

    public static void setServerTime(long serverTime) {
        offset = serverTime - System.currentTimeMillis();
    }
}
