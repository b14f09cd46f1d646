/*
 * Renders MyData items for a scroll picker by supplying a fixed item layout, filling its text view
 * and recoloring the text on selection.
 */
package com.alibaba.triver.basic.picker;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.triver.basic.api.R;
import com.alibaba.triver.basic.picker.library.IViewProvider;

public class MyViewProvider implements IViewProvider<MyData> {

    /**
     * 选中时修改文字颜色
     */
    @Override
    public void applySelection(@NonNull View view, boolean selected) {
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        // Selected rows get one fixed color and all other rows get another; only the color
        // changes, never the size.
        textView.setTextColor(Color.parseColor(selected ? "#589AAA" : "#342434"));
    }

    /**
     * 获取每一个Item的布局文件
     *
     */
    @Override
    public int getLayoutId() {
        return R.layout.my_scroll_picker_item_layout;
    }

    @Override
    public void bindData(@NonNull View itemView, @Nullable MyData data) {
        TextView textView = (TextView) itemView.findViewById(R.id.tv_content);
        // Null data clears the text and tag so a reused view shows nothing stale; otherwise the
        // item is stored as the tag, as IViewProvider requires.
        if (data != null) {
            textView.setText(data.text);
            itemView.setTag(data);
        } else {
            textView.setText("");
            itemView.setTag(null);
        }
    }
}
