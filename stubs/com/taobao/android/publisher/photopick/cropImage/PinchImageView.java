/**
 * Stand-in for the publisher SDK's crop PinchImageView: the gallery's pinch-and-drag image view
 * (com.talvario.android.gallery.widget.PinchImageView), plus the fit mode it is given.
 */
package com.taobao.android.publisher.photopick.cropImage;

import android.content.Context;
import android.util.AttributeSet;

public class PinchImageView extends com.talvario.android.gallery.widget.PinchImageView {
    private int fitMode;

    public PinchImageView(Context context) {
        super(context);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFitMode(int fitMode) {
        this.fitMode = fitMode;
    }
}
