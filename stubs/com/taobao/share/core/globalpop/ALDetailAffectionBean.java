/** Stand-in for the share SDK's ALDetailAffectionBean: the item a shared link points at (title, shop, price, picture, item id, address). */
package com.taobao.share.core.globalpop;

public class ALDetailAffectionBean {
    public String title;
    public String shop;
    public String price;
    public String pic;
    public String itemid;
    public String url;
}
