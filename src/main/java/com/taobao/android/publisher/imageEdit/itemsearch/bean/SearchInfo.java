/*
 * A search keyword and the tag type it applies to.
 */
package com.taobao.android.publisher.imageEdit.itemsearch.bean;

import java.io.Serializable;

public class SearchInfo implements Serializable {

    public String keyword;
    public String tagType;
}
