/*
 * Builds an MtopBusiness from a BaseTalvarioRequest, on the Mtop instance the request names,
 * copying its method, headers and both timeouts. It then lets an app-wide wrapper alter the
 * underlying request, and applies WUA and custom domains only when the request asks for them.
 */
package com.talvario.network;

import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.network.interf.ICustomDomain;
import com.taobao.tao.remotebusiness.MtopBusiness;

import mtopsdk.mtop.intf.Mtop;

public class MtopBusinessFunction {
    public static MtopBusiness createBusiness(BaseTalvarioRequest mtopRequest) {

        MtopBusiness business = MtopBusiness.build(
                Mtop.instance(mtopRequest.mtopInstanceId(), AppGlobals.getApplication()), mtopRequest,
                AppPackageInfo.getIdentity())
                .reqMethod(mtopRequest.method())
                .headers(mtopRequest.headers())
                .setConnectionTimeoutMilliSecond(mtopRequest.timeout())
                .setSocketTimeoutMilliSecond(mtopRequest.socketTimeout())
                .handler(null);

        // Runs after the builder chain, so the wrapper sees the request already bound to this
        // business.
        wrapRequest(business);

        if (mtopRequest.useWua()) {
            business.useWua();
        }

        ICustomDomain customDomain = mtopRequest.customDomain();

        // Without a custom domain nothing is set; otherwise the secondary, main and backup domains
        // are passed in that order.
        if (customDomain != null) {
            business.setCustomDomain(customDomain.getSecondaryDomain(),
                    customDomain.getDomain(),
                    customDomain.getBackupDomain());
        }

        return business;
    }

    /**
     * Hands the business's request to the app's global wrapper (the client info), if one is set.
     */
    static void wrapRequest(MtopBusiness business) {
        // The wrapper is read from the singleton on every call, so one registered later applies to
        // later businesses.
        TalvarioMtopGlobalTraffic.IRequestWrapper wrapper = TalvarioMtopGlobalTraffic.getInstance().getRequestWrapper();
        if (wrapper != null) {
            wrapper.wrapRequest(business.getMtopRequest());
        }
    }
}
