/** Stand-in for the DinamicX container's DXContainerRecyclerViewOption: what a list is made for (tab index, -1 for the main list). */
package com.taobao.android.dxcontainer;

public class DXContainerRecyclerViewOption {
    public int tabIndex = -1;
}
