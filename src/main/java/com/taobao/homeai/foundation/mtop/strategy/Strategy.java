/*
 * Contract for request strategies: execute starts a request reporting to the listener, and
 * interrupt tries to cancel it, returning whether it did.
 */
package com.taobao.homeai.foundation.mtop.strategy;

import com.taobao.homeai.foundation.mtop.mtopfit.ICacheRemoteBaseListener;

import mtopsdk.mtop.domain.IMTOPDataObject;

public interface Strategy {

    void execute(IMTOPDataObject request, ICacheRemoteBaseListener callback, Class<?> dataClass);

    boolean interrupt();
}
