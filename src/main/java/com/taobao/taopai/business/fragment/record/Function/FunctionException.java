/*
 * Checked exception that carries only a message, passed straight to Exception's constructor.
 */
package com.taobao.taopai.business.fragment.record.Function;

public class FunctionException extends Exception {

    public FunctionException(String exceptionStr){
        super(exceptionStr);
    }
}
