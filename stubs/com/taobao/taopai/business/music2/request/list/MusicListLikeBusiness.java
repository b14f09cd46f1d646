package com.taobao.taopai.business.music2.request.list;

import com.taobao.taopai.business.request.base.ModelRequestClient;
import mtopsdk.mtop.domain.MethodEnum;

/** Stand-in for the video SDK's MusicListLikeBusiness: the liked music list request; the gateway API name is this stand-in's own (the code does not give it). */
public class MusicListLikeBusiness extends ModelRequestClient<MusicListLikeParams, MusicListLikeModel> {
    public MusicListLikeBusiness() {
        super("taopai.music.like.list", "1.0", null, MusicListLikeModel.class);
    }
}
