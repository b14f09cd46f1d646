/*
 * Serializable bag of extra recording data: a list of selected goods plus a URL string and a page
 * name string.
 */
package com.taobao.taopai.business.fragment.record;

import com.taobao.taopai.business.unipublish.OnionSelectGood;

import java.io.Serializable;
import java.util.List;

public class TPRecordExtend implements Serializable {
    public List<OnionSelectGood> selectGoodsItem;
    public String wxUrl;
    public String wxPageName;
}
