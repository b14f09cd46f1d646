/*
 * Contract for a source of app info: requestAppInfo returns one request's app models, and the
 * channel model given to setChannelModel supplies the guard config the client reports.
 */
package com.alibaba.triver.appinfo.channel;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.appinfo.core.AppRequestParams;
import com.alibaba.triver.kit.api.network.CommonResponse;

import java.util.List;

public interface IAppInfoRequestClient {
    CommonResponse<List<TriverAppModel>, JSONObject> requestAppInfo(AppRequestParams requestParams);

    RouterConfigModel.GuardConfig getGuardConfig();

    void setChannelModel(RouterConfigModel.ChannelModel channelModel);
}
