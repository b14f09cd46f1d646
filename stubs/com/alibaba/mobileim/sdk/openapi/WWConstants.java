/** Stand-in for the WangWang open SDK's WWConstants: the keys shared by its requests and responses. */
package com.alibaba.mobileim.sdk.openapi;

public interface WWConstants {
    String WWAPI_COMMAND_TYPE = "wwapi_command_type";
}
