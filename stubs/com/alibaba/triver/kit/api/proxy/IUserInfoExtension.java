package com.alibaba.triver.kit.api.proxy;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app container's extension point of the signed-in user's info. No
 * building code asks it for anything, so it has no calls of its own.
 */
public interface IUserInfoExtension extends Extension {
}
