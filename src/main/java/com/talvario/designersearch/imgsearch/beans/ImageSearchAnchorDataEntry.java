/*
 * Holds the anchor entries and image size from a parse response and applies each of three
 * conversions to every non-null entry in data. The float conversion also leaves each entry with a
 * non-null bboxFloat list and fills width and height from the entries' oriImageSize while they are
 * still zero. A null or empty data list makes every method do nothing.
 */
package com.talvario.designersearch.imgsearch.beans;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 自动解析和拍照解析接口结果实体
 *
 */
public class ImageSearchAnchorDataEntry implements IMTOPDataObject {
    public List<ImageSearchAnchorEntry> data;
    public int width;
    public int height;
    public boolean checkOnce;

    public void transformAnchorbboxToFloat() {
        if(data != null && !data.isEmpty()) {
            for(int i = 0; i < data.size(); i++) {
                if(data.get(i) != null) {
                    ImageSearchAnchorEntry cur = data.get(i);
                    cur.transformAnchorbboxToFloat();
                    // Guarantees a list after conversion, so buildParams sends an empty bboxFloat
                    // rather than null for this entry.
                    if(cur.bboxFloat == null) {
                        cur.bboxFloat = new ArrayList<>();
                    }
                    // Only the first entry that supplies a size sets it: if the first entry's
                    // oriImageSize is [800, 600], width becomes 800 and height 600, and later
                    // entries cannot overwrite them.
                    if(width == 0 && cur.oriImageSize != null && cur.oriImageSize.size() > 0) {
                        width = cur.oriImageSize.get(0);
                    }
                    if(height == 0 && cur.oriImageSize != null && cur.oriImageSize.size() > 1) {
                        height = cur.oriImageSize.get(1);
                    }
                }
            }
        }
    }

    /**
     * The arguments are height first, then width, and are passed to each entry in that order.
     */
    public void transformAnchorbboxToInt(int originHeight, int originWidth) {
        if(data != null && !data.isEmpty()) {
            for(int i = 0; i < data.size(); i++) {
                if(data.get(i) != null) {
                    data.get(i).transformAnchorbboxToInt(originHeight, originWidth);
                }
            }
        }
    }

    public void transformBitmap(Bitmap bitmap) {
        if(data != null && !data.isEmpty()) {
            for(int i = 0; i < data.size(); i++) {
                if(data.get(i) != null) {
                    data.get(i).transformBitmap(bitmap);
                }
            }
        }
    }
}
