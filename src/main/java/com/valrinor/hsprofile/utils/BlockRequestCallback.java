/*
 * Turns a network response into the block service's two-outcome callback. A response whose data
 * carries a true "success" flag becomes onSuccess; anything else, including missing data or a
 * transport error, becomes onError.
 */
package com.valrinor.hsprofile.utils;

import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

class BlockRequestCallback extends IRequestCallback<IMtopResponse> {
    final HsBlockService service;
    final HsBlockService.IBlockCallback callback;

    public BlockRequestCallback(HsBlockService service, HsBlockService.IBlockCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(IMtopResponse response) {
        // Data is null-checked first, so an empty body reports onError instead of throwing.
        if (response.getData() != null && response.getData().getBooleanValue("success")) {
            if(callback !=null) {
                callback.onSuccess();
            }
        }else {
            if(callback !=null) {
                callback.onError();
            }
        }
    }

    @Override
    public void onError(Throwable t) {
        if(callback !=null) {
            callback.onError();
        }
    }
}
