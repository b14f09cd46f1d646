/** Stand-in for the DinamicX container's DXContainerPreRenderOption: pre-render settings (none are used here). */
package com.taobao.android.dxcontainer;

public class DXContainerPreRenderOption {
}
