package com.valrinor.talvario.helpers.platform;

import android.annotation.TargetApi;

/**
 * API 26: a translucent activity that asks for a fixed orientation is refused with an exception,
 * so orientation is left alone here.
 */
@TargetApi(26)
public class Oreo extends LollipopMR1 {

    @Override
    public boolean canChangeActivityOrientation() {
        return false;
    }
}
