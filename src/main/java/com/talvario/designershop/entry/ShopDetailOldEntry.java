package com.talvario.designershop.entry;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 旧版本店铺详情信息实体类
 */
public class ShopDetailOldEntry implements IMTOPDataObject {

    //店铺佣金
    public float averageCommissionRate;

    //商品列表商品种类
    public List<ShopDetailCategory> toppingCate1List;

    /**
     *接口返回的店铺商品种类
     */
    public static class ShopDetailCategory implements IMTOPDataObject {
        //商品种类ID
        public String cateId;
        //商品种类名称
        public String cateName;
        //是否选中
        public boolean selected;
    }
}
