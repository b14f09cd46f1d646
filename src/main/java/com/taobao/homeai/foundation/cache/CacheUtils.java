/*
 * Builds a cache key from a request's API name, version, ecode and session flags, optional pageId
 * and microVersion params, the current user id and a fixed 2.0 suffix.
 */
package com.taobao.homeai.foundation.cache;

import com.taobao.homeai.beans.impl.IHomeLogin;

import mtopsdk.mtop.domain.IMTOPDataObject;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.util.ReflectUtil;

public class CacheUtils {

    public static String generateCacheKey(IMTOPDataObject data){

        MtopRequest mtopRequest = ReflectUtil.convertToMtopRequest(data);
        StringBuilder sb = new StringBuilder();
        // Parts are joined with no separator before the first underscore: API mtop.a, version 1.0,
        // needEcode false, needSession true, no params and user 123 give
        // mtop.a1.0falsetrue_123_2.0.
        sb.append(mtopRequest.getApiName());
        sb.append(mtopRequest.getVersion());
        sb.append(mtopRequest.isNeedEcode());
        sb.append(mtopRequest.isNeedSession());
        if(mtopRequest.dataParams != null && mtopRequest.dataParams.containsKey("pageId")){
            sb.append(mtopRequest.dataParams.get("pageId"));
        }

        if(mtopRequest.dataParams != null && mtopRequest.dataParams.containsKey("microVersion")){
            sb.append(mtopRequest.dataParams.get("microVersion"));
        }

        // user id
        String userId = IHomeLogin.instance().getUserId();

        sb.append("_");
        // A null user id is appended as the text null.
        sb.append(userId);
        sb.append("_");
        sb.append("2.0");
        return sb.toString();

    }

}
