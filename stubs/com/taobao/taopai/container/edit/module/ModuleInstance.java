/** Stand-in for the video editor container SDK's ModuleInstance: one editor group's module, which makes its panels and overlays. */
package com.taobao.taopai.container.edit.module;

import org.json.JSONObject;

public interface ModuleInstance {

    /** The component (panel, overlay) of the given name, from the module spec's config. */
    ModuleComponent createComponent(String name, JSONObject config);

    void pause();

    void destroy();

    void release();
}
