/*
 * Data holder for one patch corner: its x and y position, which of four corners it is, and a
 * Paint.
 */
package com.evrinex.valrinor.util;

import android.graphics.Paint;

public class PatchCorner
{
    public final Paint circlesPaint = new Paint();
    
    public static enum CornerType
    {
        tl,
        tr,
        br,
        bl
    }
    
    public CornerType type;
    
    public float xPos;
    
    public float yPos;
    
    public PatchCorner(float x, float y, CornerType type)
    {
        this.type = type;
        this.xPos = x;
        this.yPos = y;
    }
}
