package com.alibaba.triver.kit.favor;

import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.network.CommonListener;

/**
 * Stand-in for the mini-app container's favor client that asks whether the user has the mini-app among the favorites: the gateway api "mtop.taobao.miniapp.favor.check"; the
 * answer is parsed by AbstractFavorClient.
 */
public class CheckFavorClient extends AbstractFavorClient {

    public CheckFavorClient(RequestParams requestParams, CommonListener<Boolean, Boolean> commonListener) {
        super(requestParams, commonListener);
        requestParams.api = "mtop.taobao.miniapp.favor.check";
        requestParams.needLogin = true;
    }
}
