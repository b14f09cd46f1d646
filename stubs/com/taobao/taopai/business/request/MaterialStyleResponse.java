package com.taobao.taopai.business.request;

import com.taobao.taopai.business.request.mediatype.MaterialStyleResultModel;

/** Stand-in for the video SDK's MaterialStyleResponse: the gateway answer with the material categories. */
public class MaterialStyleResponse extends Response<MaterialStyleResultModel> {
}
