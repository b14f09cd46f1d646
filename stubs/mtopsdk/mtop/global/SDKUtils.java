/** Stand-in for the MTOP gateway SDK's SDKUtils: the server-time correction; with no server, the offset is zero. */
package mtopsdk.mtop.global;

public class SDKUtils {

    private static volatile long timeOffsetSeconds;

    /** Seconds between the gateway's clock and this device's. */
    public static long getTimeOffset() {
        return timeOffsetSeconds;
    }

    public static void setTimeOffset(long seconds) {
        timeOffsetSeconds = seconds;
    }

    /** The corrected current time, in milliseconds. */
    public static long b() {
        return System.currentTimeMillis() + timeOffsetSeconds * 1000L;
    }
}
