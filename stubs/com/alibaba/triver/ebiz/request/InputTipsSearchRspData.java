package com.alibaba.triver.ebiz.request;

import com.alibaba.triver.ebiz.model.SearchTipsData;

import java.util.List;

/**
 * Stand-in for the e-commerce module's answer of the input-tips request: the tips.
 */
public class InputTipsSearchRspData {

    public List<SearchTipsData> tips;
}
