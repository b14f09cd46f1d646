/*
 * Forwards requests to TalvarioMtopfit. sendRequest uses the raw send path with an IMtopResponse
 * callback, while sendRequestTyped uses the generic send path and passes its callback of any
 * result type through unchanged.
 */
package com.talvario.android.contribution.utils;

import androidx.annotation.NonNull;

import com.talvario.network.BaseTalvarioRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

public class ContributionRequestUtil {

    /**
     * Adds nothing to the call, so callers could use TalvarioMtopfit directly with the same
     * effect.
     */
    public static void sendRequest(BaseTalvarioRequest request, @NonNull IRequestCallback<IMtopResponse> responseCallback) {
        TalvarioMtopfit.sendRawRequest(request, responseCallback);
    }

    /**
     * Generic variant routed through TalvarioMtopfit.sendRequest instead of sendRawRequest. T is
     * the callback's result type.
     */
    public static <T> void sendRequestTyped(BaseTalvarioRequest request, @NonNull IRequestCallback<T> responseCallback) {
        TalvarioMtopfit.sendRequest(request, responseCallback);
    }
}
