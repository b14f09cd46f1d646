/** Stand-in for the FlutterBoost container's FlutterBoostSetupOptions: engine arguments for the start. */
package com.idlefish.flutterboost;

/**
 * Carries only shell arguments; FlutterBoost's setup options also set the initial route and the
 * Dart entrypoint.
 */
public class FlutterBoostSetupOptions {
    private final String[] shellArgs;

    private FlutterBoostSetupOptions(String[] shellArgs) {
        this.shellArgs = shellArgs;
    }

    public static FlutterBoostSetupOptions createDefault() {
        return new Builder().e();
    }

    public String[] shellArgs() {
        return shellArgs;
    }

    public static class Builder {
        private String[] shellArgs = new String[0];

        /** shellArgs */
        public Builder f(String[] args) {
            this.shellArgs = args == null ? new String[0] : args;
            return this;
        }

        /** build */
        public FlutterBoostSetupOptions e() {
            return new FlutterBoostSetupOptions(shellArgs);
        }
    }
}
