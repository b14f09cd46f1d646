/*
 * Result holder for BaseBusiness: a success flag, the raw Mtop response, and a getData() that
 * subclasses override, since null means failure.
 */
package com.taobao.android.alimedia.ui.network.mtop;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class BaseResponse extends BaseOutDo {
    //是否成功
    public boolean isApiSuccess;
    public MtopResponse mtopResponse;

    @Override
    public Object getData() {
        return null;
    }
}
