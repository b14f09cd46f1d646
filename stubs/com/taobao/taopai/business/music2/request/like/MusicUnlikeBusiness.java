package com.taobao.taopai.business.music2.request.like;

import com.taobao.taopai.business.request.base.ModelRequestClient;
import mtopsdk.mtop.domain.MethodEnum;

/** Stand-in for the video SDK's MusicUnlikeBusiness: the music unlike request; the gateway API name is this stand-in's own (the code does not give it). */
public class MusicUnlikeBusiness extends ModelRequestClient<MusicLikeParams, MusicLikeModel> {
    public MusicUnlikeBusiness() {
        super("taopai.music.unlike", "1.0", null, MusicLikeModel.class);
    }
}
