/** Stand-in for the DinamicX container's virtual-layout LayoutHelper: lays out one range of adapter positions. */
package com.taobao.android.dxcontainer.vlayout;

import android.util.Range;

public class LayoutHelper {
    private Range<Integer> range = new Range<>(-1, -1);

    public Range<Integer> getRange() {
        return range;
    }

    public void setRange(int start, int end) {
        range = new Range<>(start, end);
    }
}
