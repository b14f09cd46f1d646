/*
 * Static helper bindConfig takes a config callback and resource JSON; its body performs no work.
 */
package com.talvario.designerresource.resource.interfaces;

import com.alibaba.fastjson.JSONObject;

public final class ResourceConfigUtils {

    public static void bindConfig(IGetResouceConfig getResouceConfig, JSONObject resourceDatas) {

    }


}
