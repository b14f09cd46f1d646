package com.alibaba.triver.ebiz.request;

/**
 * Stand-in for the e-commerce module's answer of the add-address request: the new address's id.
 */
public class AddAddrRspData {

    public String addressId;
}
