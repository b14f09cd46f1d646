/** Stand-in for the DinamicX container's StaggeredGridLayoutHelper: a waterfall range; keeps the offset that a range change starts from. */
package com.taobao.android.dxcontainer.vlayout.layout;

import com.taobao.android.dxcontainer.vlayout.LayoutHelper;

public class StaggeredGridLayoutHelper extends LayoutHelper {
    private int staggerOffset;

    public void setStaggerOffset(int offset) {
        this.staggerOffset = offset;
    }
}
