package com.alibaba.triver.kit.favor;

import com.alibaba.triver.kit.api.model.RequestParams;
import com.alibaba.triver.kit.api.network.CommonListener;

/**
 * Stand-in for the mini-app container's favor client that takes the mini-app out of the user's favorites: the gateway api "mtop.taobao.miniapp.favor.remove"; the
 * answer is parsed by AbstractFavorClient.
 */
public class RemoveFavorClient extends AbstractFavorClient {

    public RemoveFavorClient(RequestParams requestParams, CommonListener<Boolean, Boolean> commonListener) {
        super(requestParams, commonListener);
        requestParams.api = "mtop.taobao.miniapp.favor.remove";
        requestParams.needLogin = true;
    }
}
