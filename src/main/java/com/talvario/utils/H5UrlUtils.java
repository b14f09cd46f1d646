/*
 * Returns a shop-detail URL prefix; callers append the shop id.
 */
package com.talvario.utils;

/**
 * H5 URL常量定义类
 */
public class H5UrlUtils {

    public static String getShopDetailUrl() {
        return "app://m.shop.example/shopDetail?shopId=";
    }
}
