package com.taobao.taopai.business.module.upload;

import java.io.Serializable;

/** Stand-in for the video SDK's GoodsListItemModel: one goods item of the shop list a video is tied to, and whether it is picked. */
public class GoodsListItemModel implements Serializable {
    public String itemId;
    public String title;
    public String category;
    public String picUrl;
    public boolean selected;
}
