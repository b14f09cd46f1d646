/*
 * Gallery sub-item for a plain image; its assigned position is not kept.
 */
package com.taobao.android.detail.sdk.vmodel.main;

public class NormalImageModel implements SubItemModel {

    @Override
    public void setIndex(int index) {
    }
}
