/** Stand-in for the DinamicX container's DXContainerRenderResult: the outcome of rendering one item. */
package com.taobao.android.dxcontainer.render;

public class DXContainerRenderResult {
}
