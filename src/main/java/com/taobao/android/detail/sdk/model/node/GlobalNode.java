package com.taobao.android.detail.sdk.model.node;

/**
 * Values shared by every item page of the process: the supermarket store the buyer last entered.
 */
public class GlobalNode {

    public static String storeId;
}
