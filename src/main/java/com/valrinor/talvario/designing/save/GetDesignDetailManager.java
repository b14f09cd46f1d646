/*
 * Sends a raw GetDesignDetailRequest built from itm and tp and passes the caller's callback
 * straight to the network layer, so the caller parses the IMtopResponse itself.
 */
package com.valrinor.talvario.designing.save;

import com.valrinor.talvario.designing.save.request.GetDesignDetailRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;

public class GetDesignDetailManager {
    public static void getGalleryItem(IRequestCallback<IMtopResponse> callBack, String itm, String tp) {
        GetDesignDetailRequest getDesignDetailRequest = new GetDesignDetailRequest();
        getDesignDetailRequest.itm = itm;
        getDesignDetailRequest.tp = tp;
        TalvarioMtopfit.sendRawRequest(getDesignDetailRequest, callBack);
    }
}
