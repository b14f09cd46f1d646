package com.taobao.android.detail.sdk.vmodel.main;

/**
 * One page of the gallery; told its position when it is added.
 */
public interface SubItemModel {
    void setIndex(int index);
}
