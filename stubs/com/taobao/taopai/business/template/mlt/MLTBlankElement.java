package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: a gap of length frames in a playlist. */
public class MLTBlankElement extends MLTProducer {
    public float length;

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }
}
