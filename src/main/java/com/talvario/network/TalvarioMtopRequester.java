/*
 * Builds and sends one Mtop request per call. The static factory captures the request object, the
 * listener and the result class, and chained setters store the method, domain and timeout options.
 * execute or syncExecute then builds a fresh MtopBusiness from that state and starts it, so
 * options must be set before either call.
 */
package com.talvario.network;

import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.MtopBusiness;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.intf.Mtop;

/**
 * 发送Mtop请求，
 * 一次请求就会创建一个 {@link MtopBusiness}
 **/
public class TalvarioMtopRequester {
    /**
     * Replaced on every execute or syncExecute call, so it holds only the business object built
     * most recently.
     */
    MtopBusiness mtopBusiness;
    private IMTOPDataObject mtopRequest;
    private IRemoteBaseListener callback;
    //自定义的 结果类
    final Class<?> clazz;
    private MethodEnum requestMethod;//请求方法
    private boolean openTalvarioDomain;
    private boolean useWua;
    //超时时间，-1 表示不设置
    private int timeout = -1;
    private int socketTimeout = -1;
    private Map<String,String> headers;//自定义的头
    /**
     * The constructor is private, so build is the only way to get an instance.
     */
    private TalvarioMtopRequester(BaseTalvarioRequest mtopRequest, IRemoteBaseListener callback, Class<?> clazz) {
        this.mtopRequest = mtopRequest;
        this.callback = callback;
        this.clazz = clazz;
    }

    public  static TalvarioMtopRequester build(BaseTalvarioRequest mtopRequest, IRemoteBaseListener callback, Class<?> clazz){
        return new TalvarioMtopRequester(mtopRequest,callback,clazz);
    }

    public TalvarioMtopRequester setRequestMethod(MethodEnum requestMethod){
        this.requestMethod = requestMethod;
        return this;
    }

    public TalvarioMtopRequester setOpenTalvarioDomain(boolean openTalvarioDomain) {
        this.openTalvarioDomain = openTalvarioDomain;
        return this;
    }

    public  TalvarioMtopRequester setConnectTimeout(int milliSecond){
        this.timeout = milliSecond;
        return this;
    }

    public  TalvarioMtopRequester setSocketTimeout(int milliSecond){
        this.socketTimeout = milliSecond;
        return this;
    }

    public void execute(){
        mtopBusiness = MtopBusiness.build(
                Mtop.instance(null, AppGlobals.getApplication()), mtopRequest, AppPackageInfo.getTtid())
                .setBizId(99)
                .reqMethod(requestMethod);
        // wrapRequest runs on the newly built business before the optional settings below, so
        // those settings are applied after whatever it sets.
        MtopBusinessFunction.wrapRequest(mtopBusiness);
        if(useWua){
            mtopBusiness.useWua();
        }
        if(openTalvarioDomain){
            mtopBusiness.setCustomDomain("acs.m.appdomain.example", "acs.wapa.appdomain.example", "acs.waptest.appdomain.example");
        }
        if(headers!=null && !headers.isEmpty()){
            mtopBusiness.headers(headers);
        }
        if(timeout != -1){
            mtopBusiness.setConnectionTimeoutMilliSecond(timeout);
        }
        if(socketTimeout != -1){
            mtopBusiness.setSocketTimeoutMilliSecond(socketTimeout);
        }
        // The listener is registered before the request starts, and clazz tells the library which
        // type to parse the response into.
        mtopBusiness.registerListener(callback).startRequest(clazz);
    }

    public void syncExecute(){
        mtopBusiness = MtopBusiness.build(
                Mtop.instance(null, AppGlobals.getApplication()), mtopRequest, AppPackageInfo.getTtid())
                .setBizId(99);
        MtopBusinessFunction.wrapRequest(mtopBusiness);
        if(useWua){
            mtopBusiness.useWua();
        }
        // This path applies only bizId, wrapRequest and wua; the request method, domain, headers
        // and timeouts are not set here, and no result class is passed.
        mtopBusiness.registerListener(callback).syncRequest();
    }
}
