/*
 * Renders plain strings in a scroll picker, enlarging and recoloring the selected entry.
 */
package com.alibaba.triver.basic.picker.library.provider;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.triver.basic.api.R;
import com.alibaba.triver.basic.picker.library.IViewProvider;

/**
 * 默认ItemView样式Provider,用于展示字符串类型
 */
public class DefaultItemViewProvider implements IViewProvider<String> {
    @Override
    public void applySelection(@NonNull View itemView, boolean selected) {
        TextView textView = itemView.findViewById(R.id.tv_content);
        // Selected text is size 18 in an accent color; unselected text is size 14 in black.
        textView.setTextSize(selected ? 18 : 14);
        textView.setTextColor(Color.parseColor(selected ? "#ED5275" : "#000000"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.scroll_picker_default_item_layout;
    }

    @Override
    public void bindData(@NonNull View itemView, @Nullable String itemData) {
        TextView textView = itemView.findViewById(R.id.tv_content);
        // A null string is set and tagged as is, with no separate clearing branch.
        textView.setText(itemData);
        itemView.setTag(itemData);
        // Binding always resets the size to 18, so an unselected row shows size 14 only once
        // applySelection runs after binding.
        textView.setTextSize(18);
    }
}
