package com.talvario.android.designerbusiness.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.talvario.android.designerbusiness.guide.core.Builder;

/**
 * Entry point of the newbie guides: a Builder for an activity or fragment.
 */
public class NewbieGuide {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    /** Same as with(fragment). */
    public static Builder create(Fragment fragment) {
        return with(fragment);
    }
}
