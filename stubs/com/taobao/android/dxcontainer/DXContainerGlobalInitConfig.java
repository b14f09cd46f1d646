/** Stand-in for the DinamicX container's DXContainerGlobalInitConfig: process-wide settings given once at start. */
package com.taobao.android.dxcontainer;

public class DXContainerGlobalInitConfig {
    public IDXContainerAppMonitor appMonitor;
    public IDXContainerRecyclerViewInterface recyclerViewFactory;
    public IDXContainerItemViewStateChangeListener itemViewStateListener;
    boolean debug;

    public static class Builder {
        private boolean debug;

        /** Debug mode on or off. */
        public Builder e(boolean debug) {
            this.debug = debug;
            return this;
        }

        /** Builds the config. */
        public DXContainerGlobalInitConfig c() {
            DXContainerGlobalInitConfig config = new DXContainerGlobalInitConfig();
            config.debug = debug;
            return config;
        }
    }
}
