/*
 * Creates an instance of the i-th generic type argument of an object's direct superclass, using
 * that class's no-argument constructor. It returns null when the superclass is not parameterized,
 * when the index is out of range, when the argument is not a plain class, or when instantiation
 * fails.
 */
package com.taobao.android.publisher.publish.base;

import com.taobao.android.publisher.util.TaoLog;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GenericUtil {

    @SuppressWarnings("unchecked")
    public static <T> T getType(Object o, int i){
        try {
            Type type = o.getClass().getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) { return null; }
            Type[] p = ((ParameterizedType) type).getActualTypeArguments();
            TaoLog.e("GenericUtil", "arguments.length=" + p.length +" i=" + i);
            if (p.length != 0 && p.length > i){
                return ((Class<T>) p[i]).newInstance();
            }
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch(ClassCastException e){
            e.printStackTrace();
        }
        TaoLog.e("GenericUtil", "return null");
        return null;
    }

}
