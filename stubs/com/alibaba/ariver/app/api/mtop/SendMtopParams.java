package com.alibaba.ariver.app.api.mtop;

/**
 * Stand-in for the mini-app runtime's parameters of one gateway call sent for a mini app: the API
 * name and version (the program's files only name the type).
 */
public class SendMtopParams {

    public String api;
    public String version;
}
