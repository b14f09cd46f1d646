/*
 * Declares two calls that act on a passed-in IMapsInitializer: setting its cache flag, and
 * initializing it with a logger.
 */
package com.alibaba.ariver.commonability.map.api.sdk.alipay;

import com.alibaba.ariver.commonability.map.sdk.api.IMapsInitializer;

public interface ILimitedMapsInitializerInvoker {

    void setUseCache(IMapsInitializer iMapsInitializer,boolean useCache);

    void initialize(IMapsInitializer iMapsInitializer, IMapsInitializer.IExceptionLogger iExceptionLogger);
}
