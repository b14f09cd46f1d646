/** Stand-in for the A/B test SDK's WhereConditionCollector: joins conditions with AND into one selection and its argument list. */
package com.alibaba.ut.abtest.internal.database;

import java.util.ArrayList;
import java.util.List;

public class WhereConditionCollector {
    private final StringBuilder selection = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    public WhereConditionCollector whereAnd(WhereCondition condition) {
        if (condition == null) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        selection.append('(').append(condition.getExpression()).append(')');
        for (Object value : condition.getValues()) {
            args.add(value == null ? null : String.valueOf(value));
        }
        return this;
    }

    /** The selection, or null when there is no condition. */
    public String getSelection() {
        return selection.length() == 0 ? null : selection.toString();
    }

    public String[] getSelectionArgs() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
