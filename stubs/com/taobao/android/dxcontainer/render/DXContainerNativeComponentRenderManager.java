/** Stand-in for the DinamicX container's DXContainerNativeComponentRenderManager: the renders of native components (none are registered here). */
package com.taobao.android.dxcontainer.render;

public class DXContainerNativeComponentRenderManager {
}
