/*
 * Time service that reports the device wall clock in milliseconds since the epoch, so values shift
 * if the system clock is changed.
 */
package com.taobao.alimama.services.impl;

import com.taobao.alimama.services.IBaseService;
import com.taobao.alimama.services.ITimeService;

public class DefaultTimeService implements ITimeService {
    @Override
    public String getServiceName() {
        return IBaseService.Names.SERVICE_TIME.name();
    }

    @Override
    public long getTimestamp() {
        return System.currentTimeMillis();
    }
}
