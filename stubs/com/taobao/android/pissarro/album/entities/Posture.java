/**
 * Stand-in for the pissarro image SDK's camera posture guide.
 */
package com.taobao.android.pissarro.album.entities;

/** A posture guide of the camera: its name and outline image url. */
public class Posture {

    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
