/**
 * Stand-in for the fastjson library's TypeUtils: casts parsed JSON values (JSONObject, JSONArray,
 * String, Number, Boolean) to the Java type a caller asks for, beans included (setters, then
 * fields; names from @JSONField; subtypes from @JSONType). Generic types are resolved with Gson.
 */
package com.alibaba.fastjson.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

public class TypeUtils {

    private static final UnsafeAllocator ALLOCATOR = UnsafeAllocator.create();

    public static String castToString(Object value) {
        return value == null ? null : value.toString();
    }

    public static Integer castToInt(Object value) {
        Number number = castToNumber(value);
        return number == null ? null : number.intValue();
    }

    public static Long castToLong(Object value) {
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        Number number = castToNumber(value);
        return number == null ? null : number.longValue();
    }

    public static Short castToShort(Object value) {
        Number number = castToNumber(value);
        return number == null ? null : number.shortValue();
    }

    public static Byte castToByte(Object value) {
        Number number = castToNumber(value);
        return number == null ? null : number.byteValue();
    }

    public static Float castToFloat(Object value) {
        Number number = castToNumber(value);
        return number == null ? null : number.floatValue();
    }

    public static Double castToDouble(Object value) {
        Number number = castToNumber(value);
        return number == null ? null : number.doubleValue();
    }

    public static BigDecimal castToBigDecimal(Object value) {
        if (value == null || value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        Number number = castToNumber(value);
        return number == null ? null : new BigDecimal(number.toString());
    }

    public static BigInteger castToBigInteger(Object value) {
        if (value == null || value instanceof BigInteger) {
            return (BigInteger) value;
        }
        BigDecimal decimal = castToBigDecimal(value);
        return decimal == null ? null : decimal.toBigInteger();
    }

    private static Number castToNumber(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return (Number) value;
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        if (value instanceof Character) {
            return (int) (Character) value;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.isEmpty() || "null".equalsIgnoreCase(text) || "NULL".equals(text)) {
                return null;
            }
            try {
                return new BigDecimal(text.replace(",", ""));
            } catch (NumberFormatException e) {
                throw new JSONException("can not cast to number, value : " + value, e);
            }
        }
        throw new JSONException("can not cast to number, value : " + value);
    }

    public static Boolean castToBoolean(Object value) {
        if (value == null || value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() == 1;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            if (text.isEmpty() || "null".equalsIgnoreCase(text)) {
                return null;
            }
            if ("true".equalsIgnoreCase(text) || "1".equals(text) || "Y".equalsIgnoreCase(text) || "T".equals(text)) {
                return Boolean.TRUE;
            }
            if ("false".equalsIgnoreCase(text) || "0".equals(text) || "N".equalsIgnoreCase(text) || "F".equals(text)) {
                return Boolean.FALSE;
            }
        }
        throw new JSONException("can not cast to boolean, value : " + value);
    }

    public static Date castToDate(Object value) {
        if (value == null || value instanceof Date) {
            return (Date) value;
        }
        // A string is read only as a count of milliseconds, since castToLong goes through
        // castToNumber, so a formatted date text throws a JSONException here. Fastjson parses the
        // common date formats.
        Long time = castToLong(value);
        return time == null ? null : new Date(time);
    }

    public static byte[] castToBytes(Object value) {
        if (value == null || value instanceof byte[]) {
            return (byte[]) value;
        }
        if (value instanceof String) {
            return Base64.getDecoder().decode((String) value);
        }
        throw new JSONException("can not cast to byte[], value : " + value);
    }

    public static String getFileExtension(String name) {
        if (name == null) {
            return null;
        }
        int dot = name.lastIndexOf('.');
        int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return dot > slash ? name.substring(dot + 1) : "";
    }

    public static String decapitalize(String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        // The first letter is always lowered, so "URL" becomes "uRL" (and getURL yields the
        // property "uRL"). Fastjson, like java.beans, leaves a name unchanged when its first two
        // letters are both upper case.
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    public static Field findField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the super class
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object value, Class<T> clazz) {
        return (T) cast(value, (Type) clazz);
    }

    /** Casts a parsed value to the given type; beans are filled from a JSONObject. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object cast(Object value, Type type) {
        if (type == null || type == Object.class || type instanceof TypeVariable) {
            return value;
        }
        if (type instanceof WildcardType) {
            return cast(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        Class<?> raw = $Gson$Types.getRawType(type);
        if (value == null) {
            if (raw == boolean.class) {
                return false;
            }
            if (raw.isPrimitive() && raw != void.class) {
                return cast(0, raw);
            }
            return null;
        }
        if (raw == String.class) {
            return value.toString();
        }
        if (raw == int.class || raw == Integer.class) {
            Integer v = castToInt(value);
            return v == null && raw.isPrimitive() ? 0 : v;
        }
        if (raw == long.class || raw == Long.class) {
            Long v = castToLong(value);
            return v == null && raw.isPrimitive() ? 0L : v;
        }
        if (raw == boolean.class || raw == Boolean.class) {
            Boolean v = castToBoolean(value);
            return v == null && raw.isPrimitive() ? Boolean.FALSE : v;
        }
        if (raw == double.class || raw == Double.class) {
            Double v = castToDouble(value);
            return v == null && raw.isPrimitive() ? 0d : v;
        }
        if (raw == float.class || raw == Float.class) {
            Float v = castToFloat(value);
            return v == null && raw.isPrimitive() ? 0f : v;
        }
        if (raw == short.class || raw == Short.class) {
            Short v = castToShort(value);
            return v == null && raw.isPrimitive() ? (short) 0 : v;
        }
        if (raw == byte.class || raw == Byte.class) {
            Byte v = castToByte(value);
            return v == null && raw.isPrimitive() ? (byte) 0 : v;
        }
        if (raw == char.class || raw == Character.class) {
            String text = value.toString();
            return text.isEmpty() ? (raw.isPrimitive() ? '\0' : null) : text.charAt(0);
        }
        if (raw == BigDecimal.class) {
            return castToBigDecimal(value);
        }
        if (raw == BigInteger.class) {
            return castToBigInteger(value);
        }
        if (raw == Number.class) {
            return castToNumber(value);
        }
        // Only java.util.Date itself is handled here. A subtype such as java.sql.Timestamp given a
        // number passes every later branch and ends in the final JSONException, whereas fastjson
        // converts numbers to java.sql.Date and Timestamp.
        if (Date.class.isAssignableFrom(raw) && raw == Date.class) {
            return castToDate(value);
        }
        if (raw == byte[].class) {
            return castToBytes(value);
        }
        if (raw.isEnum()) {
            if (raw.isInstance(value)) {
                return value;
            }
            if (value instanceof Number) {
                Object[] constants = raw.getEnumConstants();
                int index = ((Number) value).intValue();
                return index >= 0 && index < constants.length ? constants[index] : null;
            }
            String name = value.toString();
            for (Object constant : raw.getEnumConstants()) {
                if (((Enum) constant).name().equals(name)) {
                    return constant;
                }
            }
            return null;
        }
        if (value instanceof String && !(raw.isAssignableFrom(String.class))) {
            String text = ((String) value).trim();
            if (text.isEmpty() || "null".equals(text)) {
                return null;
            }
            if (text.startsWith("{") || text.startsWith("[")) {
                return cast(JSON.parse(text), type);
            }
        }
        if (raw == JSONObject.class) {
            return value instanceof JSONObject ? value : JSON.toJSON(value);
        }
        if (raw == JSONArray.class) {
            return value instanceof JSONArray ? value : JSON.toJSON(value);
        }
        if (raw.isArray() || type instanceof GenericArrayType) {
            Type component = $Gson$Types.getArrayComponentType(type);
            Collection<?> items = asCollection(value);
            Object array = Array.newInstance($Gson$Types.getRawType(component), items.size());
            int i = 0;
            for (Object item : items) {
                Array.set(array, i++, cast(item, component));
            }
            return array;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            Type component = $Gson$Types.getCollectionElementType(type, raw);
            Collection<Object> collection = newCollection(raw, component);
            for (Object item : asCollection(value)) {
                collection.add(cast(item, component));
            }
            return collection;
        }
        if (Map.class.isAssignableFrom(raw)) {
            if (!(value instanceof Map)) {
                value = JSON.toJSON(value);
            }
            Type[] keyAndValue = $Gson$Types.getMapKeyAndValueTypes(type, raw);
            Map<Object, Object> map = newMap(raw);
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(cast(entry.getKey(), keyAndValue[0]), cast(entry.getValue(), keyAndValue[1]));
            }
            return map;
        }
        if (!(type instanceof ParameterizedType) && raw.isInstance(value)) {
            return value;
        }
        if (value instanceof Map) {
            return toBean((Map<String, Object>) value, type, raw);
        }
        if (raw.isInstance(value)) {
            return value;
        }
        throw new JSONException("can not cast to " + type + ", value : " + value);
    }

    private static Collection<?> asCollection(Object value) {
        if (value instanceof Collection) {
            return (Collection<?>) value;
        }
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                list.add(Array.get(value, i));
            }
            return list;
        }
        List<Object> single = new ArrayList<>();
        single.add(value);
        return single;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Collection<Object> newCollection(Class<?> raw, Type component) {
        if (raw.isInterface() || Modifier.isAbstract(raw.getModifiers())) {
            if (raw.isAssignableFrom(JSONArray.class)) {
                return new JSONArray();
            }
            if (EnumSet.class.isAssignableFrom(raw)) {
                return (Collection) EnumSet.noneOf((Class) $Gson$Types.getRawType(component));
            }
            if (SortedSet.class.isAssignableFrom(raw)) {
                return new TreeSet<>();
            }
            if (Set.class.isAssignableFrom(raw)) {
                return new LinkedHashSet<>();
            }
            return new ArrayList<>();
        }
        try {
            return (Collection<Object>) raw.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return raw == HashSet.class ? new HashSet<>() : new LinkedList<>();
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<Object, Object> newMap(Class<?> raw) {
        if (raw.isInterface() || Modifier.isAbstract(raw.getModifiers())) {
            if (raw.isAssignableFrom(JSONObject.class)) {
                return (Map<Object, Object>) (Map<?, ?>) new JSONObject();
            }
            if (SortedMap.class.isAssignableFrom(raw)) {
                return new TreeMap<>();
            }
            if (java.util.concurrent.ConcurrentMap.class.isAssignableFrom(raw)) {
                return new ConcurrentHashMap<>();
            }
            return new LinkedHashMap<>();
        }
        try {
            return (Map<Object, Object>) raw.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return new HashMap<>();
        }
    }

    /** Picks the subtype that @JSONType names (seeAlso, typeName) for the value's type key, if any. */
    private static Class<?> subtype(Map<String, Object> map, Class<?> raw) {
        JSONType jsonType = raw.getAnnotation(JSONType.class);
        String typeKey = jsonType != null && !jsonType.typeKey().isEmpty() ? jsonType.typeKey() : "@type";
        Object name = map.get(typeKey);
        if (name == null || jsonType == null) {
            return raw;
        }
        for (Class<?> candidate : jsonType.seeAlso()) {
            JSONType own = candidate.getAnnotation(JSONType.class);
            String candidateName = own != null && !own.typeName().isEmpty() ? own.typeName() : candidate.getName();
            if (name.equals(candidateName) || name.equals(candidate.getSimpleName())) {
                return candidate;
            }
            if (candidate != raw && own != null && own.seeAlso().length > 0) {
                Class<?> deeper = subtype(map, candidate);
                if (deeper != candidate) {
                    return deeper;
                }
            }
        }
        return raw;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new JSONException("can not create " + clazz.getName(), e);
        }
    }

    /** The constructor a class without a no-argument one is built through: the one with most parameters. */
    private static Constructor<?> creator(Class<?> clazz) {
        Constructor<?> found = null;
        for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
            if (constructor.getParameterCount() == 0) {
                return null;
            }
            if (!constructor.isSynthetic() && (found == null || constructor.getParameterCount() > found.getParameterCount())) {
                found = constructor;
            }
        }
        return found;
    }

    /**
     * The names of a constructor's parameters, as the compilers keep them (javac's -parameters, kotlinc's
     * -java-parameters, set in the pom); null without them.
     */
    private static String[] parameterNames(Constructor<?> constructor) {
        java.lang.reflect.Parameter[] parameters = constructor.getParameters();
        if (parameters.length > 0 && !parameters[0].isNamePresent()) {
            return null;
        }
        return java.util.Arrays.stream(parameters).map(java.lang.reflect.Parameter::getName).toArray(String[]::new);
    }

    /**
     * Builds the bean through its constructor, each parameter from the JSON key of its name (the keys it takes are
     * removed); a Kotlin class gets its parameters' defaults for the keys that are missing. A class that its
     * constructor refuses to build from the keys given is made without one, its fields set as they are.
     */
    private static Object construct(Constructor<?> constructor, Map<String, Object> rest, Type context, Class<?> clazz) {
        String[] names = parameterNames(constructor);
        Class<?>[] raws = constructor.getParameterTypes();
        Type[] generic = constructor.getGenericParameterTypes();
        Type[] types = generic.length == raws.length ? generic : raws;
        int count = names == null ? 0 : names.length;
        Object[] args = new Object[count];
        int[] missing = new int[(count + 31) / 32];
        Map<String, Object> taken = new HashMap<>();
        for (int i = 0; i < count; i++) {
            String key = names[i];
            for (String candidate : rest.keySet()) {
                if (key != null && !rest.containsKey(key) && loose(candidate).equals(loose(key))) {
                    key = candidate;
                }
            }
            if (key != null && rest.containsKey(key)) {
                taken.put(key, rest.get(key));
                args[i] = cast(rest.remove(key), $Gson$Types.resolve(context, clazz, types[i]));
            } else {
                missing[i / 32] |= 1 << (i % 32);
            }
            if (args[i] == null && raws[i].isPrimitive()) {
                args[i] = Array.get(Array.newInstance(raws[i], 1), 0);
            }
        }
        try {
            if (names == null) {
                throw new IllegalStateException("no parameter names");
            }
            for (Constructor<?> defaults : clazz.getDeclaredConstructors()) {
                if (defaults.isSynthetic() && defaults.getParameterCount() == count + missing.length + 1
                        && "kotlin.jvm.internal.DefaultConstructorMarker".equals(defaults.getParameterTypes()[count + missing.length].getName())) {
                    Object[] given = java.util.Arrays.copyOf(args, defaults.getParameterCount());
                    for (int i = 0; i < missing.length; i++) {
                        given[count + i] = missing[i];
                    }
                    defaults.setAccessible(true);
                    return defaults.newInstance(given);
                }
            }
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            rest.putAll(taken);
            try {
                // The object is then allocated without any constructor running, so field
                // initialisers and Kotlin defaults are absent. The keys put back into rest are set
                // afterwards by toBean through setters or fields. Fastjson has no such fallback
                // and fails with a JSONException.
                return ALLOCATOR.newInstance(clazz);
            } catch (Exception unsafe) {
                throw new JSONException("can not create " + clazz.getName(), unsafe);
            }
        }
    }

    private static Object toBean(Map<String, Object> map, Type type, Class<?> raw) {
        Class<?> clazz = subtype(map, raw);
        if (clazz.isInterface() || Modifier.isAbstract(clazz.getModifiers())) {
            throw new JSONException("can not create abstract type " + clazz.getName());
        }
        Type context = clazz == raw ? type : clazz;
        Constructor<?> creator = creator(clazz);
        if (creator != null) {
            map = new LinkedHashMap<>(map);
        }
        Object bean = creator == null ? newInstance(clazz) : construct(creator, map, context, clazz);
        Map<String, Method> setters = new HashMap<>();
        for (Method method : clazz.getMethods()) {
            String name = method.getName();
            if (!Modifier.isStatic(method.getModifiers()) && method.getParameterTypes().length == 1
                    && name.startsWith("set") && name.length() > 3) {
                JSONField annotation = method.getAnnotation(JSONField.class);
                if (annotation != null && !annotation.deserialize()) {
                    continue;
                }
                String property = annotation != null && !annotation.name().isEmpty()
                        ? annotation.name() : decapitalize(name.substring(3));
                setters.put(property, method);
                if (annotation != null) {
                    for (String alternate : annotation.alternateNames()) {
                        setters.put(alternate, method);
                    }
                }
            }
        }
        Map<String, Field> fields = new HashMap<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                JSONField annotation = field.getAnnotation(JSONField.class);
                if (annotation != null && !annotation.deserialize()) {
                    setters.remove(field.getName());
                    continue;
                }
                String property = annotation != null && !annotation.name().isEmpty() ? annotation.name() : field.getName();
                fields.putIfAbsent(property, field);
                if (annotation != null) {
                    if (!annotation.name().isEmpty()) {
                        Method setter = setters.remove(field.getName());
                        if (setter != null) {
                            setters.putIfAbsent(property, setter);
                        }
                    }
                    for (String alternate : annotation.alternateNames()) {
                        fields.putIfAbsent(alternate, field);
                    }
                }
            }
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Method setter = setters.get(key);
            Field field = setter == null ? fields.get(key) : null;
            if (setter == null && field == null) {
                String loose = loose(key);
                for (Map.Entry<String, Method> s : setters.entrySet()) {
                    if (loose(s.getKey()).equals(loose)) {
                        setter = s.getValue();
                        break;
                    }
                }
                if (setter == null) {
                    for (Map.Entry<String, Field> f : fields.entrySet()) {
                        if (loose(f.getKey()).equals(loose)) {
                            field = f.getValue();
                            break;
                        }
                    }
                }
            }
            try {
                if (setter != null) {
                    Type paramType = $Gson$Types.resolve(context, clazz, setter.getGenericParameterTypes()[0]);
                    setter.setAccessible(true);
                    setter.invoke(bean, cast(entry.getValue(), paramType));
                } else if (field != null) {
                    Type fieldType = $Gson$Types.resolve(context, clazz, field.getGenericType());
                    field.setAccessible(true);
                    field.set(bean, cast(entry.getValue(), fieldType));
                }
            } catch (ReflectiveOperationException e) {
                throw new JSONException("set property error, " + clazz.getName() + "#" + key, e);
            }
        }
        return bean;
    }

    private static String loose(String name) {
        return name.replace("_", "").replace("-", "").toLowerCase();
    }
}
