/** Stand-in for the DinamicX container's MarginLayoutHelper: a range with margins and paddings. */
package com.taobao.android.dxcontainer.vlayout.layout;

import com.taobao.android.dxcontainer.vlayout.LayoutHelper;

public class MarginLayoutHelper extends LayoutHelper {
    protected int marginTop;
    protected int paddingTop;

    /** Top margin. */
    public int x() {
        return marginTop;
    }

    /** Top padding. */
    public int z() {
        return paddingTop;
    }
}
