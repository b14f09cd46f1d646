/** Stand-in for the fastjson library's JSONArray: a List<Object> of parsed JSON with typed getters that cast the stored values. */
package com.alibaba.fastjson;

import com.alibaba.fastjson.util.TypeUtils;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class JSONArray extends JSON implements List<Object>, Cloneable, Serializable {

    private final List<Object> list;

    public JSONArray() {
        this.list = new ArrayList<>();
    }

    public JSONArray(int initialCapacity) {
        this.list = new ArrayList<>(initialCapacity);
    }

    public JSONArray(List<Object> list) {
        if (list == null) {
            throw new IllegalArgumentException("list is null.");
        }
        this.list = list;
    }

    // ---------------------------------------------------------------- List

    @Override
    public int size() {
        return list.size();
    }

    @Override
    public boolean isEmpty() {
        return list.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return list.contains(o);
    }

    @Override
    public Iterator<Object> iterator() {
        return list.iterator();
    }

    @Override
    public Object[] toArray() {
        return list.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return list.toArray(a);
    }

    @Override
    public boolean add(Object e) {
        return list.add(e);
    }

    @Override
    public boolean remove(Object o) {
        return list.remove(o);
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        return list.containsAll(c);
    }

    @Override
    public boolean addAll(Collection<?> c) {
        return list.addAll(c);
    }

    @Override
    public boolean addAll(int index, Collection<?> c) {
        return list.addAll(index, c);
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        return list.removeAll(c);
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        return list.retainAll(c);
    }

    @Override
    public void clear() {
        list.clear();
    }

    @Override
    public Object get(int index) {
        return list.get(index);
    }

    @Override
    public Object set(int index, Object element) {
        return list.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        list.add(index, element);
    }

    @Override
    public Object remove(int index) {
        return list.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return list.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return list.lastIndexOf(o);
    }

    @Override
    public ListIterator<Object> listIterator() {
        return list.listIterator();
    }

    @Override
    public ListIterator<Object> listIterator(int index) {
        return list.listIterator(index);
    }

    @Override
    public List<Object> subList(int fromIndex, int toIndex) {
        return list.subList(fromIndex, toIndex);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || list.equals(obj instanceof JSONArray ? ((JSONArray) obj).list : obj);
    }

    @Override
    public int hashCode() {
        return list.hashCode();
    }

    @Override
    public Object clone() {
        return new JSONArray(new ArrayList<Object>(list));
    }

    public JSONArray fluentAdd(Object e) {
        list.add(e);
        return this;
    }

    // ---------------------------------------------------------------- typed getters

    @SuppressWarnings("unchecked")
    public JSONObject getJSONObject(int index) {
        Object value = list.get(index);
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

    @SuppressWarnings("unchecked")
    public JSONArray getJSONArray(int index) {
        Object value = list.get(index);
        if (value == null || value instanceof JSONArray) {
            return (JSONArray) value;
        }
        if (value instanceof List) {
            return new JSONArray((List<Object>) value);
        }
        if (value instanceof String) {
            return JSON.parseArray((String) value);
        }
        return (JSONArray) JSON.toJSON(value);
    }

    public <T> T getObject(int index, Class<T> clazz) {
        return TypeUtils.cast(list.get(index), clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T getObject(int index, Type type) {
        return (T) TypeUtils.cast(list.get(index), type);
    }

    public <T> List<T> toJavaList(Class<T> clazz) {
        List<T> result = new ArrayList<>(list.size());
        for (Object item : list) {
            result.add(TypeUtils.cast(item, clazz));
        }
        return result;
    }

    public String getString(int index) {
        return TypeUtils.castToString(list.get(index));
    }

    public Integer getInteger(int index) {
        return TypeUtils.castToInt(list.get(index));
    }

    public int getIntValue(int index) {
        Integer value = getInteger(index);
        return value == null ? 0 : value;
    }

    public Long getLong(int index) {
        return TypeUtils.castToLong(list.get(index));
    }

    public long getLongValue(int index) {
        Long value = getLong(index);
        return value == null ? 0L : value;
    }

    public Boolean getBoolean(int index) {
        return TypeUtils.castToBoolean(list.get(index));
    }

    public boolean getBooleanValue(int index) {
        Boolean value = getBoolean(index);
        return value != null && value;
    }

    public Double getDouble(int index) {
        return TypeUtils.castToDouble(list.get(index));
    }

    public double getDoubleValue(int index) {
        Double value = getDouble(index);
        return value == null ? 0d : value;
    }

    public Float getFloat(int index) {
        return TypeUtils.castToFloat(list.get(index));
    }

    public float getFloatValue(int index) {
        Float value = getFloat(index);
        return value == null ? 0f : value;
    }

    public BigDecimal getBigDecimal(int index) {
        return TypeUtils.castToBigDecimal(list.get(index));
    }

    public Date getDate(int index) {
        // Because castToDate in this stub accepts only a Date or a number (read as epoch
        // milliseconds), a stored formatted date string throws JSONException here, while
        // fastjson's getDate parses common date formats.
        return TypeUtils.castToDate(list.get(index));
    }
}
