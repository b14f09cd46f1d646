/**
 * Stand-in for the publisher SDK's TMImlabSquareImageView: a picture view loading from a link
 * (the uikit TUrlImageView), as high as it is wide.
 */
package com.taobao.android.publisher.photopick.view;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class TMImlabSquareImageView extends TUrlImageView {
    public TMImlabSquareImageView(Context context) {
        super(context);
    }

    public TMImlabSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
