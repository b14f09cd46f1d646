package com.taobao.taopai.business.request;

import com.taobao.taopai.business.music2.request.url.MusicUrlModel;

/** Stand-in for the video SDK's MusicUrlResponse: the gateway answer with a music's address. */
public class MusicUrlResponse extends Response<MusicUrlModel> {
}
