/*
 * Image entry of a description list; it stores the URL exactly as parsed and always reports IMAGE.
 */
package com.taobao.android.sku.desc.data;

public class ImageModel implements Model<String> {

    private String url;

    public ImageModel(String url) {
        this.url = url;
    }

    @Override
    public ModelType getType() {
        return ModelType.IMAGE;
    }

    public String getUrl() {
        return url;
    }
}
