/** Stand-in for the DinamicX container's DXContainerStickyListener: told when a sticky header sticks or leaves. */
package com.taobao.android.dxcontainer;

public interface DXContainerStickyListener {
    /** The sticky header of the group at groupPosition has stuck to the top. */
    void a(int groupPosition, android.view.View targetView);

    /** The sticky header of the group at groupPosition has left the top. */
    void b(int groupPosition, android.view.View targetView);
}
