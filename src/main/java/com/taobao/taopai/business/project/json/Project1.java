/*
 * Serializable project description: frame size, duration, video and audio segment lists, publish
 * options, text group and effect track, with a fixed format version.
 */
package com.taobao.taopai.business.project.json;

import android.support.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public final class Project1 implements Serializable {

    public static final int VERSION = 1;

    /**
     * The ordinal makes fastjson write the constant version first when the project is serialized.
     */
    @JSONField(ordinal = 1)
    public int getVersion() {
        return VERSION;
    }

    public String desc;

    public int width;

    public int height;

    public long duration;

    @Nullable
    public Segment1[] videoList;

    public boolean originalAudio;

    @Nullable
    public Segment1[] audioList;

    @Nullable
    public PublishOptions1 publishOptions;

    @Nullable
    public TextLineGroup0 textGroup0;

    @Nullable
    public EffectNode1[] effectTrack;
}
