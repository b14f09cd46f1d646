package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: producers played one after another. */
public class MLTPlaylistElement extends MLTProducer {
    public MLTProducer[] list = MLTProducer.EMPTY_ARRAY;

    @Override
    public MLTProducer getElementByID(String id) {
        return getElementByID(id, list);
    }

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }
}
