/*
 * Contract for a styleable follow toggle that hands out its view for layout.
 */
package com.alibaba.triver.kit.pub.widget.brand;

import android.view.View;

public interface IBtnAttention {
    void setAttention(boolean show);

    void setStyle(String style);

    View getView();
}
