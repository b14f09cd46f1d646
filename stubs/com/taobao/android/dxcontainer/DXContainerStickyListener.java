/** Stand-in for the DinamicX container's DXContainerStickyListener: told when a sticky header sticks or leaves. */
package com.taobao.android.dxcontainer;

public interface DXContainerStickyListener {
}
