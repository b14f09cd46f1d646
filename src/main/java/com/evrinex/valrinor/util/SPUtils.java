/*
 * Reads and writes single values in the private SharedPreferences file MyPref, choosing the typed
 * getter or setter from the runtime type of the value or default passed in. Writes go through
 * SharedPreferencesCompat, which uses the editor's apply when reflection finds it and commit
 * otherwise. getBoolean and getInt are typed wrappers over get.
 */
package com.evrinex.valrinor.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.evrinex.valrinor.ValriNorApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SPUtils {


    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "MyPref";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     *
     * @param key
     * @param object
     */
    public static void put(String key, Object object) {
        // Each call looks up the preferences again from the application's base context and opens a
        // new editor.
        SharedPreferences sp = ValriNorApplication.getApp().getBaseContext()
                .getSharedPreferences(FILE_NAME,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Any other non-null type is stored as its toString text, and a null value writes nothing.
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            if (object != null)
                editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 得到保存数据的方法，我们根据默认值得到保存的数据的具体类型，然后调用相对于的方法获取值
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = ValriNorApplication.getApp().getBaseContext()
                .getSharedPreferences(FILE_NAME,
                        Context.MODE_PRIVATE);

        // The default's type chooses the getter, so a key must be read with a default of the type
        // it was written with, since SharedPreferences throws ClassCastException on a mismatch. A
        // null or unsupported default, such as a Double, returns null without reading.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * 获取boolean的值
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public static boolean getBoolean(String key, boolean defaultObject) {
        Object object = get(key, defaultObject);
        // The boxed default makes get take its Boolean branch. The instanceof check guards the
        // unboxing and falls back to the default otherwise.
        if (object instanceof Boolean) {
            return (boolean) object;
        } else {
            return defaultObject;
        }
    }

    /**
     * 获取Int的值
     *
     * @param key
     * @param defaultObject
     * @return
     */
    public static int getInt(String key, int defaultObject) {
        Object object = get(key, defaultObject);
        // Same pattern as getBoolean: an Integer default makes get call getInt, and any other
        // result yields the default.
        if (object instanceof Integer) {
            return (int) object;
        } else {
            return defaultObject;
        }
    }


    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */

    public static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is initialized. Null means the editor class has no
         * public apply method.
         */
        public static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         *
         * @return
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }

            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         *
         * @param editor
         */
        public static void apply(SharedPreferences.Editor editor) {
            // apply writes to disk in the background, while commit writes synchronously. commit
            // also runs when the reflective call fails with any of the caught exceptions, so the
            // edit is still saved.
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            editor.commit();
        }

    }

}
