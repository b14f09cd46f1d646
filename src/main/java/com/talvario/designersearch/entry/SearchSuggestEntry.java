package com.talvario.designersearch.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * The words suggested for what was typed, in four lists: titles, brands, shop names and categories.
 */
public class SearchSuggestEntry implements IMTOPDataObject, Serializable {

    public SearchSuggestDataEntry data;

    public static final class SearchSuggestDataEntry implements IMTOPDataObject, Serializable {
        public List<String> __title;
        public List<String> __brand;
        public List<String> __shop_name;
        public List<String> __tp_cate;
    }
}
