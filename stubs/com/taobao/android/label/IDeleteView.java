/**
 * Stand-in for the label library's IDeleteView: the view a label layer shows as its delete region,
 * told when a dragged label enters or leaves it.
 */
package com.taobao.android.label;

import android.view.View;

public interface IDeleteView {
    View getView();

    void onEnterDeleteRegion();

    void onLeaveDeleteRegion();
}
