package com.valrinor.talvario.helpers.platform;

import android.annotation.TargetApi;

/**
 * API 27 and later: activities may fix their orientation again.
 */
@TargetApi(27)
public class OreoMR1 extends Oreo {

    @Override
    public boolean canChangeActivityOrientation() {
        return true;
    }
}
