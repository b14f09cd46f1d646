package com.taobao.taopai.media.ff.lavfi;

/** Stand-in for the FFmpeg engine's audio mix filter (amix): mixes its inputs, ending with the longest, shortest or first of them. */
public class AudioMix extends NodeCreateInfo {
    public static final String DURATION_LONGEST = "longest";
    public static final String DURATION_SHORTEST = "shortest";
    public static final String DURATION_FIRST = "first";

    public String duration;

    public AudioMix() {
        super("amix");
    }

    @Override
    public Object[] getArguments() {
        if (duration == null) {
            return new Object[]{"inputs", inList.size()};
        }
        return new Object[]{"inputs", inList.size(), "duration", duration};
    }
}
