package com.taobao.taopai.business.request;

import com.taobao.taopai.business.music2.request.category.MusicCategoryModel;

/** Stand-in for the video SDK's MusicCategoryResponse: the gateway answer with the music category list. */
public class MusicCategoryResponse extends Response<MusicCategoryModel> {
}
