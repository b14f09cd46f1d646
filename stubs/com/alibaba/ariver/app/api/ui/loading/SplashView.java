package com.alibaba.ariver.app.api.ui.loading;

import java.util.Map;

/**
 * Stand-in for the mini-app runtime's splash (loading) view of an app: leaves it, with extra
 * parameters.
 */
public interface SplashView {

    void exit(Map<String, String> params);
}
