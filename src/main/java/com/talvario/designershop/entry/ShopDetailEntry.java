/*
 * Shop detail fields parsed from the shop homepage response: id, logo, photo URLs, name, whether
 * the shop is followed, and a VIP flag.
 */
package com.talvario.designershop.entry;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 店铺详情信息实体类
 */
public class ShopDetailEntry implements IMTOPDataObject {

    public String shopId;

    public String shopLogo;

    public List<String> shopPhoto;

    public String shopName;

    //店铺是否被关注
    public boolean followShop;

    public boolean vip;

}
