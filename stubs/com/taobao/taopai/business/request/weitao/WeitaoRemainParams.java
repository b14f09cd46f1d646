package com.taobao.taopai.business.request.weitao;

import java.io.Serializable;

/** Stand-in for the video SDK's WeitaoRemainParams: the request for the user's remaining feed posts. */
public class WeitaoRemainParams implements Serializable {
    public String isNeedUserWeitaoCount;
    public String isNeedUserWeitaoIdentity;

    public WeitaoRemainParams(String isNeedUserWeitaoCount, String isNeedUserWeitaoIdentity) {
        this.isNeedUserWeitaoCount = isNeedUserWeitaoCount;
        this.isNeedUserWeitaoIdentity = isNeedUserWeitaoIdentity;
    }

    public WeitaoRemainParams() {
    }
}
