/*
 * Builds an MTOP POST request carrying a caller-supplied key plus the device id and, when logged
 * in, the user id and session. It then blocks the calling thread for up to three seconds until the
 * inner listener reports back. The listener and exe share retCode and data through one lock, and
 * exe resets both before starting the request. A present data object yields its value string;
 * otherwise a RuntimeException reports the last return code.
 */
package com.taobao.scene.processor.impl;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.taobao.login4android.api.Login;
import com.taobao.scene.components.IContext;
import com.taobao.scene.components.IProcessor;
import com.taobao.scene.components.IQuery;
import com.taobao.scene.mtop.LbsSceneServiceRequest;
import com.taobao.scene.mtop.LbsSceneServiceResponse;
import com.taobao.scene.mtop.LbsSceneServiceResponseData;
import com.taobao.tao.Globals;
import com.taobao.tao.TaoApplication;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.MtopBuilder;

public class CommProxyProcess extends IProcessor<String> {
    /**
     * Guards retCode and data, which the listener writes from its callback thread.
     */
    final Object lock = new Object();
    /**
     * Server return code from whichever callback ran last; null until a callback arrives.
     */
    String retCode;
    /**
     * Set only by onSuccess, so a null value after the wait means error, system error or no reply.
     */
    LbsSceneServiceResponseData data;

    public CommProxyProcess(String key) {
        super(key);
    }

    @Override
    public String exe(IContext c, IQuery q, Object... os) {
        LbsSceneServiceRequest request=new LbsSceneServiceRequest();
        String userId = Login.getUserId();
        // User id and session are sent only when present; the device id is always set.
        if(!TextUtils.isEmpty(userId)){
            request.setUserId(userId);
        }
        String sid = Login.getSid();
        if(!TextUtils.isEmpty(sid)){
            request.setSid(sid);
        }
        TelephonyManager tm = (TelephonyManager) Globals.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        request.setDeviceId(deviceId);
        // Requires os to hold at least one element, and the first must be a String, or this cast
        // or index throws.
        request.setKey((String) os[0]);
        // showLoginUI(false) keeps the request from prompting for login.
        RemoteBusiness business=((RemoteBusiness) ((MtopBuilder) RemoteBusiness.build(Globals.getApplication(),request, TaoApplication.getTTID())
                .registeListener((MtopListener) new DataRemoteListener()))
                .reqMethod(MethodEnum.POST))
                .showLoginUI(false);
        // The reset happens before startRequest so a fast callback is not wiped and a previous
        // call's result is never returned.
        synchronized (lock){
            retCode=null;
            data=null;
        }
        business .startRequest(LbsSceneServiceResponse.class);
        synchronized (lock){
            try{
                // Any of the three callbacks wakes this wait early. On timeout, data stays null.
                lock.wait(3*1000);
            }catch (InterruptedException e){
                // An interruption surfaces as an unchecked exception instead of being swallowed.
                throw new RuntimeException("mtop request fail! reson : "+"不知道怎么回事");
            }
        }
        // If the callback fired before the wait began, its notify is missed, but data is already
        // set, so success is still seen after the full timeout.
        if( data==null ){
            // On error or timeout, retCode carries the server code, or null if no callback
            // arrived.
            throw new RuntimeException("mtop request fail! reson : "+retCode);
        }
        return  data.getValue();
    }

    class DataRemoteListener implements IRemoteBaseListener {

        @Override
        public void onSuccess(int requestType, MtopResponse response, BaseOutDo outDo, Object requestContext) {
            synchronized (lock){
                retCode=response.getRetCode();
                // outDo is assumed to wrap LbsSceneServiceResponseData; another type would throw
                // ClassCastException here.
                data=(LbsSceneServiceResponseData)outDo.getData();
                lock.notify();
            }
        }

        @Override
        public void onError(int requestType, MtopResponse response, Object requestContext) {
            synchronized (lock){
                // data stays null, which makes exe throw with this code.
                retCode=response.getRetCode();
                lock.notify();
            }
        }

        @Override
        public void onSystemError(int requestType, MtopResponse response, Object requestContext) {
            synchronized (lock){
                retCode=response.getRetCode();
                lock.notify();
            }
        }

    }
}
