/** Stand-in for the host app framework's HandlerExecutionChain: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler.inter;

public class HandlerExecutionChain {
    public HandlerExecutionChain(java.util.List a0) {
    }
}
