package com.taobao.android.publisher.imageEdit.itemsearch.bean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A named search tab with its search type and a map of string parameters.
 */
public class SearchTab implements Serializable {
    public String name;
    public String searchType;
    public HashMap<String,String> searchPramas;
}
