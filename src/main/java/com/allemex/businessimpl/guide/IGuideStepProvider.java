package com.allemex.businessimpl.guide;

import android.graphics.Rect;

/**
 * Gives one step of a guide: the target's on-screen rect (null skips the step), its title and the
 * gravity (Gravity.START or END) that places the guide character.
 */
public interface IGuideStepProvider {

    void getGuideStep(GuideStepCallback callback);

    interface GuideStepCallback {
        void onGuideStep(Rect rect, CharSequence title, int position);
    }
}
