package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: the kind of media a producer plays. */
public enum MLTMediaType {
    video, audio, image
}
