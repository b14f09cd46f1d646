package com.taobao.taopai.business.template.fastjson;

import com.taobao.taopai.business.template.mlt.MLTDocumentElement;
import com.taobao.taopai.business.template.mlt.MLTProducer;

/** Stand-in for the video editor's template.json reader: the document's fields as read, resolved into the MLT document. */
public class MLTDocumentUnion {
    public MLTDocumentElement.Config config;
    public int version;
    public MLTProducer[] mlt;
    public Float frameRate;

    public MLTDocumentElement resolve() {
        MLTDocumentElement doc = new MLTDocumentElement();
        doc.config = config;
        doc.version = version;
        if (mlt != null) {
            doc.mlt = mlt;
        }
        if (frameRate != null) {
            doc.frameRate = frameRate;
        }
        return doc;
    }
}
