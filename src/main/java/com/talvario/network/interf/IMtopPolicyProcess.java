/*
 * A request policy whose process() starts one way of fulfilling a request.
 */
package com.talvario.network.interf;

public interface IMtopPolicyProcess {
    void process();
}
