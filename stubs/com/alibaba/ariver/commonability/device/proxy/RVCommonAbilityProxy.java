package com.alibaba.ariver.commonability.device.proxy;

/**
 * Stand-in for the mini-app common abilities' host proxy of device facts: the host app's alias,
 * the device's performance tier, the local language and the font size the user set. A host
 * registers it; none is registered unless one does.
 */
public interface RVCommonAbilityProxy {

    String getAppAlias();

    String getDevicePerformance();

    String getLocalLanguage();

    float getFontSizeSetting();
}
