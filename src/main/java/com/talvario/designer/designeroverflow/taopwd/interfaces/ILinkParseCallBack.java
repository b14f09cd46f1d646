/*
 * Callback pair delivering a link-parse result as a raw fastjson object, or an error message.
 */
package com.talvario.designer.designeroverflow.taopwd.interfaces;

import com.alibaba.fastjson.JSONObject;

public interface ILinkParseCallBack {
    void onSuccess(JSONObject linkParseResponse);

    void onError(String errorMsg);
}
