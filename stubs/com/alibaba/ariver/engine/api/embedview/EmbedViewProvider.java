package com.alibaba.ariver.engine.api.embedview;

/**
 * Stand-in for the mini-app runtime's maker of a page's embedded native views: the embed view of
 * a type, or null when it makes none of that type.
 */
public interface EmbedViewProvider {

    IEmbedView createEmbedView(String type);
}
