/**
 * Stand-in for the fastjson library's JSON class: static parse/write entry points and the common
 * base of JSONObject and JSONArray. Gson's JsonReader/JsonWriter do the text reading and writing;
 * values map to and from beans the way fastjson does it (getters/setters and public fields,
 * names from @JSONField, subtypes from @JSONType), see {@link com.alibaba.fastjson.util.TypeUtils}.
 */
package com.alibaba.fastjson;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.annotation.JSONType;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.util.TypeUtils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class JSON {

    /**
     * Only the UseBigDecimal bit of a parser mask is ever tested here, in number. Fastjson's own
     * default mask also sets features such as AllowSingleQuotes and AllowUnQuotedFieldNames; this
     * stub gets that leniency from Gson's lenient reader instead.
     */
    public static int DEFAULT_PARSER_FEATURE = Feature.UseBigDecimal.mask;

    /**
     * No writer in this class reads this mask, because writeJSONStringTo takes only the features
     * passed to it, so changing the value has no effect. Fastjson's default is non-zero and
     * applies to every toJSONString call.
     */
    public static int DEFAULT_GENERATE_FEATURE = 0;

    // ---------------------------------------------------------------- reading

    public static Object parse(String text) {
        return parse(text, DEFAULT_PARSER_FEATURE);
    }

    public static Object parse(String text, int features) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(text));
            reader.setLenient(true);
            Object value = read(reader, features);
            if (reader.peek() != JsonToken.END_DOCUMENT) {
                throw new JSONException("unexpected text after the JSON value: " + shorten(text));
            }
            return value;
        } catch (IOException | IllegalStateException | NumberFormatException e) {
            throw new JSONException("not JSON: " + shorten(text), e);
        }
    }

    public static Object parse(byte[] bytes) {
        return bytes == null ? null : parse(new String(bytes, StandardCharsets.UTF_8));
    }

    public static JSONObject parseObject(String text) {
        Object value = parse(text);
        if (value == null || value instanceof JSONObject) {
            return (JSONObject) value;
        }
        // A top-level array or plain value fails this cast with a ClassCastException, whereas
        // fastjson catches the failure and throws a JSONException.
        return (JSONObject) toJSON(value);
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        return parseObject(text, (Type) clazz, DEFAULT_PARSER_FEATURE);
    }

    public static <T> T parseObject(String text, Type type, Feature... features) {
        return parseObject(text, type, DEFAULT_PARSER_FEATURE, features);
    }

    @SuppressWarnings("unchecked")
    public static <T> T parseObject(String text, Type type, int featureValues, Feature... features) {
        Object value = parse(text, featureValues | Feature.of(features));
        return (T) TypeUtils.cast(value, type);
    }

    public static <T> T parseObject(String text, TypeReference<T> type, Feature... features) {
        return parseObject(text, type.getType(), features);
    }

    public static <T> T parseObject(byte[] bytes, Type type, Feature... features) {
        if (bytes == null) {
            return null;
        }
        return parseObject(new String(bytes, StandardCharsets.UTF_8), type, features);
    }

    public static JSONArray parseArray(String text) {
        Object value = parse(text);
        if (value == null || value instanceof JSONArray) {
            return (JSONArray) value;
        }
        throw new JSONException("not a JSON array: " + shorten(text));
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> parseArray(String text, Class<T> clazz) {
        JSONArray array = parseArray(text);
        return array == null ? null : array.toJavaList(clazz);
    }

    private static Object read(JsonReader reader, int features) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    object.put(name, read(reader, features));
                }
                reader.endObject();
                return object;
            }
            case BEGIN_ARRAY: {
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.add(read(reader, features));
                }
                reader.endArray();
                return array;
            }
            case STRING:
                return reader.nextString();
            case NUMBER:
                return number(reader.nextString(), features);
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                throw new JSONException("unexpected " + reader.peek() + " at " + reader.getPath());
        }
    }

    private static Number number(String literal, int features) {
        boolean decimal = literal.indexOf('.') >= 0 || literal.indexOf('e') >= 0 || literal.indexOf('E') >= 0;
        if (!decimal) {
            BigInteger value = new BigInteger(literal);
            if (value.bitLength() < 32) {
                return value.intValue();
            }
            if (value.bitLength() < 64) {
                return value.longValue();
            }
            return value;
        }
        if (Feature.isEnabled(features, Feature.UseBigDecimal)) {
            return new BigDecimal(literal);
        }
        return Double.parseDouble(literal);
    }

    private static String shorten(String text) {
        return text.length() > 80 ? text.substring(0, 80) + "..." : text;
    }

    // ---------------------------------------------------------------- writing

    public static String toJSONString(Object object) {
        return toJSONString(object, new SerializerFeature[0]);
    }

    public static String toJSONString(Object object, boolean prettyFormat) {
        return prettyFormat ? toJSONString(object, SerializerFeature.PrettyFormat) : toJSONString(object);
    }

    public static String toJSONString(Object object, SerializerFeature... features) {
        StringWriter out = new StringWriter();
        writeJSONStringTo(object, out, features);
        return out.toString();
    }

    public static void writeJSONStringTo(Object object, Writer writer, SerializerFeature... features) {
        int mask = SerializerFeature.of(features);
        try {
            JsonWriter json = new JsonWriter(writer);
            json.setLenient(true);
            json.setSerializeNulls(true);
            json.setHtmlSafe(false);
            if (SerializerFeature.isEnabled(mask, SerializerFeature.PrettyFormat)) {
                json.setIndent("\t");
            }
            write(json, object, mask, new IdentityHashMap<Object, Boolean>());
            json.flush();
        } catch (IOException e) {
            throw new JSONException("write failed", e);
        }
    }

    private static void write(JsonWriter out, Object value, int features, Map<Object, Boolean> path)
            throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value instanceof CharSequence || value instanceof Character) {
            out.value(value.toString());
        } else if (value instanceof Boolean) {
            out.value((Boolean) value);
        } else if (value instanceof Number) {
            Number number = (Number) value;
            if ((value instanceof Double && (((Double) value).isNaN() || ((Double) value).isInfinite()))
                    || (value instanceof Float && (((Float) value).isNaN() || ((Float) value).isInfinite()))) {
                out.nullValue();
            } else {
                out.value(number);
            }
        } else if (value instanceof Enum) {
            out.value(((Enum<?>) value).name());
        } else if (value instanceof Date) {
            out.value(((Date) value).getTime());
        } else if (value instanceof Class) {
            out.value(((Class<?>) value).getName());
        } else if (value instanceof byte[]) {
            out.value(Base64.getEncoder().encodeToString((byte[]) value));
        } else if (path.containsKey(value)) {
            // a value that holds itself is written once; its repeat becomes null
            out.nullValue();
        } else {
            // Only the values on the current nesting path are tracked. An object shared by two
            // siblings is therefore written in full both times, and a cycle gives null. Fastjson
            // writes "$ref" references for such repeats by default.
            path.put(value, Boolean.TRUE);
            if (value instanceof Map) {
                out.beginObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    if (entry.getValue() == null && !SerializerFeature.isEnabled(features, SerializerFeature.WriteMapNullValue)) {
                        continue;
                    }
                    out.name(String.valueOf(entry.getKey()));
                    write(out, entry.getValue(), features, path);
                }
                out.endObject();
            } else if (value instanceof Collection) {
                out.beginArray();
                for (Object item : (Collection<?>) value) {
                    write(out, item, features, path);
                }
                out.endArray();
            } else if (value.getClass().isArray()) {
                out.beginArray();
                for (int i = 0, n = Array.getLength(value); i < n; i++) {
                    write(out, Array.get(value, i), features, path);
                }
                out.endArray();
            } else {
                out.beginObject();
                Class<?> clazz = value.getClass();
                JSONType type = findJSONType(clazz);
                boolean writeClassName = SerializerFeature.isEnabled(features, SerializerFeature.WriteClassName)
                        || (type != null && contains(type.serialzeFeatures(), SerializerFeature.WriteClassName));
                if (writeClassName) {
                    JSONType own = clazz.getAnnotation(JSONType.class);
                    out.name(type != null && !type.typeKey().isEmpty() ? type.typeKey() : "@type");
                    out.value(own != null && !own.typeName().isEmpty() ? own.typeName() : clazz.getName());
                }
                for (Map.Entry<String, Object> entry : beanProperties(value).entrySet()) {
                    if (entry.getValue() == null && !SerializerFeature.isEnabled(features, SerializerFeature.WriteMapNullValue)) {
                        continue;
                    }
                    out.name(entry.getKey());
                    write(out, entry.getValue(), features, path);
                }
                out.endObject();
            }
            path.remove(value);
        }
    }

    private static boolean contains(SerializerFeature[] features, SerializerFeature feature) {
        for (SerializerFeature f : features) {
            if (f == feature) {
                return true;
            }
        }
        return false;
    }

    static JSONType findJSONType(Class<?> clazz) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            JSONType type = c.getAnnotation(JSONType.class);
            if (type != null) {
                return type;
            }
        }
        return null;
    }

    /** The readable properties of a bean, by JSON name, sorted like fastjson writes them. */
    static Map<String, Object> beanProperties(Object bean) {
        Map<String, Object> properties = new TreeMap<>();
        Class<?> clazz = bean.getClass();
        for (Method method : clazz.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                    || method.getReturnType() == void.class || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String name = method.getName();
            String property;
            if (name.startsWith("get") && name.length() > 3 && !Character.isLowerCase(name.charAt(3))) {
                property = TypeUtils.decapitalize(name.substring(3));
            } else if (name.startsWith("is") && name.length() > 2 && !Character.isLowerCase(name.charAt(2))
                    && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                property = TypeUtils.decapitalize(name.substring(2));
            } else {
                continue;
            }
            JSONField annotation = method.getAnnotation(JSONField.class);
            if (annotation == null) {
                Field field = TypeUtils.findField(clazz, property);
                annotation = field == null ? null : field.getAnnotation(JSONField.class);
                if (field != null && Modifier.isTransient(field.getModifiers())) {
                    continue;
                }
            }
            if (annotation != null && !annotation.serialize()) {
                continue;
            }
            if (annotation != null && !annotation.name().isEmpty()) {
                property = annotation.name();
            }
            // A getter that throws is skipped whatever the features are. Fastjson rethrows such a
            // failure as a JSONException unless IgnoreErrorGetter is enabled.
            try {
                method.setAccessible(true);
                properties.put(property, method.invoke(bean));
            } catch (ReflectiveOperationException | RuntimeException e) {
                // a getter that fails has no value to write
            }
        }
        for (Field field : clazz.getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            JSONField annotation = field.getAnnotation(JSONField.class);
            if (annotation != null && !annotation.serialize()) {
                continue;
            }
            String property = annotation != null && !annotation.name().isEmpty() ? annotation.name() : field.getName();
            if (properties.containsKey(property)) {
                continue;
            }
            try {
                properties.put(property, field.get(bean));
            } catch (IllegalAccessException e) {
                // not readable
            }
        }
        return properties;
    }

    /** Turns a value into JSONObject/JSONArray form (beans, maps, collections, arrays); plain values stay. */
    public static Object toJSON(Object value) {
        if (value == null || value instanceof JSON || value instanceof CharSequence || value instanceof Number
                || value instanceof Boolean || value instanceof Character || value instanceof Date
                || value instanceof Enum || value instanceof Class) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value;
        }
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(entry.getKey()), toJSON(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                array.add(toJSON(item));
            }
            return array;
        }
        if (value instanceof byte[]) {
            return Base64.getEncoder().encodeToString((byte[]) value);
        }
        if (value.getClass().isArray()) {
            JSONArray array = new JSONArray();
            for (int i = 0, n = Array.getLength(value); i < n; i++) {
                array.add(toJSON(Array.get(value, i)));
            }
            return array;
        }
        JSONObject object = new JSONObject();
        for (Map.Entry<String, Object> entry : beanProperties(value).entrySet()) {
            object.put(entry.getKey(), toJSON(entry.getValue()));
        }
        return object;
    }

    @SuppressWarnings("unchecked")
    public static <T> T toJavaObject(JSON json, Class<T> clazz) {
        return TypeUtils.cast(json, clazz);
    }

    // ---------------------------------------------------------------- instance side

    public String toJSONString() {
        return toJSONString(this);
    }

    @Override
    public String toString() {
        return toJSONString();
    }

    @SuppressWarnings("unchecked")
    public <T> T toJavaObject(Class<T> clazz) {
        return TypeUtils.cast(this, clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T toJavaObject(Type type) {
        return (T) TypeUtils.cast(this, type);
    }

    public <T> T toJavaObject(TypeReference<T> typeReference) {
        return toJavaObject(typeReference.getType());
    }
}
