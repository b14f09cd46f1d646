package com.alibaba.ariver.app.api.mtop;

import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * Stand-in for the mini-app runtime's gateway proxy: the registry's key for the implementation
 * that sends a mini app's gateway calls (the program's files only look it up).
 */
public interface IMtopProxy extends Proxiable {

    /** Sends one gateway call for a mini app on the calling thread and gives its answer. */
    SendMtopResponse requestInnerSync(SendMtopParams params);
}
