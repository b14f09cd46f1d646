/**
 * Stand-in for the detail SDK's BounceImageModel: the gallery's closing page.
 */
package com.taobao.android.detail.sdk.vmodel.main;

public class BounceImageModel implements SubItemModel {
    public int index;

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
