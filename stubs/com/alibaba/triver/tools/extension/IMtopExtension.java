package com.alibaba.triver.tools.extension;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app tools' gateway extension point: answers the name of the gateway
 * environment of the mini-app process.
 */
public interface IMtopExtension extends Extension {

    String getEnviroment();
}
