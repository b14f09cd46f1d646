/*
 * Bridges the mtop SDK's cache and network callbacks to the owning business object's remote
 * listener, passing back the request each result belongs to. Cache hits are reported as successes
 * marked as cached. Network successes go through the owner's data validator when one is set.
 * System and business errors become failures with an empty message. Every forward checks the
 * owner's listener for null first, so results are dropped when no listener is set.
 */
package com.taobao.android.cmykit.liquid.network;

import android.util.Log;

import com.taobao.homeai.foundation.mtop.mtopfit.ICacheRemoteBaseListener;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

class MtopCallbackAdapter implements ICacheRemoteBaseListener {

    private final boolean needCache;
    private final AbsMtopBusiness owner;
    /**
     * Handed back unchanged with each callback so the listener can tell which request produced the
     * result.
     */
    private final BaseMtopRequest requestDo;

    MtopCallbackAdapter(AbsMtopBusiness owner, BaseMtopRequest requestDo, boolean needCache) {
        this.owner = owner;
        this.requestDo = requestDo;
        this.needCache = needCache;
    }

    @Override
    public void onCacheSuccess(Object o, String s) {
        Log.i("xzy", "onCacheSuccess: " + s);
        if (owner.mIRemoteListener != null) {
            // The cached string is forwarded without running the validator; true tells the
            // listener the data came from cache.
            owner.mIRemoteListener.onMtopSuccess(requestDo, s, true);
        }
    }

    @Override
    public void onCacheFail() {
        // A cache miss is only logged; the outcome is reported later by the network callbacks.
        Log.i("xzy", "onCacheFail: ");
    }

    @Override
    public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
        Log.i("xzy", "onSystemError: " + mtopResponse.getDataJsonObject());
        if (owner.mIRemoteListener != null) {
            owner.mIRemoteListener.onMtopFail(requestDo, "", false);
        }
    }

    @Override
    public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
        Log.i("xzy", "onSuccess ==> " + mtopResponse.getDataJsonObject().toString());

        if (owner.getDataValidator() != null) {
            int code = owner.getDataValidator()
                    .isValid(mtopResponse);
            Log.i("AbsMtopBusiness", "onSuccess: validator code  is : " + code);
            // Only SUCCESS forwards the converted response; any other code is sent as its decimal
            // string, so a code of 2 reaches onMtopFail as "2".
            if (code == IDataValidator.SUCCESS) {
                if (owner.mIRemoteListener != null) {
                    owner.mIRemoteListener
                            .onMtopSuccess(requestDo,
                                    owner.getDataValidator()
                                            .convertResponse(mtopResponse).toString(),
                                    false);
                    if (needCache) {

                    }
                }
            } else {
                if (owner.mIRemoteListener != null) {
                    owner.mIRemoteListener.onMtopFail(requestDo, String.valueOf(code), false);
                }
            }
        } else if (owner.mIRemoteListener != null) {
            //如果没有校验器直接回调成功
            owner.mIRemoteListener.onMtopSuccess(requestDo, mtopResponse.getDataJsonObject().toString(), false);
        }

    }

    @Override
    public void onError(int i, MtopResponse mtopResponse, Object o) {
        Log.i("xzy", "onError: " + mtopResponse.getDataJsonObject());
        if (owner.mIRemoteListener != null) {
            // Sends the same empty message as onSystemError, so the listener cannot tell these two
            // failure kinds apart.
            owner.mIRemoteListener.onMtopFail(requestDo, "", false);
        }
    }

}
