package com.talvario.android.contribution.selection.model;

import java.util.List;

/**
 * A goods item as the item query answers it; price is in cents, imageList holds the item's
 * pictures (null when the answer has none).
 */
public class SelectionICItem {

    private String itemId;
    private String title;
    private String image;
    private String store;
    private String price;
    private List<String> imageList;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
