/*
 * An image view that turns square when its width is exact but its height is not, and otherwise
 * measures as usual.
 */
package com.talvario.android.contribution.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class TMNormalSqImageView extends TUrlImageView {
    public TMNormalSqImageView(Context context) {
        super(context);
    }
    
    public TMNormalSqImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
    
    public TMNormalSqImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        
        // Applies only when the width is fixed and the height is open. When both are exact, or the
        // width is not exact, the parent's measuring is used.
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            
            final int finalWidth = MeasureSpec.getSize(widthMeasureSpec);
            // The height follows the width, capped by an AT_MOST limit. For example, width 300
            // with at most 200 gives 300 by 200, while an unspecified height gives 300 by 300.
            final int finalHeight = heightMode == MeasureSpec.AT_MOST ? Math.min(finalWidth, MeasureSpec.getSize(heightMeasureSpec)) : finalWidth;
            setMeasuredDimension(finalWidth, finalHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
