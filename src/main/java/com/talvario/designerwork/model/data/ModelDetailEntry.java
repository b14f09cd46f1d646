package com.talvario.designerwork.model.data;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A 3D model's detail: its own name, cover, brand and size, whether the user collected it, and
 * the goods sold for it (name, link, price, rebate) when there are any.
 */
public class ModelDetailEntry implements Serializable {

    private String modelId;
    private String name;
    private String cover;
    private String brand;
    private String length;
    private String width;
    private String height;
    private boolean collect;
    private String goodsName;
    private String goodsLink;
    private String price;
    private String rebateRate;
    private String rebate;

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsLink() {
        return goodsLink;
    }

    public void setGoodsLink(String goodsLink) {
        this.goodsLink = goodsLink;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRebateRate() {
        return rebateRate;
    }

    public void setRebateRate(String rebateRate) {
        this.rebateRate = rebateRate;
    }

    public String getRebate() {
        return rebate;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    /**
     * Goods info is there when the model links to goods on sale.
     */
    public boolean hasGoodsInfo() {
        return !TextUtils.isEmpty(goodsLink);
    }

    /**
     * A brokerage is shown only when the goods carry a rebate rate.
     */
    public boolean hasBrokerage() {
        return hasGoodsInfo() && !TextUtils.isEmpty(rebateRate);
    }
}
