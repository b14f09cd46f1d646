/**
 * Stand-in for the detail SDK's DivaBeautyModel: the gallery's beauty-effect page (its data link,
 * file id, thumbnail and gallery).
 */
package com.taobao.android.detail.sdk.vmodel.main;

public class DivaBeautyModel implements SubItemModel {
    public String dataUrl;
    public String fileId;
    public String thumbnailUrl;
    public MultiMediaModel parentModel;
    public int index;

    @Override
    public void setIndex(int index) {
        this.index = index;
    }
}
