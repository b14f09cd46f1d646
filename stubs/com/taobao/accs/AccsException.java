package com.taobao.accs;

/** Stand-in for the push SDK's AccsException: a push channel call that cannot be done. */
public class AccsException extends Exception {
    public AccsException(String message) {
        super(message);
    }
}
