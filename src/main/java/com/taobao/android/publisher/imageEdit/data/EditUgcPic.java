/*
 * Adds edit-page state to a UgcPic: the item's position in an adapter and a filter Bitmap, each
 * held as a plain field with a getter and setter.
 */
package com.taobao.android.publisher.imageEdit.data;

import android.graphics.Bitmap;

import com.taobao.android.publisher.base.data.UgcPic;

/**
 * pic专属属性
 * 记录编辑页相关属性
 */
public class EditUgcPic extends UgcPic {

    private int adapterPos;

    private Bitmap filter;

    public int getAdapterPos() {
        return adapterPos;
    }

    public void setAdapterPos(int adapterPos) {
        this.adapterPos = adapterPos;
    }

    public Bitmap getFilter() {
        return filter;
    }

    public void setFilter(Bitmap filter) {
        this.filter = filter;
    }
}
