package com.talvario.designersearch.entry;

import java.io.Serializable;

/**
 * One search word: typed, suggested, or kept in the search history.
 */
public class SearchKeyEntry implements Serializable {

    public String keyword;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
