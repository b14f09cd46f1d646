/*
 * Holds one picture of a post as a data object: the image URL, size and click parameters come from
 * the item JSON, while post and picture positions, name space and post id come from the caller.
 */
package com.taobao.homeai.myhome.widgets.post;

import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

import mtopsdk.mtop.domain.IMTOPDataObject;

@Keep
public class GalleryItem implements IMTOPDataObject {
    public String imageUrl;
    public int width;
    public int height;
    public JSONObject clickParam;

    /**
     * Position of the post, and of this picture within that post, exactly as the caller passed
     * them.
     */
    public int postIndex;
    public int picIndex;
    public String nameSpace;
    public String postId;

    /**
     * Reads the keys image, width, height and clickParam. A missing width or height yields 0.
     */
    public GalleryItem(JSONObject item, int postIndex, int picIndex, String nameSpace, String postId) {
        imageUrl = item.getString("image");
        width = item.getIntValue("width");
        height = item.getIntValue("height");
        clickParam = item.getJSONObject("clickParam");

        this.postIndex = postIndex;
        this.picIndex = picIndex;
        this.nameSpace = nameSpace;
        this.postId = postId;
    }
}
