package com.alibaba.ariver.tools.core;

import android.os.Bundle;

/**
 * Stand-in for the mini-app debugging tools' config: whether the tools may run for a start bundle.
 */
public interface RVToolsConfig {

    boolean isEnable(Bundle bundle);
}
