/*
 * Sends one MTOP request either through a chosen cache strategy or as a plain RemoteBusiness call.
 * A caller builds it with build, may pick a strategy with netOnly, cacheNet or netUpdateCache,
 * then calls execute, and cancelRequest stops whichever path ran. The strategy path is taken only
 * when a strategy is set and the callback implements ICacheRemoteBaseListener.
 */
package com.taobao.homeai.foundation.mtop.mtopfit;

import com.taobao.homeai.AppPackageInfo;
import com.taobao.homeai.foundation.cache.CacheGuarder;
import com.taobao.homeai.foundation.mtop.strategy.CacheNetStrategy;
import com.taobao.homeai.foundation.mtop.strategy.NetOnlyStrategy;
import com.taobao.homeai.foundation.mtop.strategy.NetWithCacheStrategy;
import com.taobao.homeai.foundation.mtop.strategy.Strategy;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopRequester {

    private Strategy strategy;

    private IMTOPDataObject mtopRequest;
    private IRemoteBaseListener callback;
    private boolean useWua = false;

    /**
     * Response class handed to the strategy or to startRequest; it is null when the two-argument
     * build is used.
     */
    final Class<?> clazz;

    private MtopRequester(IMTOPDataObject mtopRequest, IRemoteBaseListener callback, Class<?> clazz) {
        this.mtopRequest = mtopRequest;
        this.callback = callback;
        this.clazz = clazz;
    }

    public static MtopRequester build(IMTOPDataObject mtopRequest, IRemoteBaseListener callback) {
        return build(mtopRequest, callback, null);
    }

    public static MtopRequester build(IMTOPDataObject mtopRequest, IRemoteBaseListener callback, Class<?> clazz) {
        return new MtopRequester(mtopRequest, callback, clazz);
    }

    /**
     * Set only on the plain request path, and cancelled by cancelRequest whenever it is set.
     */
    RemoteBusiness remoteBusiness;

    /**
     * If a strategy is set, it is interrupted; a plain network request, if started, is cancelled.
     * Before execute, with no strategy, nothing happens.
     */
    public void cancelRequest(){
        if(strategy != null){
            strategy.interrupt();
        }
        if(remoteBusiness != null){
            remoteBusiness.cancelRequest();
        }
    }

    public void execute() {
        // If a strategy is set but the callback is not an ICacheRemoteBaseListener, the strategy
        // is ignored and the plain request runs instead.
        if(strategy != null
                && callback instanceof ICacheRemoteBaseListener){
            strategy.execute(mtopRequest, (ICacheRemoteBaseListener)callback, clazz);
        }else{
            // Each execute on this path overwrites the field, so cancelRequest reaches only the
            // latest request.
            remoteBusiness = RemoteBusiness.build(mtopRequest, AppPackageInfo.getTtid());
            if(useWua){
                remoteBusiness.useWua();
            }

            remoteBusiness.registeListener(callback).startRequest(clazz);
        }
    }

    public MtopRequester netOnly(){
        strategy = new NetOnlyStrategy();
        return this;
    }
    /**
     * Each strategy setter replaces any earlier choice, so only the last call before execute
     * counts.
     */
    public MtopRequester cacheNet(CacheGuarder guarder){
        strategy = new CacheNetStrategy(guarder);
        return this;
    }
    public MtopRequester netUpdateCache(CacheGuarder guarder){
        strategy = new NetWithCacheStrategy(guarder);
        return this;
    }

}
