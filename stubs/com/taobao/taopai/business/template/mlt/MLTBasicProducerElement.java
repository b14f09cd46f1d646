package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: a media producer playing its resource from frame in to frame out. */
public class MLTBasicProducerElement extends MLTProducer {
    public MLTMediaType mediaType;
    public String resource;
    public int in;
    public int out;

    public MLTMediaType getMediaType() {
        return mediaType;
    }

    public String getResource() {
        return resource;
    }

    /** The length in frames. */
    public float getDuration() {
        return out - in;
    }

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }
}
