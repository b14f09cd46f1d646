package com.alibaba.ariver.kernel.common.service;

import com.alibaba.ariver.kernel.api.extension.ExtensionManager;

/**
 * Stand-in for the mini-app runtime's extension service: gives the extension manager.
 */
public interface RVExtensionService {

    ExtensionManager getExtensionManager();
}
