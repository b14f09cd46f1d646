package com.taobao.taopai.business.request.weitao;

import java.io.Serializable;

/** Stand-in for the video SDK's WeitaoRemainModel: the user's remaining feed posts and identity. */
public class WeitaoRemainModel implements Serializable {
    public int weitaoCount;
    public String identity;

    public int getWeitaoCount() {
        return weitaoCount;
    }
}
