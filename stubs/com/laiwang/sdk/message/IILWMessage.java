/** Stand-in for the Laiwang share SDK's IILWMessage: a message to hand to the Laiwang app. */
package com.laiwang.sdk.message;

public interface IILWMessage {
    void setAppkey(String appKey);

    void setMessageActiviy(String activity);
}
