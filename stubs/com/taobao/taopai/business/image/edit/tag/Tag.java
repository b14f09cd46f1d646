/**
 * Stand-in for the video SDK's image tag (image editor): one label on a picture, its text, which
 * way it points, the goods item it names, its place as a fraction of the picture (posX/posY) or in pixels (realX/realY, -1
 * when unset) and its number.
 */
package com.taobao.taopai.business.image.edit.tag;

import java.io.Serializable;

public class Tag implements Serializable {

    private int index;
    private String tagName;
    private String direction;
    private float posX;
    private float posY;
    private float realX = -1;
    private float realY = -1;
    /** The goods item the tag names, when it names one. */
    private String itemId;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public float getPosX() {
        return posX;
    }

    public void setPosX(float posX) {
        this.posX = posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setPosY(float posY) {
        this.posY = posY;
    }

    public float getRealX() {
        return realX;
    }

    public void setRealX(float realX) {
        this.realX = realX;
    }

    public float getRealY() {
        return realY;
    }

    public void setRealY(float realY) {
        this.realY = realY;
    }
}
