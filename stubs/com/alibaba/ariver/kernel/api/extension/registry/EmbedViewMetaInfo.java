package com.alibaba.ariver.kernel.api.extension.registry;

import com.alibaba.ariver.engine.api.embedview.IEmbedView;

/**
 * Stand-in for the mini-app runtime's embedded-view entry: the class of a native view that a page
 * may embed, by type name; it makes a new view of that class (null where the class cannot be made).
 */
public class EmbedViewMetaInfo {

    public final String type;
    public final String embedViewClass;

    public EmbedViewMetaInfo(String type, String embedViewClass) {
        this.type = type;
        this.embedViewClass = embedViewClass;
    }

    public IEmbedView newEmbedView() {
        try {
            return (IEmbedView) Class.forName(embedViewClass).getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }
}
