/** Stand-in for the MTOP gateway SDK's IRemoteParserListener: handed the raw answer before the success/error callbacks. */
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.MtopResponse;

public interface IRemoteParserListener extends MtopListener {

    void parseResponse(MtopResponse response);
}
