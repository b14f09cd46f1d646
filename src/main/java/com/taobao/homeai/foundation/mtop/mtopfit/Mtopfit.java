/*
 * Static entry point, equal to MtopRequester.build with the request and listener and no response
 * class.
 */
package com.taobao.homeai.foundation.mtop.mtopfit;

import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class Mtopfit {

    public static MtopRequester build(IMTOPDataObject mtopRequest, IRemoteBaseListener callback){

        return MtopRequester.build(mtopRequest, callback, null);
    }

}
