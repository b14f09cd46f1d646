/*
 * Base for request objects sent through Mtop. It fixes the API name, encode flag and version in
 * public fields at construction and offers overridable defaults for method, caching, timeouts,
 * instance, headers and domain. MtopBusinessFunction reads some of these defaults when it builds
 * the call.
 */
package com.talvario.network;

import com.talvario.appinfo.AppGlobals;
import com.talvario.appinfo.AppPackageInfo;
import com.talvario.network.constant.MtopRequestPolicy;
import com.talvario.network.interf.ICustomDomain;
import com.talvario.network.interf.IMtopRequest;
import com.taobao.tao.remotebusiness.login.IRemoteLogin;
import com.taobao.tao.remotebusiness.login.RemoteLogin;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.intf.Mtop;

public abstract class BaseTalvarioRequest implements IMTOPDataObject, IMtopRequest {

    public String API_NAME;
    public boolean NEED_ECODE;
    public String VERSION;
    
    public MtopRequestPolicy requestPolicy = MtopRequestPolicy.NETWORK;

    /**
     * getApiName, getNeedEcode and getApiVersion run from this constructor before any subclass
     * field initializer, so their overrides must not depend on subclass fields.
     */
    public BaseTalvarioRequest() {
        this.API_NAME = getApiName();
        this.NEED_ECODE = getNeedEcode();
        this.VERSION = getApiVersion();
    }

    /**
     * Prefixes cacheKey with the login context value of the chosen Mtop instance: the "INNER"
     * instance when mtopInstanceId is null, otherwise the named one. Any exception leaves the
     * prefix empty, so with the default cacheKey the tag is just "_".
     */
    public String cacheTag() {
        String accountId = "";
        try {
            Mtop mtop;
            if (mtopInstanceId() == null) {
                mtop = Mtop.instance("INNER", AppGlobals.getApplication(), AppPackageInfo.getIdentity(), 0);
            } else {
                mtop = Mtop.instance(mtopInstanceId(), AppGlobals.getApplication(), AppPackageInfo.getIdentity());

            }
            if (mtop != null) {
                IRemoteLogin remoteLogin = RemoteLogin.a(mtop);
                if (remoteLogin != null && remoteLogin.getLoginContext() != null) {
                    accountId = remoteLogin.getLoginContext().b;
                }
            }
        } catch (Exception e) {

        }
        return accountId + "_" + cacheKey();
    }

    public MethodEnum method() {
        return MethodEnum.GET;
    }

    public String cacheKey() {
        return "";
    }

    public long cacheValidTime() {
        // 7天
        return 604800000L;
    }

    public int timeout() {
        return -1;
    }

    public int socketTimeout() {
        return -1;
    }

    public MtopRequestPolicy requestPolicy() {
        return requestPolicy;
    }

    public String mtopInstanceId() {
        return null;
    }

    public boolean useWua() {
        return false;
    }

    public Map<String, String> headers() {
        return null;
    }

    public ICustomDomain customDomain() {
        return null;
    }

    public void setRequestPolicy(MtopRequestPolicy requestPolicy) {
        this.requestPolicy = requestPolicy;
    }
}
