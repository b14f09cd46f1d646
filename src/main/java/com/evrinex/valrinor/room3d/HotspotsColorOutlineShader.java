package com.evrinex.valrinor.room3d;

import android.content.Context;

import com.threed.jpct.GLSLShader;

/**
 * Draws a hotspot's product in one flat colour (uniform iColor), the grey that tells hotspots
 * apart.
 */
public class HotspotsColorOutlineShader extends GLSLShader {

    public HotspotsColorOutlineShader(Context context) {
        super(ColorOutlineShader.VERTEX, ColorOutlineShader.FRAGMENT);
    }
}
