/** Stand-in for the A/B test SDK's WhereCondition: one SQL condition with '?' placeholders and its values. */
package com.alibaba.ut.abtest.internal.database;

public class WhereCondition {
    private final String expression;
    private final Object[] values;

    public WhereCondition(String expression, Object... values) {
        this.expression = expression;
        this.values = values == null ? new Object[0] : values;
    }

    public String getExpression() { return expression; }

    public Object[] getValues() { return values; }
}
