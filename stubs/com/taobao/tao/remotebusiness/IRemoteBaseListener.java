/** Stand-in for the MTOP gateway SDK's IRemoteBaseListener: an IRemoteListener that is told system errors (network, session, gateway) apart. */
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.domain.MtopResponse;

public interface IRemoteBaseListener extends IRemoteListener {

    void onSystemError(int requestType, MtopResponse response, Object requestContext);
}
