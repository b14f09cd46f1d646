/** Stand-in for the video SDK's picture tap listener (image editor): told where, in the picture view, a tap outside the drawing modes landed. */
package com.taobao.taopai.business.image.edit.view.feature;

public interface ClickForLabelCallback {
    void onClick(int x, int y);
}
