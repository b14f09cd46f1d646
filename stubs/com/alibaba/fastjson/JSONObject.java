/** Stand-in for the fastjson library's JSONObject: a Map<String, Object> of parsed JSON with typed getters that cast the stored values. */
package com.alibaba.fastjson;

import com.alibaba.fastjson.util.TypeUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class JSONObject extends JSON implements Map<String, Object>, Cloneable, Serializable {

    private final Map<String, Object> map;

    public JSONObject() {
        // Unlike fastjson, whose no-argument constructor builds an unordered HashMap, this stub
        // passes ordered = true and so gets a LinkedHashMap that keeps insertion order; code that
        // depends on key order may behave differently with the real library.
        this(16, true);
    }

    public JSONObject(int initialCapacity) {
        // As with the no-argument constructor, this stub defaults to an ordered LinkedHashMap,
        // whereas fastjson's capacity-only constructor gives an unordered HashMap.
        this(initialCapacity, true);
    }

    public JSONObject(boolean ordered) {
        this(16, ordered);
    }

    public JSONObject(int initialCapacity, boolean ordered) {
        map = ordered ? new LinkedHashMap<String, Object>(initialCapacity) : new HashMap<String, Object>(initialCapacity);
    }

    public JSONObject(Map<String, Object> map) {
        if (map == null) {
            throw new IllegalArgumentException("map is null.");
        }
        this.map = map;
    }

    public Map<String, Object> getInnerMap() {
        return map;
    }

    // ---------------------------------------------------------------- Map

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return map.get(key);
    }

    @Override
    public Object put(String key, Object value) {
        return map.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        return map.remove(key);
    }

    @Override
    public void putAll(Map<? extends String, ?> m) {
        map.putAll(m);
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<String> keySet() {
        return map.keySet();
    }

    @Override
    public Collection<Object> values() {
        return map.values();
    }

    @Override
    public Set<Map.Entry<String, Object>> entrySet() {
        return map.entrySet();
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || map.equals(obj instanceof JSONObject ? ((JSONObject) obj).map : obj);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public Object clone() {
        // This stub always copies into a LinkedHashMap, even when the wrapped map is a HashMap;
        // fastjson's clone keeps a HashMap as a HashMap and copies only a LinkedHashMap into a
        // LinkedHashMap.
        return new JSONObject(new LinkedHashMap<String, Object>(map));
    }

    public JSONObject fluentPut(String key, Object value) {
        map.put(key, value);
        return this;
    }

    public JSONObject fluentPutAll(Map<? extends String, ?> m) {
        map.putAll(m);
        return this;
    }

    public JSONObject fluentRemove(Object key) {
        map.remove(key);
        return this;
    }

    public JSONObject fluentClear() {
        map.clear();
        return this;
    }

    // ---------------------------------------------------------------- typed getters

    @SuppressWarnings("unchecked")
    public JSONObject getJSONObject(String key) {
        Object value = map.get(key);
        if (value == null || value instanceof JSONObject) {
            return (JSONObject) value;
        }
        if (value instanceof Map) {
            return new JSONObject((Map<String, Object>) value);
        }
        if (value instanceof String) {
            return JSON.parseObject((String) value);
        }
        return (JSONObject) JSON.toJSON(value);
    }

    public JSONArray getJSONArray(String key) {
        Object value = map.get(key);
        if (value == null || value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof java.util.List) {
            return new JSONArray((java.util.List<Object>) value);
        }
        if (value instanceof String) {
            return JSON.parseArray((String) value);
        }
        return (JSONArray) JSON.toJSON(value);
    }

    public <T> T getObject(String key, Class<T> clazz) {
        return TypeUtils.cast(map.get(key), clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(String key, Type type) {
        return (T) TypeUtils.cast(map.get(key), type);
    }

    public <T> T getObject(String key, TypeReference<T> typeReference) {
        return getObject(key, typeReference.getType());
    }

    public String getString(String key) {
        return TypeUtils.castToString(map.get(key));
    }

    public Integer getInteger(String key) {
        return TypeUtils.castToInt(map.get(key));
    }

    public int getIntValue(String key) {
        Integer value = getInteger(key);
        return value == null ? 0 : value;
    }

    public Long getLong(String key) {
        return TypeUtils.castToLong(map.get(key));
    }

    public long getLongValue(String key) {
        Long value = getLong(key);
        return value == null ? 0L : value;
    }

    public Boolean getBoolean(String key) {
        return TypeUtils.castToBoolean(map.get(key));
    }

    public boolean getBooleanValue(String key) {
        Boolean value = getBoolean(key);
        return value != null && value;
    }

    public Double getDouble(String key) {
        return TypeUtils.castToDouble(map.get(key));
    }

    public double getDoubleValue(String key) {
        Double value = getDouble(key);
        return value == null ? 0d : value;
    }

    public Float getFloat(String key) {
        return TypeUtils.castToFloat(map.get(key));
    }

    public float getFloatValue(String key) {
        Float value = getFloat(key);
        return value == null ? 0f : value;
    }

    public Short getShort(String key) {
        return TypeUtils.castToShort(map.get(key));
    }

    public short getShortValue(String key) {
        Short value = getShort(key);
        return value == null ? 0 : value;
    }

    public Byte getByte(String key) {
        return TypeUtils.castToByte(map.get(key));
    }

    public byte[] getBytes(String key) {
        return TypeUtils.castToBytes(map.get(key));
    }

    public BigDecimal getBigDecimal(String key) {
        return TypeUtils.castToBigDecimal(map.get(key));
    }

    public BigInteger getBigInteger(String key) {
        return TypeUtils.castToBigInteger(map.get(key));
    }

    public Date getDate(String key) {
        // A formatted date string throws JSONException here, because this stub's castToDate reads
        // only numbers; fastjson's getDate parses such strings.
        return TypeUtils.castToDate(map.get(key));
    }
}
