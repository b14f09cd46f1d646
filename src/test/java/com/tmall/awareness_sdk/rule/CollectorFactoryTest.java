/*
 * Checks how the rule factories build components from class names stored in the database.
 * DatabaseProvider is initialised and rows with a name and clzName are inserted, and only then
 * does each factory's init read them. A registered collector comes back as its own class. A
 * component whose setup hook throws is withheld rather than handed out or rethrown.
 */
package com.tmall.awareness_sdk.rule;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.tmall.awareness_sdk.database.DatabaseProvider;
import com.tmall.awareness_sdk.database.DatabaseUtils;
import com.tmall.awareness_sdk.plugin.collector.TimeCollector;
import com.tmall.awareness_sdk.rule.datatype.CollectorInfo;
import com.tmall.awareness_sdk.rule.datatype.ExecutorInfo;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectorFactoryTest {

    @Test
    public void theCollectorRegisteredUnderANameIsBuiltForIt() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseProvider provider = DatabaseProvider.getInstance();
        provider.init(context);
        ContentValues row = new ContentValues();
        row.put("name", "time");
        row.put("clzName", TimeCollector.class.getName());
        provider.insert(DatabaseUtils.CollectorColumns.CONTENT_URI, row);

        CollectorFactory factory = CollectorFactory.getInstance();
        factory.init(context);
        assertTrue(factory.getComponent("time") instanceof TimeCollector);
        assertNull(factory.newComponent(""));
    }

    /** Components whose setup fails. */
    public static class BrokenCollector extends AbsCollector {
        @Override public void init() { throw new IllegalStateException("no data source"); }
        @Override public void onFetchData(CollectorInfo info, OnDataFetchListener listener) { }
        @Override public void onFetchDataSucceed(CollectorInfo info, String value, OnDataFetchListener listener) { }
        @Override public long getDefaultPeriod() { return 0; }
    }

    /**
     * Public and static with the implicit no-argument constructor, like the classes beside it, so
     * a factory can create it from the name that getName stores in the row; its setup throws.
     */
    public static class BrokenExecutor extends AbsExecutor {
        @Override public void setup(Context context) { throw new IllegalStateException("no service"); }
        @Override public boolean execute(ExecutorInfo executorInfo) { return true; }
    }

    public static class BrokenTrigger extends AbsTrigger {
        @Override public void init() { throw new IllegalStateException("no sensor"); }
        @Override public void onTriggerInfoAdded(TriggerInfo info) { }
        @Override public void onTriggerInfoRemoved(TriggerInfo info) { }
        @Override public void onAllTriggerRemoved() { }
    }

    @Test
    public void aComponentWhoseSetupFailsIsNotHandedOut() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseProvider provider = DatabaseProvider.getInstance();
        provider.init(context);
        Uri[] tables = {DatabaseUtils.CollectorColumns.CONTENT_URI, DatabaseUtils.ExecutorColumns.CONTENT_URI,
                DatabaseUtils.TriggerColumns.CONTENT_URI};
        // tables and broken are paired by index, so each broken class goes into the table of its
        // own kind under the same name.
        Class<?>[] broken = {BrokenCollector.class, BrokenExecutor.class, BrokenTrigger.class};
        for (int i = 0; i < tables.length; i++) {
            ContentValues row = new ContentValues();
            row.put("name", "broken");
            row.put("clzName", broken[i].getName());
            provider.insert(tables[i], row);
        }
        // Each init must complete even though a stored component's setup throws, or the test would
        // fail with that exception.
        CollectorFactory.getInstance().init(context);
        ExecutorFactory.getInstance().init(context);
        TriggerFactory.getInstance().init(context);

        // All three lookups return null, so a failed setup neither leaves the component available
        // nor throws.
        assertNull(CollectorFactory.getInstance().getComponent("broken"));
        assertNull(ExecutorFactory.getInstance().getComponent("broken"));
        assertNull(TriggerFactory.getInstance().getComponent("broken"));
    }
}
