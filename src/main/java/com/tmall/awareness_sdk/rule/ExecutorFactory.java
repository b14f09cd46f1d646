/*
 * Builds executor objects by name and caches one per name, with no fallback class. The executor
 * table, read through DatabaseProvider, maps a name to a class name. That class is loaded with
 * Class.forName, checked to extend AbsExecutor, instantiated with its no-argument constructor and
 * handed the stored context through its public setup(Context) method. init has to run first, since
 * its context is what the database provider and setup receive.
 */
package com.tmall.awareness_sdk.rule;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.tmall.awareness_sdk.database.DatabaseProvider;
import com.tmall.awareness_sdk.database.DatabaseUtils;
import com.tmall.awareness_sdk.utils.AwareLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class ExecutorFactory {
    private Context mContext;

    /**
     * Keyed by the requested name; entries are added only through newComponent.
     */
    private HashMap<String, AbsExecutor> mExecutors = new HashMap<String, AbsExecutor>();

    public static final ExecutorFactory getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }

    private ExecutorFactory() {

    }

    private static class SingleInstanceHolder {
        public static final ExecutorFactory INSTANCE = new ExecutorFactory();
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Returns null and caches nothing when the name is empty, the table gives no class name, or
     * the class cannot be loaded. Otherwise the result replaces the cached entry, and that result
     * is null if creation failed.
     */
    public AbsExecutor newComponent(String name) {
        AbsExecutor collector = null;
        if (!TextUtils.isEmpty(name)) {
            String clzName = getExecutorClzName(name);
            if (!TextUtils.isEmpty(clzName)) {
                Class collectorClass = getPluginClassByName(clzName);
                if (collectorClass == null) {
                    AwareLog.i("ExecutorFactory", "ERROR ----> CLZ not found");
                } else {
                    collector = createComponentInstance(collectorClass);
                    mExecutors.put(name, collector);
                }
            }
        }
        return collector;
    }

    /**
     * A cached null counts as a miss, so a name whose creation failed triggers a new database
     * lookup on each call.
     */
    public AbsExecutor getComponent(String name) {
        AbsExecutor executor = mExecutors.get(name);
        if (executor == null) {
            executor = newComponent(name);
        }
        return executor;
    }

    private String getExecutorClzName(String name) {
        String clzName = null;
        DatabaseProvider databaseProvider = DatabaseProvider.getInstance();
        databaseProvider.init(mContext);
        // Only the first matching row counts. With no row the method returns null, and
        // newComponent then builds nothing.
        Cursor c = databaseProvider.query(DatabaseUtils.ExecutorColumns.CONTENT_URI, new String[]{"clzName"}, "name=?", new String[]{name}, null);
        if (c != null) {
            if (c.moveToFirst()) {
                int idx = c.getColumnIndexOrThrow("clzName");
                clzName = c.getString(idx);
                AwareLog.i("ExecutorFactory", "CLZNAME is : " + clzName);
            }
            c.close();
        }
        return clzName;
    }

    private static Class getPluginClassByName(String clzFullName) {
        Class pluginClass = null;
        try {
            pluginClass = Class.forName(clzFullName);
        } catch (ClassNotFoundException e) {
        }
        return pluginClass;
    }

    private AbsExecutor createComponentInstance(Class collectorClass) {
        AbsExecutor executor = null;
        try {
            // Throws ClassCastException for any class not extending AbsExecutor; the returned
            // class itself is not kept.
            collectorClass.asSubclass(AbsExecutor.class);
        } catch (ClassCastException e) {
            AwareLog.i("ExecutorFactory", "ERROR --> must be AbsCollector's child");
            return executor;
        }
        try {
            AbsExecutor instance = (AbsExecutor) collectorClass.newInstance();
            // setup stores the context. If invoking it fails, the error is printed and
            // null is returned.
            Method mCollectorSetup = collectorClass.getMethod("setup", Context.class);
            if (mCollectorSetup != null) {
                mCollectorSetup.invoke(instance, mContext);
            }
            // Assigned only after setup returns, so any exception caught below leaves executor
            // null.
            executor = instance;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return executor;
    }
}
