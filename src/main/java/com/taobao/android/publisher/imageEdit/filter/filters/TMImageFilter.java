/*
 * Declares the contract for an image filter: subclasses supply a GLSL filter and an
 * initialize/release lifecycle, and apply returns null unless a subclass overrides it.
 */
package com.taobao.android.publisher.imageEdit.filter.filters;

import android.graphics.Bitmap;

import com.taobao.android.publisher.imageEdit.filter.gl.filters.GLSLFilter;

public abstract class TMImageFilter {
    public String name;

    public abstract GLSLFilter glslFilter();
    public abstract void initialize(boolean finetune);
    public abstract void release();

    public Bitmap apply(Bitmap image){
        return null;
    };
}
