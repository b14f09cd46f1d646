/** Stand-in for the adapter SDK's AliBrowserBridgeContext: the way a bridge plugin answers the page that called it. */
package com.ali.adapt.api.browser;

public interface AliBrowserBridgeContext {
    boolean sendBridgeResult(boolean isSuc, String resultStr);

    Object getObject(String name);
}
