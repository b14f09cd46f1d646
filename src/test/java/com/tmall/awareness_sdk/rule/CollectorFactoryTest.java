/*
 * Registers a collector by writing a row with a name and a class name into the collector table
 * through the database provider. It then checks that the collector factory builds that class for
 * the name. The provider is initialised and the row is stored before the factory is initialised.
 */
package com.tmall.awareness_sdk.rule;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.tmall.awareness_sdk.database.DatabaseProvider;
import com.tmall.awareness_sdk.database.DatabaseUtils;
import com.tmall.awareness_sdk.plugin.collector.TimeCollector;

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
        // clzName holds the fully qualified class name, and the factory returns an instance of
        // that class for the name "time".
        provider.insert(DatabaseUtils.CollectorColumns.CONTENT_URI, row);

        CollectorFactory factory = CollectorFactory.getInstance();
        factory.init(context);
        assertTrue(factory.getComponent("time") instanceof TimeCollector);
        // An empty name yields null rather than an exception.
        assertNull(factory.newComponent(""));
    }
}
