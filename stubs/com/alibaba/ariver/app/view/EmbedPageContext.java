package com.alibaba.ariver.app.view;

import com.alibaba.ariver.app.api.PageContext;

/**
 * Stand-in for the mini-app runtime's context of a page shown embedded in another view (rather
 * than in its own screen).
 */
public interface EmbedPageContext extends PageContext {
}
