/*
 * Describes one user-replaceable video slot of a template: its chosen file, tag, size, duration,
 * and the animation templates paired with their parameter sets.
 */
package com.taobao.taopai.business.template;

import com.taobao.taopai.business.project.AnimationParameterSet;

public interface ParameterizedVideo {
    int MODEL_FRAME_RATE = 25;

    String getPath();

    @Deprecated
    String getTitle();

    String getDescription();
    String getTag();

    String getSamplePath();

    AnimationParameterSet[] getAnimationParameterSetList();

    AnimationTemplateModel[] getAnimationList();

    float getDuration();
    int getWidth();
    int getHeight();
}
