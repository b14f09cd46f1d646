package com.allemex.businessimpl.guide;

import android.graphics.Rect;

/**
 * A guide step known in advance: hands its rect, title and position to the callback at once.
 */
public class ConstantsGuideStepProvider implements IGuideStepProvider {
    private final Rect rect;
    private final CharSequence title;
    private final int position;

    public ConstantsGuideStepProvider(Rect rect, CharSequence title, int position) {
        this.rect = rect;
        this.title = title;
        this.position = position;
    }

    @Override
    public void getGuideStep(GuideStepCallback callback) {
        callback.onGuideStep(rect, title, position);
    }
}
