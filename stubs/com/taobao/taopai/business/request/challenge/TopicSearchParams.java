package com.taobao.taopai.business.request.challenge;

import java.io.Serializable;

/** Stand-in for the video SDK's TopicSearchParams: one page of the topic search. */
public class TopicSearchParams implements Serializable {
    public String searchKey;
    public int pageNo;
    public int pageSize;

    public TopicSearchParams(String searchKey, int pageNo, int pageSize) {
        this.searchKey = searchKey;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    public TopicSearchParams() {
    }
}
