/*
 * Finds generated component creator classes by scanning the class names under the annotator
 * package, and runs each one. init gets the names, keeps those with the
 * ComponentInit_tb_community_ prefix, loads each one by reflection and calls its create method. A
 * static flag makes later calls return without scanning again.
 */
package com.taobao.android.community;

import android.content.Context;
import android.content.pm.PackageManager;

import com.taobao.android.community.utils.ClassUtils;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Set;

public class ComponentsEngine {

    /**
     * Set once a scan finishes or a checked exception ends it. After that, every later call to
     * init does nothing.
     */
    private static boolean isInit = false;
    /**
     * Holds the class names returned by the scan. It stays in this static field after init.
     */
    private static Set<String> routerMap;


    public static void init(Context context) {
        if (!isInit) {
            try {
                routerMap = ClassUtils.getFileNameByPackageName(context, "com.taobao.android.community.annotator");
                for (String className : routerMap) {
                    // Only names with this prefix are loaded. For example,
                    // ComponentInit_tb_community_x matches, and any other class in the package is
                    // skipped.
                    if (className.startsWith("com.taobao.android.community.annotator.ComponentInit_" + "tb_community_")) {
                        Class<?> clazz = Class.forName(className);
                        // Needs a public no-arg constructor. Any checked failure here leaves the
                        // loop, so later classes in the set are never created.
                        IComponentCreate iComponentCreate = (IComponentCreate) clazz.getConstructor().newInstance();
                        iComponentCreate.create();
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            isInit = true;
        }
    }

}
