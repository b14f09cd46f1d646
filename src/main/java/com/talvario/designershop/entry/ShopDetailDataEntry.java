/*
 * Response wrapper whose data field holds the shop detail that ShopDetailViewModel publishes.
 */
package com.talvario.designershop.entry;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 店铺详情信息实体类
 */
public class ShopDetailDataEntry implements IMTOPDataObject, Serializable {

    public ShopDetailEntry data;

}
