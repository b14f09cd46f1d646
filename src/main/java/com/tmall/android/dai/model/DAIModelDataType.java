/*
 * Enumerates model data element types, each carrying a numeric code that valueOf(int) looks up and
 * a lowercase name that toStringVaule returns.
 */
package com.tmall.android.dai.model;

public enum DAIModelDataType {

    /**
     * model数据类型
     */
    Float(1),
    Double(2),
    Int(3),
    Int64(4),
    Byte(5),
    String(6);
    public final int value;

    private DAIModelDataType(int val) {
        this.value = val;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the built-in valueOf(String) and scans every constant in order, so valueOf(3)
     * returns Int while an unlisted code such as 7 throws IllegalArgumentException.
     */
    public static DAIModelDataType valueOf(int type) {
        DAIModelDataType[] types = DAIModelDataType.values();
        for (DAIModelDataType t : types) {
            if (t.getValue() == type) {
                return t;
            }
        }

        throw new IllegalArgumentException("DAIModelDataType " + type +" is not recognized in SDK (version 1.1.1.7)");
    }

    public String toStringVaule()
    {
        switch(value)
        {
            case 1:
                return "float";
            case 2:
                return "double";
            case 3:
                return "int";
            case 4:
                return "int64";
            case 5:
                return "byte";
            case 6:
                return "string";
            // Unreachable with the six codes defined; it would fall back to "int".
            default:
                return "int";
        }
    }
}
