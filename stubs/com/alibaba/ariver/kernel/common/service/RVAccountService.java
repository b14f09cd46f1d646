package com.alibaba.ariver.kernel.common.service;

import com.alibaba.ariver.app.api.App;

/**
 * Stand-in for the mini-app runtime's account service: whether the user of an app is signed in,
 * and the user's id (the host registers it).
 */
public interface RVAccountService {

    boolean isLogin(App app);

    String getUserId(App app);
}
