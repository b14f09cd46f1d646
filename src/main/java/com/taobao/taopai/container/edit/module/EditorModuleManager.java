/*
 * Builds the video editor's tool groups from a JSON configuration and turns their module entries
 * into editor fragments. The constructor takes config source 0 from the registry and registers it
 * as a module factory. loadModules reads its "groups" array, or a built-in default assembled from
 * the string constants, into ModuleGroups filed by category, each holding ModuleSpecs keyed by
 * type. createFragment lazily keeps one ModuleInstance and one host session per group key and
 * attaches both to each new component. setup must run before createFragment, and pauseGroup,
 * destroyGroup and releaseAll tear the kept objects down.
 */
package com.taobao.taopai.container.edit.module;

import android.text.TextUtils;

import com.taobao.ihomed.ResourceIds;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.container.edit.module.show.fragment.EditorModule;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tb.ConfigRegistry;
import tb.ConfigSource;
import tb.EditorHost;
import tb.ModuleSession;

public final class EditorModuleManager {

    /**
     * Opens the default root object and its "groups" array; loadModules appends the group entries,
     * separated by commas, and closes them with MODULE_CONFIG_END.
     */
    public static final String MODULE_CONFIG_HEADER =
            " {\"biz\":\"default\"," +
            "  \"groups\":[";

    public static final String MODULE_CONFIG_END =
            "]}";

    /**
     * Each default group is a bottomToolSet entry whose "group" key picks the factory in
     * createFragment and whose "icon" key is resolved by iconResId.
     */
    public static final String MODULE_FILTER =
            "     {" +
            "       \"name\":\"滤镜\"," +
            "       \"category\":\"bottomToolSet\"," +
            "       \"showType\":\"PopupSqueeze\"," +
            "       \"icon\":\"@resid:icon_edittool_filter\"," +
            "       \"group\":\"Filter\"," +
            "       \"modules\":[" +
            "         {" +
            "           \"name\":\"filter-panel\"," +
            "           \"type\":\"Panel\"" +
            "         }" +
            "       ]" +
            "     }";

    public static final String MODULE_CUT =
            "     {" +
            "       \"name\":\"剪裁\"," +
            "       \"category\":\"bottomToolSet\"," +
            "       \"showType\":\"PopupSqueeze\"," +
            "       \"icon\":\"@resid:icon_edittool_cut\"," +
            "       \"group\":\"Cut\"," +
            "       \"modules\":[" +
            "         {\n" +
            "           \"name\":\"cut-panel\"," +
            "           \"type\":\"Panel\"" +
            "         }" +
            "       ]" +
            "     }";

    public static final String MODULE_MUSIC =
            "     {" +
            "       \"name\":\"音乐\"," +
            "       \"category\":\"bottomToolSet\"," +
            "       \"showType\":\"PopupSqueeze\"," +
            "       \"icon\":\"@resid:icon_edittool_music\"," +
            "       \"group\":\"Music\"," +
            "       \"modules\":[\n" +
            "         {\n" +
            "           \"name\":\"music-panel\"," +
            "           \"type\":\"Panel\"" +
            "         }" +
            "       ]" +
            "     }";

    /**
     * The only default group with two modules, so getModule can return either the "Panel" or the
     * "Overlay" spec.
     */
    public static final String MODULE_LABEL =
            "     {" +
            "       \"name\":\"字幕\"," +
            "       \"category\":\"bottomToolSet\"," +
            "       \"showType\":\"PopupSqueeze\"," +
            "       \"icon\":\"@resid:icon_edittool_font\"," +
            "       \"group\":\"Label\"," +
            "       \"modules\":[" +
            "         {" +
            "           \"name\":\"label-panel\"," +
            "           \"type\":\"Panel\"" +
            "         }," +
            "         {" +
            "           \"name\":\"label-overlay\"," +
            "           \"type\":\"Overlay\"" +
            "         }" +
            "       ]" +
            "     }";

    public static final String MODULE_EFFECT =
            "     {" +
            "        \"name\":\"特效\"," +
            "       \"category\":\"bottomToolSet\"," +
            "       \"showType\":\"PopupSqueeze\"," +
            "       \"icon\":\"@resid:icon_edittool_effect\"," +
            "       \"group\":\"Effect\"," +
            "       \"modules\":[" +
            "         {" +
            "           \"name\":\"effect-panel\"," +
            "           \"type\":\"Panel\"" +
            "         }" +
            "       ]" +
            "     }";

    /**
     * Has no "modules" array, so parseGroup leaves this group's module map empty and getModule
     * returns null for every type.
     */
    public static final String MODULE_COVER =
            "     {" +
            "        \"name\":\"封面\"," +
            "       \"category\":\"bottomToolSet\"," +
            "       \"showType\":\"OpenPage\"," +
            "       \"openPageName\":\"SelectCover\"," +
            "       \"icon\":\"@resid:icon_edittool_cover\"," +
            "       \"group\":\"Cover\"" +
            "     }";

    public static final String DEFAULT_ICON_NAME = "icon_default";
    private TaopaiParams params;

    public enum ContentType {RESOURCE, URL, UNKNOWN}

    public static ContentType resolveContentType(String icon) {
        if (TextUtils.isEmpty(icon))
            return ContentType.UNKNOWN;
        else if (icon.startsWith("@resid"))
            return ContentType.RESOURCE;
        else if (icon.startsWith("@url"))
            return ContentType.URL;
        return ContentType.URL;
    }

    /**
     * Keeps the raw JSON of a group or module plus a separate per-object map of string extras that
     * never comes from the JSON.
     */
    public static class ConfigBase {
        public final JSONObject config;
        private final HashMap<String, String> extras = new HashMap<>();

        private ConfigBase(JSONObject config) {
            this.config = config;
        }

        /**
         * Falls back to defValue both when there is no JSON object and when the key is absent from
         * it.
         */
        public String getString(String key, String defValue) {
            if (config != null) return config.optString(key, defValue);
            return defValue;
        }

        public void putExtra(String name, String value) {
            extras.put(name, value);
        }

        /**
         * containsKey is checked rather than the value, so an extra explicitly stored as null
         * comes back as null, not defValue.
         */
        public String getExtra(String name, String defValue) {
            return extras.containsKey(name) ? extras.get(name) : defValue;
        }
    }

    public static final class ModuleGroup extends ConfigBase {
        public static final String CATEGORY_DEFAULT = "default";   //如果没有在category中定义，默认放在default中，这样解析的时候可以避免null
        public static final String PROPERTY_SHOW_NAME = "name";
        public static final String PROPERTY_SHOW_TYPE = "showType";
        public static final String PROPERTY_GROUP_NAME = "group";
        public static final String PROPERTY_CATEGORY = "category";
        public static final String PROPERTY_ICON = "icon";

        public final String name;
        public final String category;
        public final String group;
        public final String showType;
        private final HashMap<String, ModuleSpec> modules = new HashMap<>();

        /**
         * optString without a default yields "" for a missing key, so a group with no category has
         * category "", while addGroup still files it under CATEGORY_DEFAULT.
         */
        private ModuleGroup(JSONObject config) {
            super(config);
            this.name = config.optString(PROPERTY_SHOW_NAME);
            this.group = config.optString(PROPERTY_GROUP_NAME);
            this.category = config.optString(PROPERTY_CATEGORY);
            this.showType = config.optString(PROPERTY_SHOW_TYPE);
        }

        public ModuleSpec getModule(String type) {
            return modules.get(type);
        }

        /**
         * A null entry yields null, which addGroup ignores; a group without a "modules" array is
         * still created, with no specs.
         */
        private static ModuleGroup parseGroup(JSONObject config) {
            if (config == null)
                return null;
            final JSONArray modules = config.optJSONArray("modules");
            final ModuleGroup group = new ModuleGroup(config);
            if (modules != null)
                ModuleSpec.parseModules(modules, group.modules);
            return group;
        }
    }

    /**
     * 一个group的"modules"数组中的一项，按type索引
     */
    public static final class ModuleSpec extends ConfigBase {
        public static final String PROPERTY_IS_AUTOSHOW = "autoshow";
        public static final String PROPERTY_IS_EDITABLE = "editable";

        public final String name;
        public final String type;

        /**
         * Entries that are not JSON objects are skipped; specs with the same type overwrite each
         * other, so the last one in the array wins.
         */
        private static void parseModules(JSONArray modules, HashMap<String, ModuleSpec> cache) {
            if (modules != null) {
                for (int index = 0; index < modules.length(); index++) {
                    final ModuleSpec spec = parseModule(modules.optJSONObject(index));
                    if (spec != null)
                        cache.put(spec.type, spec);
                }
            }
        }

        private static ModuleSpec parseModule(JSONObject config) {
            return config == null ? null : new ModuleSpec(config);
        }

        /**
         * Missing "name" or "type" become "", so specs without a type all share the key "".
         */
        private ModuleSpec(JSONObject config) {
            super(config);
            this.name = config.optString("name");
            this.type = config.optString("type");
        }
    }

    /**
     * 扩展性
     */
    private final HashMap<String, Integer> iconResIds = new HashMap<>();
    /**
     * Maps each group key to the factory that creates its ModuleInstance; filled by
     * registerModule.
     */
    private final HashMap<String, ModuleFactory> moduleFactories = new HashMap<>(); //模块是针对每个bizGroup到模块，一个group一个module
    /**
     * Category to groups in config order; cleared and rebuilt by every successful loadModules.
     */
    private final HashMap<String, List<ModuleGroup>> groupsByCategory = new HashMap<>();

    /**
     * 模块相关：创建后需要持有
     */
    private final HashMap<String, ModuleSession> sessions = new HashMap<>();
    /**
     * One instance per group key, shared by every fragment created for that group; sessions above
     * are kept the same way.
     */
    private final HashMap<String, ModuleInstance> moduleCache = new HashMap<>();
    private ConfigSource sdkConfig;
    private EditorHost host;

    public EditorModuleManager() {
        // The same source serves as the default module factory here and as the configuration
        // provider in loadModules; when it is null, no factory is registered and the built-in
        // default JSON is used.
        this.sdkConfig = (ConfigSource) ConfigRegistry.getInstance().getSource(0);
        if (sdkConfig != null)
            registerModule(this.sdkConfig); //注册默认模块
    }

    /**
     * createFragment calls host.createSession and hands params to every component, so this must be
     * called first.
     */
    public final void setup(EditorHost host, TaopaiParams params) {
        this.host = host;
        this.params = params;
    }

    /**
     * Every name the factory reports maps to it; a later factory reporting the same name replaces
     * the earlier one.
     */
    public final void registerModule(ModuleFactory factory) {
        if (factory == null)
            return;
        for (String name : factory.getNames())
            moduleFactories.put(name, factory);
    }

    /**
     * Returns true only if at least one group was parsed; with the default config that is six
     * groups, all under "bottomToolSet", in the order Filter, Cut, Music, Label, Effect, Cover.
     */
    public boolean loadModules() {
        registerIcons();
        try {
            JSONObject modules = sdkConfig == null ? null : sdkConfig.getConfig();
            if (modules == null)
                modules = new JSONObject(MODULE_CONFIG_HEADER + MODULE_FILTER + "," +
                        MODULE_CUT + "," + MODULE_MUSIC + "," + MODULE_LABEL + "," + MODULE_EFFECT + ","
                        + MODULE_COVER + MODULE_CONFIG_END);

            // Clearing comes after the config is obtained, so a JSONException while building it
            // leaves the previous groups in place and returns false.
            groupsByCategory.clear();
            JSONArray co = modules.optJSONArray("groups");
            for (int index = 0; co != null && index < co.length(); index++)
                addGroup(ModuleGroup.parseGroup(co.optJSONObject(index)));
        } catch (JSONException e) {
            return false;
        }

        return !groupsByCategory.isEmpty();
    }

    /**
     * Returns null for an unknown category rather than an empty list, and the list returned is the
     * internal one.
     */
    public final List<ModuleGroup> getGroups(String category) {
        return groupsByCategory.get(category);
    }

    /**
     * 虽然ModuleInstance是单例的，但是Fragment是独立的对象，颗粒度精细到group
     */
    public final EditorModule createFragment(ModuleGroup group, ModuleSpec moduleSpec) {

        ModuleInstance instance;
        // containsKey is used, so a null instance returned by the factory stays cached and the
        // factory is not asked again for that group.
        if (moduleCache.containsKey(group.group))
            instance = moduleCache.get(group.group);
        else {
            final ModuleFactory factory = moduleFactories.get(group.group);
            // With no factory registered for the group key, null is returned and nothing is
            // cached.
            if (factory == null)
                return null;
            instance = factory.create(group.group, group.config);
            moduleCache.put(group.group, instance);
        }

        EditorModule fragment = null;
        if (instance != null) {
            // Sessions are created once per group key and reused until pauseGroup or destroyGroup
            // removes them.
            if (!sessions.containsKey(group.group))
                sessions.put(group.group, host.createSession());
            // A new component is created on every call; one that is not an EditorModule is still
            // attached to the session and params but yields null.
            final ModuleComponent component = instance.createComponent(moduleSpec.name, moduleSpec.config);
            component.attachSession(sessions.get(group.group)).setParams(params);
            if (component instanceof EditorModule)
                fragment = (EditorModule) component;
        }
        return fragment;
    }

    /**
     * Looks up the instance the same way as createFragment but attaches no session or params, so
     * the fragment it returns is detached.
     */
    public final EditorModule peekFragment(ModuleGroup group, ModuleSpec moduleSpec) {
        ModuleInstance instance;
        if (moduleCache.containsKey(group.group))
            instance = moduleCache.get(group.group);
        else {
            final ModuleFactory factory = moduleFactories.get(group.group);
            if (factory == null)
                return null;
            // An instance created here is not stored, so a later createFragment asks the factory
            // for another one.
            instance = factory.create(group.group, group.config);
        }

        EditorModule fragment = null;
        if (instance != null) {
            final ModuleComponent component = instance.createComponent(moduleSpec.name, moduleSpec.config);
            if (component instanceof EditorModule)
                fragment = (EditorModule) component;
        }
        return fragment;
    }

    /**
     * The instance stays cached, but the session is dropped after pausing, so the next
     * createFragment for this group gets a fresh session from the host.
     */
    public final void pauseGroup(ModuleGroup group) {
        ModuleInstance moduleInstance = moduleCache.get(group.group);
        if (moduleInstance != null)
            moduleInstance.pause();
        final ModuleSession session = sessions.get(group.group);
        if (session != null)
            session.pause();
        sessions.remove(group.group);
    }

    /**
     * Only the session entry is removed; the destroyed instance remains in moduleCache under the
     * group key.
     */
    public final void destroyGroup(ModuleGroup group) {
        ModuleInstance moduleInstance = moduleCache.get(group.group);
        if (moduleInstance != null)
            moduleInstance.destroy();
        final ModuleSession session = sessions.get(group.group);
        if (session != null)
            session.destroy();
        sessions.remove(group.group);
    }

    /**
     * Checks the local map, which registerIcons fills during loadModules, then the registry;
     * Integer.MIN_VALUE from the registry means no match and falls back to the effect icon.
     * Registry results are not stored in the map.
     */
    public final int iconResId(String icon) {
        int iconRes;
        if (iconResIds.containsKey(icon))
            iconRes = iconResIds.get(icon);
        else {
            iconRes = ConfigRegistry.getInstance().getIconId(icon);
            if (iconRes == Integer.MIN_VALUE)
                iconRes = ResourceIds.drawable.taopai_icon_edittool_effect;
        }
        return iconRes;
    }

    /**
     * Sessions are dropped without being paused or destroyed; each cached instance is released
     * before the cache is cleared, while factories and parsed groups are kept.
     */
    public final void releaseAll() {
        sessions.clear();
        for (String key : moduleCache.keySet()) {
            ModuleInstance instance = moduleCache.get(key);
            if (instance != null)
                instance.release();
        }
        moduleCache.clear();
    }

    private void addGroup(ModuleGroup group) {
        if (group == null)
            return;
        // Uses the raw JSON with CATEGORY_DEFAULT, so a group lacking "category" lands in the
        // "default" list instead of under a null key.
        final String category = group.getString(ModuleGroup.PROPERTY_CATEGORY, ModuleGroup.CATEGORY_DEFAULT);
        List<ModuleGroup> groups;
        // Each category's list is created the first time a group names it.
        if (groupsByCategory.containsKey(category))
            groups = groupsByCategory.get(category);
        else {
            groups = new LinkedList<>();
            groupsByCategory.put(category, groups);
        }
        groups.add(group);
    }

    private void registerIcons() {
        iconResIds.put("@resid:icon_edittool_cover", ResourceIds.drawable.taopai_icon_edittool_cover);
        iconResIds.put("@resid:icon_edittool_effect", ResourceIds.drawable.taopai_icon_edittool_effect);
        iconResIds.put("@resid:icon_edittool_filter", ResourceIds.drawable.taopai_icon_edittool_filter);
        iconResIds.put("@resid:icon_edittool_music", ResourceIds.drawable.taopai_icon_edittool_music);
        iconResIds.put("@resid:icon_edittool_cut", ResourceIds.drawable.taopai_icon_edittool_cut);
        iconResIds.put("@resid:icon_edittool_font", ResourceIds.drawable.taopai_icon_edittool_font);
    }
}
