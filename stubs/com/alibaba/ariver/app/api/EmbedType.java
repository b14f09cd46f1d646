package com.alibaba.ariver.app.api;

/**
 * Stand-in for the mini-app runtime's way a page is embedded in another: not embedded, or filling
 * the embedding element.
 */
public enum EmbedType {
    NO, FULL
}
