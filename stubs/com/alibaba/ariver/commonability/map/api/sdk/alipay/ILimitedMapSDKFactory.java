package com.alibaba.ariver.commonability.map.api.sdk.alipay;

import com.alibaba.ariver.kernel.common.Proxiable;

/**
 * Stand-in for the mini-app map component's limited-map factory: hands out the invokers for the
 * ui settings (margins) and the map initializer (logger, cache) of the limited map.
 */
public interface ILimitedMapSDKFactory extends Proxiable {

    ILimitedUiSettingsInvoker getUiSettingsInvoker();

    ILimitedMapsInitializerInvoker getMapsInitializerInvoker();
}
