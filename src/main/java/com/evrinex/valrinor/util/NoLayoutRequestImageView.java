/*
 * An ImageView whose requestLayout does nothing, so changing its image or content never starts a
 * layout pass from this view.
 */
package com.evrinex.valrinor.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class NoLayoutRequestImageView extends ImageView
{
    
    public NoLayoutRequestImageView(Context context)
    {
        super(context);
    }
    
    public NoLayoutRequestImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    public NoLayoutRequestImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void requestLayout()
    {
        // do nothing
    }
    
}
