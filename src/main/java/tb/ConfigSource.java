package tb;

import com.taobao.taopai.container.edit.module.ModuleFactory;

import org.json.JSONObject;

/**
 * A source of the editor's module layout ({"biz":..,"groups":[..]}), which also makes the modules of
 * the groups it names.
 */
public interface ConfigSource extends ModuleFactory {

    /** The module layout, or null to use the built-in one. */
    JSONObject getConfig();
}
