/**
 * Stand-in for the community image viewer's LabelContainer: the layer over a picture that holds
 * its labels (a plain frame here).
 */
package com.taobao.android.community.imageviewer.view;

import android.content.Context;
import android.widget.FrameLayout;

public class LabelContainer extends FrameLayout {
    public LabelContainer(Context context) {
        super(context);
    }
}
