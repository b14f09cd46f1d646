package com.alibaba.ariver.kernel.api.extension.bridge;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.security.Permission;

/**
 * Stand-in for the mini-app runtime's bridge extension: a class whose @ActionFilter methods
 * mini-app pages call by name.
 */
public interface BridgeExtension extends Extension {

    Permission permit();
}
