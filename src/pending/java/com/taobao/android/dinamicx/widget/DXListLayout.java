/*
 * Linear layout node that differs from its parent only by creating a DXNativeListLayout view and
 * setting the bit with value 2 in flags at construction. Measuring and layout are inherited
 * unchanged.
 */
package com.taobao.android.dinamicx.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.taobao.android.dinamicx.view.DXNativeListLayout;

public class DXListLayout extends DXLinearLayoutWidgetNode {

    public DXListLayout () {

        flags = flags | 2;
    }


    @Override
    public DXWidgetNode build(@Nullable Object object) {
        return new DXListLayout();
    }

    @Override
    protected View createView(Context context) {
        return new DXNativeListLayout(context);
    }

    public static class Builder implements IDXBuilderWidgetNode {

        @Override
        public DXWidgetNode build(@Nullable Object object) {
            return new DXListLayout();
        }
    }
}
