package com.alibaba.triver.ebiz.request;

import com.alibaba.triver.ebiz.model.DeliverAddrInfo;

import java.util.List;

/**
 * Stand-in for the e-commerce module's answer of the address-list request: the addresses.
 */
public class DeliverAddrListRspData {

    public List<DeliverAddrInfo> result;
}
