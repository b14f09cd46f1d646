package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/** Stand-in for the video SDK's GoodsDetail: one goods item of the goods detail reply (picture, title, price). */
public class GoodsDetail implements Serializable {
    public String itemId;
    public String picUrl;
    public String title;
    public String price;
}
