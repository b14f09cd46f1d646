/** Stand-in for the DinamicX container's DXContainerGlobalCenter: the process-wide settings of the container. */
package com.taobao.android.dxcontainer;

public class DXContainerGlobalCenter {
    public static IDXContainerRecyclerViewInterface recyclerViewFactory;
    public static IDXContainerItemViewStateChangeListener itemViewStateListener;
    static boolean debugMode;

    public static boolean isDebugMode() {
        return debugMode;
    }
}
