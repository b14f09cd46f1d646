package com.alibaba.triver.kit.alibaba.proxy;

import com.alibaba.triver.kit.api.proxy.IUserInfoExtension;

/**
 * Stand-in for the kit's extension of the signed-in user's info; no building code asks it for
 * anything, so it only lives and ends with its app.
 */
public class UserInfoExtensionImpl implements IUserInfoExtension {

    @Override
    public void onInitialized() {
    }

    @Override
    public void onFinalized() {
    }
}
