package com.alibaba.ariver.kernel.api.extension;

/**
 * Stand-in for the mini-app runtime's extension: anything the runtime loads from a manifest is
 * told when it is set up and when it is let go.
 */
public interface Extension {

    void onInitialized();

    void onFinalized();
}
