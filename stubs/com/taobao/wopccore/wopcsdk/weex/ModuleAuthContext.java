/**
 * Stand-in for the open-platform (wopc) SDK's ModuleAuthContext: the Weex module call (module,
 * method, arguments) whose licence is checked, and the kind of API it turned out to be.
 */
package com.taobao.wopccore.wopcsdk.weex;

import com.alibaba.fastjson.JSONArray;
import com.taobao.wopccore.common.ApiType;

public class ModuleAuthContext {
    public String module;
    public String method;
    public JSONArray jsonArray;
    public ApiType apiType = ApiType.MODULE;
}
