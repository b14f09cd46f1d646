/*
 * Holds paging state for a response; page numbers and the next-page flag are kept as strings, and
 * toString renders the object as JSON.
 */
package com.taobao.android.publisher.service.data;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class PageInfo implements Serializable {
    public String pageNo = "0";
    public String pageSize = "0";
    public String hasNextPage = "false";
    public String beginId;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
