/**
 * Stand-in for the detail domain model's Unit: one server API call that a component carries (its
 * API name, version and parameters).
 */
package com.taobao.detail.domain.base;

import java.util.Map;

public class Unit {
    public String apiName;
    public String version;
    public Map<String, String> param;
}
