package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Stack;

/**
 * Stand-in for the mini-app runtime's app manager: the running apps, the one on top last.
 */
public interface AppManager extends Proxiable {

    Stack<App> getAppStack();
}
