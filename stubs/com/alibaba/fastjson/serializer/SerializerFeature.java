/** Stand-in for the fastjson library's SerializerFeature: options for writing JSON (type names, pretty output, reference detection). */
package com.alibaba.fastjson.serializer;

public enum SerializerFeature {
    WriteMapNullValue,
    PrettyFormat,
    WriteClassName,
    DisableCircularReferenceDetect;

    public final int mask;

    SerializerFeature() {
        mask = 1 << ordinal();
    }

    public final int getMask() {
        return mask;
    }

    public static boolean isEnabled(int features, SerializerFeature feature) {
        return (features & feature.mask) != 0;
    }

    public static int of(SerializerFeature[] features) {
        int value = 0;
        if (features != null) {
            for (SerializerFeature feature : features) {
                value |= feature.mask;
            }
        }
        return value;
    }
}
