/*
 * Keeps its whole payload in one public field, a List of String named data.
 */
package com.talvario.designerhome.entry;

import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 首页，搜索框默认词Entry
 */

public class SearchDefaultWordsEntry implements IMTOPDataObject {

    public List<String> data;

}
