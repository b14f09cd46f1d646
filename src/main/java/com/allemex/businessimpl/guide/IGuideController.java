package com.allemex.businessimpl.guide;

/**
 * Steps show in the order they were appended. Append them before calling show.
 */
public interface IGuideController {
    void show();

    /**
     * @param guideStepProvider step by step guide
     */
    void appendGuideStep(IGuideStepProvider guideStepProvider);

    /**
     * @param runnable run on finish after guide finish
     */
    void runOnGuideFinish(Runnable runnable);
}
