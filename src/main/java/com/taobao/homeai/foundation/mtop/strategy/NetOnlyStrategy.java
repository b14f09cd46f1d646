/*
 * Sends the request over the network only, with this strategy as the MTOP listener so the outcome
 * flows through BaseStrategy's success and error handling; no cache is read or written.
 */
package com.taobao.homeai.foundation.mtop.strategy;

import com.taobao.homeai.foundation.mtop.Callback;
import com.taobao.homeai.foundation.mtop.mtopfit.ICacheRemoteBaseListener;
import com.taobao.homeai.foundation.mtop.mtopfit.MtopRequester;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 策略：只取网络结果
 */
public class NetOnlyStrategy extends BaseStrategy {

	MtopRequester mtopRequester;

	@Override
	protected void onExecute(IMTOPDataObject request, Callback callback, Class<?> dataClass) {
		// Kept in a field so interrupt can cancel the request.
		mtopRequester = MtopRequester.build(request, this);
		mtopRequester.execute();
	}

    @Override
    protected void onExecute(IMTOPDataObject request, ICacheRemoteBaseListener callback,
                             Class<?> dataClass) {
        mtopRequester = MtopRequester.build(request, this);
        mtopRequester.execute();
    }

	@Override
	public boolean interrupt() {
		// Cancels the request first, then lets super mark the strategy cancelled if no result has
		// arrived.
		if(mtopRequester != null){
			mtopRequester.cancelRequest();
		}
		return super.interrupt();
	}
}
