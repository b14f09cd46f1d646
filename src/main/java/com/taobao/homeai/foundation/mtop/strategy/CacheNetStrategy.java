/*
 * Delivers cached data if present and then, unless cacheOnly is set, also issues the network
 * request, so a caller can receive a cache result followed by a network result. Cache keys come
 * from the CacheGuarder when one is given, otherwise from CacheUtils, for both reading and saving.
 * A cache hit goes through onDataReceived with isCacheData true; network data arriving there is
 * checked by the guarder and saved only when valid, returning false otherwise so BaseStrategy can
 * fail it.
 */
package com.taobao.homeai.foundation.mtop.strategy;

import com.taobao.homeai.foundation.cache.CacheFetcher;
import com.taobao.homeai.foundation.cache.CacheGuarder;
import com.taobao.homeai.foundation.cache.CacheSaver;
import com.taobao.homeai.foundation.cache.CacheUtils;
import com.taobao.homeai.foundation.cache.CacheWithTime;
import com.taobao.homeai.foundation.mtop.Callback;
import com.taobao.homeai.foundation.mtop.mtopfit.ICacheRemoteBaseListener;
import com.taobao.homeai.foundation.mtop.mtopfit.MtopRequester;
import com.taobao.homeai.foundation.utils.LtLogUtils;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 策略： 读取缓存+联网结果
 */
public class CacheNetStrategy extends BaseStrategy implements CacheFetcher.CacheFetcherListener {
	private static final String TAG = "CacheNetStrategy";
	// 是否只是请求cache的数据
	protected boolean cacheOnly = false;
	// 缓存守护者
	protected CacheGuarder cacheGuarder;

    /**
     * Entry from the last cache read; subclasses reuse it as a fallback on error.
     */
    protected CacheWithTime mCacheWithTime;
	MtopRequester mtopRequester;

	public CacheNetStrategy(CacheGuarder cacheGuarder) {
		this.cacheGuarder = cacheGuarder;
	}

    private void doStrategy(){
        // The cache read returns its entry directly, so cache delivery happens before the network
        // request is started.
        doFetchCache();
        if (cacheOnly == false) {
            doFetchNetwork();
        }
    }
	@Override
	public void onExecute(IMTOPDataObject request, Callback callback, Class<?> dataClass) {
        doStrategy();
	}

    @Override
    public void onExecute(IMTOPDataObject request, ICacheRemoteBaseListener callback, Class<?> dataClass) {
        doStrategy();
    }

    protected void doFetchCache(){
        CacheFetcher cacheFetcher = new CacheFetcher(this);
        String key = null;
        if (cacheGuarder != null) {
            key = cacheGuarder.getCacheKey(mMtopRequest);
        } else {
            key = CacheUtils.generateCacheKey(mMtopRequest);
        }
        mCacheWithTime = (CacheWithTime) cacheFetcher.getCacheWithTime(key);

        // Validity is overridable; here any entry with a non-null object counts.
        if (isValidCache(mCacheWithTime)) {
            onCacheFetched(mCacheWithTime.cacheObj);
        } else{
            onCacheFailed();
        }
    }

    protected boolean isValidCache(CacheWithTime cacheWithTime) {
        return cacheWithTime != null && cacheWithTime.cacheObj != null;
    }

    // 从缓存得到数据
    @Override
    public void onCacheFetched(Serializable cacheObj) {
        // The cached object is turned back into JSON text with toString before parsing.
        onDataReceived(cacheObj.toString(), true);
    }

    // 没有缓存
    @Override
    public void onCacheFailed() {
        LtLogUtils.Logd(TAG, "load cache failed!");
        if (mCacheRemoteBaseListener != null) {
            mCacheRemoteBaseListener.onCacheFail();
        }
    }

    protected void doFetchNetwork(){
        // This strategy is passed as the listener, so the outcome returns through BaseStrategy's
        // onSuccess and onError.
        mtopRequester = MtopRequester.build(mMtopRequest, this);
        mtopRequester.execute();

    }

    protected void saveToCache(String jsonString) {
        CacheSaver cacheSaver = new CacheSaver();
        cacheSaver.save(cacheGuarder != null ? cacheGuarder.getCacheKey(mMtopRequest) : CacheUtils.generateCacheKey(mMtopRequest), jsonString);
    }

    @Override
    protected boolean onDataReceived(String dataJsonStr, boolean isCacheData) {
        // Callers are notified by super first; validation and saving of network data happen
        // afterwards.
        super.onDataReceived(dataJsonStr, isCacheData);


		if(!isCacheData){
			JSONObject json = null;
			try {
				// If parsing fails, json stays null and is passed to the guarder as null.
				json = new JSONObject(dataJsonStr);
			}catch (JSONException e){
				e.printStackTrace();
			}

			if ( cacheGuarder == null || cacheGuarder.isValidData(json)) {
				saveToCache(dataJsonStr);
			}else{
                return false;
            }
		}
        return true;
    }

	@Override
	public boolean interrupt() {
		if(mtopRequester != null){
			// Cancels the in-flight request before super marks the strategy cancelled.
			mtopRequester.cancelRequest();
		}
		return super.interrupt();
	}
}
