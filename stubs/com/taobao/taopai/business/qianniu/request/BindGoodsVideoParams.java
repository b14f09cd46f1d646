package com.taobao.taopai.business.qianniu.request;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the video SDK's BindGoodsVideoParams: the goods video binding: file, item, seller, cover, title and anchors. */
public class BindGoodsVideoParams implements Serializable {
    public String fileId;
    public String itemId;
    public String sellerId;
    public String cover;
    public String title;
    public AnchorInfoParam anchorInfo;

    /** A tag at a point of the video. */
    public static class Anchor implements Serializable {
        public String tag;
        public String time;

        public Anchor(String tag, String time) {
            this.tag = tag;
            this.time = time;
        }
    }

    /** The anchors of an item under its main category. */
    public static class AnchorInfoParam implements Serializable {
        public String itemId;
        public String mainCateId;
        public ArrayList<Anchor> anchors;

        public AnchorInfoParam(String itemId, String mainCateId, ArrayList<Anchor> anchors) {
            this.itemId = itemId;
            this.mainCateId = mainCateId;
            this.anchors = anchors;
        }
    }
}
