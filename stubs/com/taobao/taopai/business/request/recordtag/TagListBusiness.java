package com.taobao.taopai.business.request.recordtag;

import com.taobao.taopai.business.request.base.ModelRequestClient;
import mtopsdk.mtop.domain.MethodEnum;

/** Stand-in for the video SDK's TagListBusiness: the recording tag list request; the gateway API name is this stand-in's own (the code does not give it). */
public class TagListBusiness extends ModelRequestClient<TagListParams, TagListModel> {
    public TagListBusiness() {
        super("taopai.record.tag.list", "1.0", null, TagListModel.class);
    }
}
