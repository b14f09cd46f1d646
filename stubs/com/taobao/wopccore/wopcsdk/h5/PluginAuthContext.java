/**
 * Stand-in for the open-platform (wopc) SDK's PluginAuthContext: the H5 bridge call (API and
 * method name) whose licence is checked.
 */
package com.taobao.wopccore.wopcsdk.h5;

public class PluginAuthContext {
    public final Params params = new Params();

    public static class Params {
        public String apiName;
        public String methodName;
        public String params;
    }
}
