package com.taobao.taopai.business.template.mlt;

/** Stand-in for the video editor's MLT template model: the visitor of its producer elements. */
public interface MLTProducerVisitor {
    void visit(MLTTrackElement producer);

    void visit(MLTBasicProducerElement producer);

    void visit(MLTTractorElement producer);

    void visit(MLTPlaylistElement producer);

    void visit(MLTBlankElement producer);

    void visit(MLTPlaylistEntryElement producer);
}
