package com.taobao.taopai.business.request.share;

import java.io.Serializable;

/** Stand-in for the video SDK's GoodsDetailQueryParams: the goods detail query of several items. */
public class GoodsDetailQueryParams implements Serializable {
    public String itemIds;

    /** The item ids, comma separated. */
    public void setItemIdList(String... ids) {
        itemIds = ids == null ? null : String.join(",", ids);
    }
}
