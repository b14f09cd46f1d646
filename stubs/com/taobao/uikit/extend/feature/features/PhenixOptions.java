/** Stand-in for the uikit widget library's PhenixOptions: how a TUrlImageView loads its image (bitmap processors, scaling). */
package com.taobao.uikit.extend.feature.features;

import com.taobao.phenix.bitmap.BitmapProcessor;

public class PhenixOptions {
    public BitmapProcessor[] bitmapProcessors;
    public boolean scaleFromLarge;

    public PhenixOptions bitmapProcessors(BitmapProcessor... processors) {
        this.bitmapProcessors = processors;
        return this;
    }

    public boolean onlyCache;

    public PhenixOptions onlyCache(boolean value) {
        this.onlyCache = value;
        return this;
    }

    public PhenixOptions scaleFromLarge(boolean value) {
        this.scaleFromLarge = value;
        return this;
    }
}
