package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: tracks played together, one over another. */
public class MLTTractorElement extends MLTProducer {
    public MLTProducer[] multitrack = MLTProducer.EMPTY_ARRAY;

    @Override
    public MLTProducer getElementByID(String id) {
        return getElementByID(id, multitrack);
    }

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }
}
