/*
 * Wraps IProcedure property and statistic calls with guards, so a value is recorded only when the
 * procedure is non-null, the key is non-empty and the value passes a per-method check.
 */
package com.taobao.monitor.impl.util;

import android.text.TextUtils;

import com.taobao.monitor.procedure.IProcedure;

/**
 * 更加便捷的属性工具类
 */
public class ProcedureUtils {

    /**
     * 值大于0时才添加
     */
    public static void addLongProperty(IProcedure procedure,String key,long value){
        if(procedure != null && !TextUtils.isEmpty(key) && value > 0){
            procedure.addProperty(key,value);
        }
    }

    public static void addObjectProperty(IProcedure procedure,String key,Object value){
        // Any non-null value passes, including empty strings and zero numbers.
        if(procedure != null && !TextUtils.isEmpty(key) && value != null){
            procedure.addProperty(key,value);
        }
    }

    public static void addNonEmptyProperty(IProcedure procedure,String key,Object value){
        // Checks the toString form, so an empty StringBuilder is skipped just like "".
        if(procedure != null && !TextUtils.isEmpty(key) && value != null && !TextUtils.isEmpty(value.toString())){
            procedure.addProperty(key,value);
        }
    }

    //-----------------------------------Statistic-------------------------------

    public static void addLongStatistic(IProcedure procedure,String key,long value){
        // Same rule as addLongProperty, so 0 and negatives are dropped, but the value goes to
        // addStatistic.
        if(procedure != null && !TextUtils.isEmpty(key) && value > 0){
            procedure.addStatistic(key,value);
        }
    }

}
