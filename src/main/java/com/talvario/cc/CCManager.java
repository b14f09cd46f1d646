package com.talvario.cc;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.billy.cc.core.component.CC;
import com.billy.cc.core.component.CCResult;

import java.util.Map;

/**
 * CCManager
 */

public class CCManager {

    /**
     * 调用组件
     *
     * @param context to call
     * @param component component name
     * @param action action name
     * @param map param map
     */
    public static CCResult callComponentWithContext(Context context, String component, String action, Map<String, Object> map) {
        CC.Builder builder = CC.obtainBuilder(component);
        builder.setContext(context);
        builder.setActionName(action);
        builder.setParams(map);

        return builder.build().call();
    }

    /**
     * 调用组件
     *
     * @param component      组件名
     * @param action         操作名
     */
    public static CCResult callComponent(String component, String action) {
        // Passes null params, which go to the builder unchanged.
        return callComponentWithParams(component, action, null);
    }

    /**
     * 调用组件
     *
     * @param component      组件名
     * @param action         操作名
     * @param params        参数
     */
    public static CCResult callComponentWithParams(String component, String action,
                                                   Map<String, Object> params) {
        // Same builder chain as callComponentWithContext, but without the context step.
        CC.Builder builder = CC.obtainBuilder(component);
        builder.setActionName(action);
        builder.setParams(params);

        return builder.build().call();    }

    /**
     * 统一化返回值处理
     *
     * @param component componentName
     * @param action      action
     * @param params     params
     * @param value       valueName
     */
    @Nullable
    public static <T> T callForValue(@NonNull String component, @NonNull String action, @Nullable Map<String, Object> params, @Nullable String value) {
        CCResult result = callComponentWithParams(component, action, params);

        // Yields null if no result comes back or l() is false, so callers must supply their own
        // fallback.
        if (result != null && result.isSuccess()) {
            // A null or empty value name returns i(); any other name is passed to g().
            if (TextUtils.isEmpty(value)) {
                return result.getDataItemWithNoKey();
            } else {
                return result.getDataItem(value);
            }
        }

        return null;
    }
}
