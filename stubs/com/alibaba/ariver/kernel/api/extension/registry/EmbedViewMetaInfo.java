package com.alibaba.ariver.kernel.api.extension.registry;

/**
 * Stand-in for the mini-app runtime's embedded-view entry: the class of a native view that a page
 * may embed, by type name (no page renderer runs here to embed one).
 */
public class EmbedViewMetaInfo {
}
