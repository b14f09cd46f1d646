/*
 * Supplies BaseDao with the three hooks it needs to work on system configuration rows: the
 * UTDatabase singleton as the database, utap_system as the table, and a UTSystemConfigDO built
 * from the cursor's current row as the entity.
 */
package com.alibaba.ut.abtest.internal.config;

import android.database.Cursor;

import com.alibaba.ut.abtest.internal.database.BaseDao;
import com.alibaba.ut.abtest.internal.database.Database;
import com.alibaba.ut.abtest.internal.database.UTDatabase;

public class UTSystemConfigDao extends BaseDao<UTSystemConfigDO> {

    public static final String TABLE_NAME = "utap_system";

    @Override
    public Database getDatabase() {
        return UTDatabase.getInstance();
    }

    @Override
    public UTSystemConfigDO readEntity(Cursor cursor) {
        return new UTSystemConfigDO(cursor);
    }

    @Override
    public String getTableName() {
        return TABLE_NAME;
    }
}
