/*
 * Renders TBPickerData items in a scroll picker using its own item layout and switching the text
 * between two opaque colors on selection.
 */
package com.alibaba.triver.basic.picker.tb;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.triver.basic.api.R;
import com.alibaba.triver.basic.picker.library.IViewProvider;

public class TBViewProvider implements IViewProvider<TBPickerData> {

    /**
     * 选中时修改文字颜色
     */
    @Override
    public void applySelection(@NonNull View view, boolean selected) {
        TextView textView = (TextView) view.findViewById(R.id.tv_content);
        // Only the color changes with selection; both colors use the eight-digit ARGB form with
        // full alpha.
        textView.setTextColor(Color.parseColor(selected ? "#FF111111" : "#FF999999"));
    }

    /**
     * 获取每一个Item的布局文件
     *
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_tb_option_select_item;
    }

    @Override
    public void bindData(@NonNull View itemView, @Nullable TBPickerData data) {
        TextView textView = (TextView) itemView.findViewById(R.id.tv_content);
        // Null data clears the text and tag so a reused row shows nothing stale; otherwise the
        // item goes in the tag, as IViewProvider requires.
        if (data != null) {
            textView.setText(data.text);
            itemView.setTag(data);
        } else {
            textView.setText("");
            itemView.setTag(null);
        }
    }
}
