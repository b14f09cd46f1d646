/**
 * Stand-in for the cipher database library's CipherDBException: a failed native database call,
 * with the library's status code.
 */
package com.taobao.android.cipherdb;

public class CipherDBException extends Exception {
    public int errorCode;

    public CipherDBException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
