/** Stand-in for the A/B test SDK's UTSystemConfigDO: one row of the tracking SDK's utap_system table, kept column by column. */
package com.alibaba.ut.abtest.internal.config;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

public class UTSystemConfigDO {
    private final ContentValues values = new ContentValues();

    public UTSystemConfigDO(Cursor cursor) {
        DatabaseUtils.cursorRowToContentValues(cursor, values);
    }

    public String get(String column) {
        return values.getAsString(column);
    }
}
