/*
 * Converts loosely typed values to long or String, falling back to a default instead of throwing.
 */
package com.taobao.monitor.impl.util;

import android.text.TextUtils;

public class SafeUtils {
    public static long toLong(Object value,long defVal){

        // Other types go through toString: Integer 5 gives 5, while Double 3.5 or "abc" fail
        // parseLong and yield defVal; null turns into the default's own text, which parses back to
        // defVal.
        if(value instanceof Long){
            return (Long)value;
        }

        try {
            String str = toSafeString(value,String.valueOf(defVal));
            if(!TextUtils.isEmpty(str)){
                return Long.parseLong(str);
            }
        }catch(Exception e){

        }
        return defVal;
    }

    public static String toSafeString(Object value,String defVal){
        if(value instanceof String){
            return (String) value;
        }

        if(value != null){
            return value.toString();
        }
        return defVal;
    }
}
