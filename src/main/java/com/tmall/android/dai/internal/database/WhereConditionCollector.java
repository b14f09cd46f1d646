package com.tmall.android.dai.internal.database;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 *  WhereConditionCollector用于添加数据库查询条件WhereCondition，所有条件以AND连接，不支持括号()查询。 <br><br>
 *
 * 简单的使用案例如下：<br>
 * WhereCondition conditions = new WhereConditionCollector()<br>
 *      .add(new WhereCondition("columnA = ?", "11"))<br>
 *      .add(new WhereCondition("columnB = ?", "22"))<br>
 *      .build();<br>
 *  */
public class WhereConditionCollector {

    /**
     * Kept in insertion order. build() emits the SQL and the argument values in this same order,
     * so each placeholder lines up with its value.
     */
    private final ArrayList<WhereCondition> conditions = new ArrayList<>();

    /**
     * Adds the SQL of the given {@link WhereCondition} to the {@link StringBuilder},
     * and adds its arguments to the given list.
     */
    static void appendCondition(StringBuilder builder, List<Object> values,
                                WhereCondition condition) {
        condition.appendTo(builder);
        condition.appendValuesTo(values);
    }

    public WhereCondition build() {
        StringBuilder combinedSql = new StringBuilder();
        ArrayList<Object> combinedValues = new ArrayList<Object>();
        for (ListIterator<WhereCondition> iter = conditions.listIterator(); iter.hasNext(); ) {
            // This is false only before the first element, so " AND " goes between conditions and
            // never leads. Two conditions give "columnA = ? AND columnB = ?" with values ["11",
            // "22"].
            if (iter.hasPrevious()) {
                combinedSql.append(" AND ");
            }
            appendCondition(combinedSql, combinedValues, iter.next());
        }
        // An empty collector yields empty SQL and an empty value array.
        return new WhereCondition(combinedSql.toString(), combinedValues.toArray());
    }

    /**  添加数据库查询WhereCondition条件，支持可变长参数查询 */
    public WhereConditionCollector add(WhereCondition cond1, WhereCondition... condN) {
        conditions.add(cond1);
        for (WhereCondition cond : condN) {
            conditions.add(cond);
        }
        return this;
    }
}
