package com.taobao.taopai.business.music2.request.like;

import com.taobao.taopai.business.request.base.ModelRequestClient;
import mtopsdk.mtop.domain.MethodEnum;

/** Stand-in for the video SDK's MusicLikeBusiness: the music like request; the gateway API name is this stand-in's own (the code does not give it). */
public class MusicLikeBusiness extends ModelRequestClient<MusicLikeParams, MusicLikeModel> {
    public MusicLikeBusiness() {
        super("taopai.music.like", "1.0", null, MusicLikeModel.class);
    }
}
