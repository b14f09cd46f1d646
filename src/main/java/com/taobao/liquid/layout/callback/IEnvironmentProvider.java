/*
 * Host hook that commits one tracking event with page, numeric action type and parameters.
 */
package com.taobao.liquid.layout.callback;

import java.util.Map;

public interface IEnvironmentProvider {
    void commitUT(String pageName, int actionType, String custom, Map<String, String> params);
}
