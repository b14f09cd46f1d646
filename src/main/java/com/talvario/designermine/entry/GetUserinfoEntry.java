/*
 * Response envelope for the user-info request; getData gives the network layer the nested
 * GetUserinfoBean.
 */
package com.talvario.designermine.entry;

import com.talvario.designermine.bean.GetUserinfoBean;

import mtopsdk.mtop.domain.BaseOutDo;

public class GetUserinfoEntry extends BaseOutDo {
    public String code;  // 默认字段
    public GetUserinfoBean data;  // 里边详细的实体Bean

    @Override
    public Object getData() {
        return data;
    }
}
