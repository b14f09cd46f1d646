/** Stand-in for the network SDK's NetworkConfigCenter: the client's switches (SSL, SPDY, HTTPS validation); L, M and E are the same switches under their short names. */
package anetwork.channel.config;

public class NetworkConfigCenter {

    private static volatile boolean sslEnabled = true;
    private static volatile boolean spdyEnabled = true;
    private static volatile boolean httpsValidationEnabled = true;

    public static void setSSLEnabled(boolean enabled) {
        sslEnabled = enabled;
    }

    public static boolean isSSLEnabled() {
        return sslEnabled;
    }

    public static void setSpdyEnabled(boolean enabled) {
        spdyEnabled = enabled;
    }

    public static boolean isSpdyEnabled() {
        return spdyEnabled;
    }

    public static void setHttpsValidationEnabled(boolean enabled) {
        httpsValidationEnabled = enabled;
    }

    public static boolean isHttpsValidationEnabled() {
        return httpsValidationEnabled;
    }

    /** setSSLEnabled */
    public static void L(boolean enabled) {
        setSSLEnabled(enabled);
    }

    /** setSpdyEnabled */
    public static void M(boolean enabled) {
        setSpdyEnabled(enabled);
    }

    /** setHttpsValidationEnabled */
    public static void E(boolean enabled) {
        setHttpsValidationEnabled(enabled);
    }
}
