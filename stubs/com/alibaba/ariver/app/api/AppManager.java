package com.alibaba.ariver.app.api;

import com.alibaba.ariver.kernel.common.Proxiable;

import java.util.Stack;

/**
 * Stand-in for the mini-app runtime's app manager: the running apps, the one on top last, and the
 * running app of a start token (the app on top: the runtime stand-in starts one app at a time and
 * keeps no tokens; none when nothing runs).
 */
public interface AppManager extends Proxiable {

    Stack<App> getAppStack();

    default App findAppByToken(long startToken) {
        Stack<App> stack = getAppStack();
        return stack == null || stack.isEmpty() ? null : stack.peek();
    }
}
