/*
 * Builds collector objects by name and keeps one per name. A name is looked up in the collector
 * table through DatabaseProvider to get a class name. When there is no row or the class name is
 * empty, a fixed default class is used instead. The class is loaded by reflection, checked to
 * extend AbsCollector, created with its no-argument constructor and given the context through its
 * public setup(Context) method. init must be called before any lookup, because the stored context
 * goes both to the database provider and to setup.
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

public class CollectorFactory {
    /**
     * Fallback class name for names the table does not map. If this class is not on the classpath,
     * Class.forName fails and newComponent logs the error and returns null.
     */
    private final String DEFAULT_DATA_COLLECTOR = "com.tmall.wireless.awareness.awareness2.core.impl.collector.DataCollector";
    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this nested class, and
     * JVM class initialization runs that only once.
     */
    private static class SingleInstanceHolder {
        public static final CollectorFactory INSTANCE = new CollectorFactory();
    }

    /**
     * Null until init runs; read on every lookup and every setup call.
     */
    private Context mContext;

    public static final CollectorFactory getInstance() {
        return SingleInstanceHolder.INSTANCE;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    /**
     * Keyed by the requested name, not the class name, so two names mapped to one class get
     * separate instances.
     */
    private HashMap<String, AbsCollector> mCollectors = new HashMap<String, AbsCollector>();

    private CollectorFactory() {}

    /**
     * Always builds a new instance and overwrites any cached one for this name. An empty or null
     * name returns null without touching the database, and a creation that fails stores null under
     * the name.
     */
    public AbsCollector newComponent(String name) {
        AbsCollector collector = null;
        if (!TextUtils.isEmpty(name)) {
            String clzName = getCollectorClzName(name);

            if (TextUtils.isEmpty(clzName)) {
                clzName = DEFAULT_DATA_COLLECTOR;
            }

            Class collectorClass = getPluginClassByName(clzName);
            if (collectorClass == null) {
                AwareLog.i("CollectorFactory", "ERROR ----> CLZ not found");
            } else {
                collector = createComponentInstance(collectorClass);
                mCollectors.put(name, collector);
            }
        }
        return collector;
    }

    /**
     * A stored null reads the same as a miss, so a name whose creation failed is rebuilt on every
     * call.
     */
    public AbsCollector getComponent(String name) {
        AbsCollector collector = mCollectors.get(name);
        if (collector == null) {
            collector = newComponent(name);
        }
        return collector;
    }

    private String getCollectorClzName(String name) {
        String clzName = null;
        DatabaseProvider databaseProvider = DatabaseProvider.getInstance();
        databaseProvider.init(mContext);
        // Only the first matching row is used. An empty result leaves clzName null, which makes
        // newComponent use the default class.
        Cursor c = databaseProvider.query(DatabaseUtils.CollectorColumns.CONTENT_URI, new String[]{"clzName"}, "name=?", new String[]{name}, null);
        if (c != null) {
            if (c.moveToFirst()) {
                int idx = c.getColumnIndexOrThrow("clzName");
                clzName = c.getString(idx);
                AwareLog.i("CollectorFactory", "CLZNAME is : " + clzName);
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

    private AbsCollector createComponentInstance(Class collectorClass) {
        AbsCollector collector = null;
        try {
            // Used only as a type check: asSubclass throws ClassCastException when the class does
            // not extend AbsCollector, and its result is discarded.
            collectorClass.asSubclass(AbsCollector.class);
        } catch (ClassCastException e) {
            AwareLog.i("CollectorFactory", "ERROR --> must be AbsCollector's child");
            return collector;
        }
        try {
            // Needs an accessible no-argument constructor. An abstract class or a missing or
            // hidden constructor ends in InstantiationException or IllegalAccessException, which
            // is printed below.
            collector = (AbsCollector)collectorClass.newInstance();

            // setup is invoked reflectively, which stores the context and runs init. If setup
            // fails, the error is printed and no instance is returned.
            Method mCollectorSetup = collectorClass.getMethod("setup", Context.class);
            if (mCollectorSetup != null) {
                mCollectorSetup.invoke(collector, mContext);
            }
            return collector;
        }  catch (InstantiationException e) {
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
        return null;
    }
}
