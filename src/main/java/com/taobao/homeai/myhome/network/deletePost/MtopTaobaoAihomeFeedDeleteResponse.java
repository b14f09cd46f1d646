/*
 * Response wrapper for the delete call that narrows the base output type's getData to the typed
 * delete payload, which is filled through setData.
 */
package com.taobao.homeai.myhome.network.deletePost;

import mtopsdk.mtop.domain.BaseOutDo;

/**
 * @ClassName: MtopTaobaoAihomeFeedDeleteResponse
 * @Package: com.taobao.homeai.myhome.network.deletePost
 * @Description: 删除接口响应
 */
public class MtopTaobaoAihomeFeedDeleteResponse extends BaseOutDo {
    private MtopTaobaoAihomeFeedDeleteResponseData data;

    @Override
    public MtopTaobaoAihomeFeedDeleteResponseData getData() {
        return data;
    }

    public void setData(MtopTaobaoAihomeFeedDeleteResponseData data) {
        this.data = data;
    }
}
