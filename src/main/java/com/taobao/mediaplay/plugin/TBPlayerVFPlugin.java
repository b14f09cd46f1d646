/*
 * Video-frame plugin API: processFrame takes a VideoFrame and answers with a ProcessFrameResult
 * carrying a result code and processed flag.
 */
package com.taobao.mediaplay.plugin;

public class TBPlayerVFPlugin {

    public static final int VERSION = 1;

    public class ProcessFrameResult {
        public int resultCode;
        public boolean processed;
    }

    public TBPlayerVFPlugin() {}

    public ProcessFrameResult processFrame(VideoFrame videoFrame) {
        return null;
    }


    public void release() {

    }
}
