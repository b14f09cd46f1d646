/** Stand-in for the share SDK's MtopComTaobaoRelationSharebackResponse: the gateway's answer to a share-back request. */
package com.taobao.share.core.globalpop.network;

public class MtopComTaobaoRelationSharebackResponse extends mtopsdk.mtop.domain.BaseOutDo {
    private MtopComTaobaoRelationSharebackResponseData data;

    @Override
    public MtopComTaobaoRelationSharebackResponseData getData() {
        return data;
    }

    public void setData(MtopComTaobaoRelationSharebackResponseData data) {
        this.data = data;
    }
}
