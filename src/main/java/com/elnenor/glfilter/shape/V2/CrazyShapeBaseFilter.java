package com.elnenor.glfilter.shape.V2;

import android.content.Context;

import com.elnenor.glfilter.base.DefaultFilter;

/** Base of the face-shape filters: the plain program, reshaped by the native face-shape engine. */
public class CrazyShapeBaseFilter extends DefaultFilter {
    public CrazyShapeBaseFilter(Context context) {
        super(context);
    }
}
