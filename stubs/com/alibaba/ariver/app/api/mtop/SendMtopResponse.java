package com.alibaba.ariver.app.api.mtop;

/**
 * Stand-in for the mini-app runtime's answer of one gateway call sent for a mini app: whether it
 * succeeded.
 */
public class SendMtopResponse {

    public boolean success;
}
