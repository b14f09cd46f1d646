package com.taobao.taopai.business.music2.adapter;

import com.taobao.taopai.business.music2.request.category.MusicCategoryModel;

/** Stand-in for the video SDK's OnCategorySelectListener: hears which music category was picked. */
public interface OnCategorySelectListener {
    void categorySelected(int position, MusicCategoryModel.CategoryInfo info);
}
