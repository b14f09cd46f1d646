/**
 * Stand-in for the pissarro image SDK's filter entry.
 */
package com.taobao.android.pissarro.album.entities;

import android.graphics.Bitmap;

import com.taobao.android.pissarro.util.GPUImageFilterTools;

import java.util.ArrayList;
import java.util.List;

/** A filter the edit bar offers: its name, type and the preview of the picture under it. */
public class FilterEffect {

    private final String name;
    private final GPUImageFilterTools.FilterType filterType;
    private Bitmap bitmap;

    public FilterEffect(String name, GPUImageFilterTools.FilterType filterType) {
        this.name = name;
        this.filterType = filterType;
    }

    /** The offered filters, the original first. */
    public static List<FilterEffect> getDefaultEffects() {
        List<FilterEffect> effects = new ArrayList<>();
        effects.add(new FilterEffect("Original", GPUImageFilterTools.FilterType.NORMAL));
        effects.add(new FilterEffect("Mono", GPUImageFilterTools.FilterType.GRAYSCALE));
        effects.add(new FilterEffect("Sepia", GPUImageFilterTools.FilterType.SEPIA));
        effects.add(new FilterEffect("Warm", GPUImageFilterTools.FilterType.WARM));
        effects.add(new FilterEffect("Cool", GPUImageFilterTools.FilterType.COOL));
        return effects;
    }

    public String getName() {
        return name;
    }

    public GPUImageFilterTools.FilterType getFilterType() {
        return filterType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
