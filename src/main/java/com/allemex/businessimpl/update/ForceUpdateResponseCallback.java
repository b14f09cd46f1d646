/*
 * Opens the force-update dialog when the response data carries a true result field. Any failure
 * while reading the response, and any request error, is ignored.
 */
package com.allemex.businessimpl.update;

import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

class ForceUpdateResponseCallback extends IRequestCallback<IMtopResponse> {

    @Override
    public void onSuccess(IMtopResponse data) {
        try {
            boolean result = data.getData().getBoolean("result");
            if (result)
                HSUpdate.showUpdateDialog();
        } catch (Throwable t) {
            // ignore
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }
}
