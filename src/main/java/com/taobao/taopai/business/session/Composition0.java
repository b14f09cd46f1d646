/*
 * Setters a compositor exposes for its beauty, face shape, sticker and filter effects: resources
 * to load, on/off switches and parameter updates.
 */
package com.taobao.taopai.business.session;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;

public interface Composition0 {

    void setStickerRes(StickerRes1 stickerRes);
    void setFilterRes(FilterRes1 filterRes);

    void setBeautyEnable(boolean beautyEnable);
    void setStickerEnable(boolean stickerEnable);
    void setBeautyShapeEnable(boolean beautyShapeEnable);
    void updataBeautyData(BeautyData beautyData);
    void updateShapeData(ShapeData shapeData);

}
