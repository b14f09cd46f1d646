/**
 * Stand-in for the config-delivery (slide) library's ResultDO: one delivered pod (its name and
 * version).
 */
package com.taobao.slide.model;

public class ResultDO {
    public String name;
    public String version;

    @Override
    public String toString() {
        return name + ":" + version;
    }
}
