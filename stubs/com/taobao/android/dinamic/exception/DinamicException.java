/** Stand-in for the Dinamic template engine's DinamicException: thrown when a registration is refused. */
package com.taobao.android.dinamic.exception;

public class DinamicException extends Exception {
    public DinamicException(String message) {
        super(message);
    }
}
