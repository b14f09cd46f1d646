/*
 * Builds trigger objects by name and keeps one per name in an ArrayMap. The trigger table, queried
 * through DatabaseProvider, supplies a class name for each name. That class is loaded, checked to
 * extend AbsTrigger, created with its no-argument constructor and passed the stored context
 * through its public setup(Context) method. newComponent does not test the name first, so an empty
 * name still reaches the database; when no class name comes back, no trigger is built. init should
 * be called before any lookup.
 */
package com.tmall.awareness_sdk.rule;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.tmall.awareness_sdk.database.DatabaseProvider;
import com.tmall.awareness_sdk.database.DatabaseUtils;
import com.tmall.awareness_sdk.utils.AwareLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 触发器工厂
 */
public class TriggerFactory {

    private static class SingleInstanceHolder {
        public static final TriggerFactory INSTANCE = new TriggerFactory();
    }

    /**
     * Null until init runs; passed to the database provider and to each trigger's setup.
     */
    private Context mContext;

    public static final TriggerFactory getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * ArrayMap stores entries in compact arrays and finds keys by binary search rather than hashed
     * buckets.
     */
    private ArrayMap<String, AbsTrigger> mTriggers = new ArrayMap<String, AbsTrigger>();

    private TriggerFactory() {

    }

    /**
     * Creates a fresh trigger and overwrites the cached one for this name. When the class cannot
     * be found nothing is cached, but a creation that fails caches null.
     */
    public AbsTrigger newComponent(String name) {
        AbsTrigger trigger = null;
        String clzName = getTriggerClzName(name);
        if (!TextUtils.isEmpty(clzName)) {
            Class triggerClass = getPluginClassByName(clzName);
            if (triggerClass == null) {
                AwareLog.i("TriggerFactory", "ERROR ----> CLZ not found");
            } else {
                trigger = createComponentInstance(triggerClass);
                mTriggers.put(name, trigger);
            }
        }
        return trigger;
    }

    /**
     * ArrayMap.get returns null both for a missing key and for a stored null, so a name whose
     * creation failed is retried on each call.
     */
    public AbsTrigger getComponent(String name) {
        AbsTrigger trigger = mTriggers.get(name);
        if (trigger == null) {
            trigger = newComponent(name);
        }
        return trigger;
    }

    private String getTriggerClzName(String name) {
        String clzName = null;
        DatabaseProvider databaseProvider = DatabaseProvider.getInstance();
        databaseProvider.init(mContext);
        // Reads clzName from the first row whose name matches; no match leaves it null.
        Cursor c = databaseProvider.query(DatabaseUtils.TriggerColumns.CONTENT_URI, new String[]{"clzName"}, "name=?", new String[]{name}, null);
        if (c != null) {
            if (c.moveToFirst()) {
                int idx = c.getColumnIndexOrThrow("clzName");
                clzName = c.getString(idx);
                AwareLog.i("TriggerFactory", "CLZNAME is : " + clzName);
            }
            c.close();
        }
        return clzName;
    }

    private static Class getPluginClassByName(String clzFullName) {
        Class pluginClass = null;
        // An empty name returns null before Class.forName is tried. A name that does not resolve
        // also gives null, because the exception is ignored.
        if (TextUtils.isEmpty(clzFullName)) {
            return pluginClass;
        }

        try {
            pluginClass = Class.forName(clzFullName);
        } catch (ClassNotFoundException e) {
        }
        return pluginClass;
    }

    private AbsTrigger createComponentInstance(Class componentClass) {
        AbsTrigger trigger = null;
        try {
            // Throws ClassCastException when the class does not extend AbsTrigger; only the check
            // is wanted, not the returned class.
            componentClass.asSubclass(AbsTrigger.class);
        } catch (ClassCastException e) {
            AwareLog.i("TriggerFactory", "ERROR --> must be AbsTrigger's child");
            return trigger;
        }
        try {
            trigger = (AbsTrigger) componentClass.newInstance();

            // setup creates the lists and handler and then runs init. If it fails, the error is
            // printed and null is returned.
            Method mTriggerSetup = componentClass.getMethod("setup", Context.class);
            if (mTriggerSetup != null) {
                mTriggerSetup.invoke(trigger, mContext);
            }
            return trigger;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Reached only after one of the caught exceptions, so a trigger is returned only when
        // setup completed.
        return null;
    }
}
