package com.taobao.taopai.media.ff.lavfi;

/** Stand-in for the FFmpeg engine's audio sink filter (abuffersink): where the filtered audio is taken out. */
public class AudioBufferSink extends NodeCreateInfo {
    public AudioBufferSink() {
        super("abuffersink");
    }
}
