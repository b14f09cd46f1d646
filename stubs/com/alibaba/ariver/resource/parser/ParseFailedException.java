package com.alibaba.ariver.resource.parser;

/**
 * Stand-in for the mini-app runtime's package-parse failure: its code, message and the context
 * that failed.
 */
public class ParseFailedException extends Exception {

    private final int code;
    private final ParseContext parseContext;

    public ParseFailedException(int code, String message, ParseContext parseContext) {
        super(message);
        this.code = code;
        this.parseContext = parseContext;
    }

    public int getCode() {
        return code;
    }

    public ParseContext getParseContext() {
        return parseContext;
    }
}
