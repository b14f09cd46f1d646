/** Stand-in for the Dinamic template engine's AbsDinamicDataParser: evaluates a template expression against the bound data. */
package com.taobao.android.dinamic.expression.parser;

import com.taobao.android.dinamic.model.DinamicParams;

import java.util.List;

public abstract class AbsDinamicDataParser {
    public Object parser(String module, String expression, Object arg, Object attach) {
        return null;
    }

    public Object evalWithArgs(List args, DinamicParams params) {
        return null;
    }
}
