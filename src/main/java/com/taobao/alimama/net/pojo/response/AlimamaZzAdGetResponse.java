/*
 * Response wrapper for the mtop layer. Its getData override narrows the return type to the ad
 * response data stored through setData.
 */
package com.taobao.alimama.net.pojo.response;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.IMTOPDataObject;

public class AlimamaZzAdGetResponse extends BaseOutDo implements IMTOPDataObject {
    private AlimamaZzAdGetResponseData data;

    public void setData(AlimamaZzAdGetResponseData data) {
        this.data = data;
    }

    @Override
    public AlimamaZzAdGetResponseData getData() {
        return this.data;
    }
}
