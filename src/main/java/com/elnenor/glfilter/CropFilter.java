/*
 * A default filter that also carries a crop margin of 0.035, set during field initialisation.
 */
package com.elnenor.glfilter;

import android.content.Context;

import com.elnenor.glfilter.base.DefaultFilter;

public class CropFilter extends DefaultFilter {
    private float cropMargin = 0.035f;

    public CropFilter(Context context) {
        super(context);
    }
}
