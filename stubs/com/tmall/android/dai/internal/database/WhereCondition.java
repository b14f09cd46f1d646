/** Stand-in for the on-device AI SDK's WhereCondition: one SQL condition with '?' placeholders and its values. */
package com.tmall.android.dai.internal.database;

import java.util.Collections;
import java.util.List;

public class WhereCondition {
    private final String sql;
    private final Object[] values;

    public WhereCondition(String sql, Object... values) {
        this.sql = sql;
        this.values = values == null ? new Object[0] : values;
    }

    public void appendTo(StringBuilder builder) {
        builder.append(sql);
    }

    public void appendValuesTo(List<Object> out) {
        Collections.addAll(out, values);
    }

    public String getSql() { return sql; }

    public Object[] getValues() { return values; }

    public String getText() { return sql; }
}
