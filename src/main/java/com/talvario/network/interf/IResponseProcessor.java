/*
 * A step that reads or updates a response chain and reports a boolean result.
 */
package com.talvario.network.interf;

public interface IResponseProcessor {

    boolean process(IResponseChain chain);
}
