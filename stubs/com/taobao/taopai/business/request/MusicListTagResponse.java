package com.taobao.taopai.business.request;

import com.taobao.taopai.business.music2.request.list.MusicListTagModel;

/** Stand-in for the video SDK's MusicListTagResponse: the gateway answer with one page of a category's music. */
public class MusicListTagResponse extends Response<MusicListTagModel> {
}
