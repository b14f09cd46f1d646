/** Stand-in for the video editor container SDK's ModuleFactory: makes the module instance of each editor group it names. */
package com.taobao.taopai.container.edit.module;

import org.json.JSONObject;

public interface ModuleFactory {

    /** The group names ("Filter", "Cut", ...) this factory makes modules for. */
    String[] getNames();

    /** The module instance for the group, from the group's config; null when it makes none. */
    ModuleInstance create(String name, JSONObject config);
}
