package com.alibaba.ariver.app.extensions;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's extension point for a host's own server messages. No
 * building code sends such a message, so the point has no calls of its own.
 */
public interface CustomServerMsgExtension extends Extension {
}
