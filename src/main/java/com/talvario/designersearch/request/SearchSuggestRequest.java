/*
 * Describes the search-suggestion request: the API name, version "1.0", instance id and disabled
 * encoding are fixed, word holds the text to suggest for, singleTypeLimit defaults to 10 and
 * needParse defaults to true.
 */
package com.talvario.designersearch.request;

import com.talvario.network.BaseTalvarioRequest;

/**
 * 搜索提示请求api
 */
public class SearchSuggestRequest extends BaseTalvarioRequest {

    public static final String API_NAME = "mtop.taobao.ihome.goods.search.qp";

    /**
     * 搜索词
     */
    public String word;

    public int singleTypeLimit = 10;

    /**
     * 是否需要解析
     */
    public boolean needParse = true;

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String getApiName() {
        return API_NAME;
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public String mtopInstanceId() {
        return "havana-instance-taobao";
    }

    @Override
    public boolean getNeedEcode() {
        return false;
    }
}
