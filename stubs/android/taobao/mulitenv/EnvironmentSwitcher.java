package android.taobao.mulitenv;

/**
 * Stand-in for the multi-environment switcher library's EnvironmentSwitcher: holds which server
 * environment (online, pre, daily) the process uses and the network degrade strategies.
 * Online until a caller switches; the choice is kept for the process only.
 */
public class EnvironmentSwitcher {

    public enum EnvType {
        OnLINE(0), PRE(1), DAILY(2), DAILY2(3);

        private final int value;

        EnvType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum SpdySSLStrategy {
        DISABLE_DEGRADE, ENABLE_DEGRADE
    }

    public enum HttpsValidationStrategy {
        DISABLE_DEGRADE, ENABLE_DEGRADE
    }

    private static volatile EnvType current = EnvType.OnLINE;
    private static volatile SpdySSLStrategy spdySSLStrategy = SpdySSLStrategy.DISABLE_DEGRADE;
    private static volatile HttpsValidationStrategy httpsValidationStrategy = HttpsValidationStrategy.DISABLE_DEGRADE;

    /** The current environment's value (0 online, 1 pre, 2 daily, 3 second daily). */
    public static int a() {
        return current.getValue();
    }

    public static int getCurrentEnvIndex() {
        return a();
    }

    /** Switches the environment. */
    public static void e(EnvType envType) {
        if (envType != null) {
            current = envType;
        }
    }

    public static HttpsValidationStrategy b() {
        return httpsValidationStrategy;
    }

    public static SpdySSLStrategy d() {
        return spdySSLStrategy;
    }

    /** The project id of a daily environment; none here. */
    public static String c() {
        return "";
    }

    public static String getProjectId() {
        return c();
    }
}
