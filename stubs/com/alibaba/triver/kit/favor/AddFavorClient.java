package com.alibaba.triver.kit.favor;

import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.network.CommonListener;

/**
 * Stand-in for the mini-app container's favor client that adds the mini-app to the user's favorites: the gateway api "mtop.taobao.miniapp.favor.add"; the
 * answer is parsed by AbstractFavorClient.
 */
public class AddFavorClient extends AbstractFavorClient {

    public AddFavorClient(RequestParams requestParams, CommonListener<Boolean, Boolean> commonListener) {
        super(requestParams, commonListener);
        requestParams.api = "mtop.taobao.miniapp.favor.add";
        requestParams.needLogin = true;
    }
}
