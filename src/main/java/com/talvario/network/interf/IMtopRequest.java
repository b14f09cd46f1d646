package com.talvario.network.interf;

/**
 * What names an mtop request: its api, version and whether it needs a signed session (ecode).
 */
public interface IMtopRequest {

    String getApiName();

    String getApiVersion();

    boolean getNeedEcode();
}
