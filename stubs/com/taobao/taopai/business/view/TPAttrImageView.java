package com.taobao.taopai.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the video SDK's TPAttrImageView: an image view. */
public class TPAttrImageView extends ImageView {
    public TPAttrImageView(Context context) {
        super(context);
    }

    public TPAttrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
