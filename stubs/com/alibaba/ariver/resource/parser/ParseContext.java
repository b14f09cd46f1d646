package com.alibaba.ariver.resource.parser;

/**
 * Stand-in for the mini-app runtime's package-parse context: the app id being parsed and whether
 * the package's signature is checked.
 */
public class ParseContext {

    public String appId;
    public boolean needVerify;
}
