/*
 * Service contract, resolved through BeanFactory, that returns the current server time as a long.
 */
package com.taobao.homeai.beans;

import com.taobao.homeai.beanfactory.anotation.BeanImpl;

@BeanImpl("com.taobao.homeai.foundation.servertime.ServerTimeManager")
public interface IServerTimeManager {
    public long getServerTime();
}
