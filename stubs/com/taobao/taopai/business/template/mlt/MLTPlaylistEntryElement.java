package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: a playlist entry that plays another producer. */
public class MLTPlaylistEntryElement extends MLTProducer {
    public MLTProducer producer;

    @Override
    public MLTProducer getElementByID(String id) {
        return getElementByID(id, producer);
    }

    @Override
    public void accept(MLTProducerVisitor visitor) {
        visitor.visit(this);
    }
}
