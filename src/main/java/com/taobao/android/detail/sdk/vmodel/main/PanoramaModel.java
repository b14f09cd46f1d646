/*
 * Gallery sub-item for panorama content; it ignores the position it is given.
 */
package com.taobao.android.detail.sdk.vmodel.main;

public class PanoramaModel implements SubItemModel {

    @Override
    public void setIndex(int index) {

    }
}
