/**
 * Stand-in for the pissarro image SDK's sticker.
 */
package com.taobao.android.pissarro.album.entities;

/** One sticker of a group: its image url (the group file's JSON). */
public class Paster {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
