/*
 * Paging state stored as strings. The defaults are page 1 with size 20, next page 2, and no next
 * page.
 */
package com.taobao.android.publisher.imageEdit.itemsearch.bean;

import java.io.Serializable;

public class PageInfo implements Serializable {
    public String currentPageNo="1";
    public String nextPageNo="2";
    public String pageSize="20";
    public String hasNextPage="false";
}
