package com.talvario.designersearch.entry;

import java.io.Serializable;

/**
 * One category of the item search result (tp_cate); selected while it filters the result.
 */
public class SearchItemCateEntry implements Serializable {

    public String cateId;

    public String cateName;

    public boolean selected;
}
