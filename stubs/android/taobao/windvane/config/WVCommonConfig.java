/** Stand-in for the WindVane web container's WVCommonConfig: the container's common settings, with the defaults of a build that has no config server. */
package android.taobao.windvane.config;

public class WVCommonConfig {
    public static final Config commonConfig = new Config();

    /** The common settings the browser screens read. */
    public static class Config {
        /** Whether pages use Android's own web view (this build has no other core). */
        public boolean useSystemWebView = true;
    }
}
