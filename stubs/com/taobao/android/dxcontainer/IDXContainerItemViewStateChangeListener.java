/** Stand-in for the DinamicX container's IDXContainerItemViewStateChangeListener: told when an item view changes state. */
package com.taobao.android.dxcontainer;

public interface IDXContainerItemViewStateChangeListener {
}
