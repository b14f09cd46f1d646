/*
 * Holds the properties of one scene in a map. The map is seeded from the constructor's
 * sceneProperties, overwritten key by key through updateProperties, and can be extended once by
 * applyMappingRules, which copies values from a source map under renamed keys. getProperties
 * returns the live internal map, so a caller's changes to it show up here.
 */
package com.ut.mini.scene;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class SceneProperties {


    /**
     * Entries are copied in rather than the caller's map being kept, so later changes to the
     * caller's map are not reflected here.
     */
    private Map<String, String> properties = new HashMap<String, String>();
    private Map<String, String> mappingRules = new HashMap<String, String>();

    /**
     * True only after non-empty rules were given and before applyMappingRules has run; it acts as
     * a one-shot guard.
     */
    private boolean hasMappingRules = false;

    public SceneProperties(String eventDomain, Map<String, String> sceneProperties, Map<String, String> mappingRules) {
        if (sceneProperties != null) {
            properties.putAll(sceneProperties);
        }
        setMappingRules(mappingRules);
    }

    private void setMappingRules(Map<String, String> mappingRules) {
        if (mappingRules != null && mappingRules.size() > 0) {
            this.mappingRules.putAll(mappingRules);
            this.hasMappingRules = true;
        } else {
            this.hasMappingRules = false;
        }
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void updateProperties(Map<String, String> updateProperties) {
        if (updateProperties != null) {
            // 直接覆盖原来的值
            this.properties.putAll(updateProperties);
        }
    }

    /**
     * Every path, including the early exit, clears hasMappingRules. A call with a null or empty
     * source therefore also gives up applying the rules later. For each rule src→dest where both
     * are non-empty, a non-empty source value at src is written to properties under dest,
     * replacing any existing value. For example, rules {"a":"b"} and source {"a":"1","c":"2"} set
     * properties["b"]="1", and "c" is ignored.
     */
    public void applyMappingRules(Map<String, String> propertiesSource) {
        if (!this.hasMappingRules
                || propertiesSource == null
                || propertiesSource.size() < 1
                || this.mappingRules == null
                || this.mappingRules.size() < 1) {
            this.hasMappingRules = false;
            return;
        }
        Set<Map.Entry<String, String>> mappingRuleEntrys = this.mappingRules.entrySet();
        Iterator<Map.Entry<String, String>> mappingRuleEntrysIt = mappingRuleEntrys.iterator();
        while (mappingRuleEntrysIt.hasNext()) {
            Map.Entry<String, String> _entry = mappingRuleEntrysIt.next();
            String src = _entry.getKey();
            String dest = _entry.getValue();
            if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(dest)) {
                String value = propertiesSource.get(src);
                if (!TextUtils.isEmpty(value)) {
                    properties.put(dest, value);
                }
            }
        }
        this.hasMappingRules = false;
    }
}
