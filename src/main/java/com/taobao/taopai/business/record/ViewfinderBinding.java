/*
 * Positions the four curtain layers of a view's LayerDrawable background so that they mask
 * everything outside the content rectangle. It does this each time the content-area layout reports
 * new insets. Backgrounds that are not LayerDrawables are left untouched.
 */
package com.taobao.taopai.business.record;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.view.ContentAreaLayoutBinding;
import com.taobao.taopai.util.DrawableCompat1;

/**
 * 取景
 *  根据内容区域的内边距调整取景框背景中四周遮罩图层的位置
 */
public class ViewfinderBinding implements ContentAreaLayoutBinding.OnInsetChangeListener {

    private final View view;

    public ViewfinderBinding(View view) {
        this.view = view;
    }

    @Override
    public void onInsetChange(View child, int left, int top, int right, int bottom) {
        // 获取取景框背景
        Drawable drawable = view.getBackground();
        if ( (drawable instanceof LayerDrawable) ) {
            LayerDrawable viewfinderBackground = (LayerDrawable)drawable;
            // mutate keeps the inset changes from affecting other views that share the same
            // drawable state.
            viewfinderBackground.mutate();
            // 取景框大小
            int width = view.getWidth();
            int height = view.getHeight();

            {
		int layer;

                // 中间矩形左边区域，距离右边的距离
                layer = DrawableCompat1.findIndexByLayerId(viewfinderBackground, R.id.curtain_left);
                // A negative index means the background has no layer with that id, so that curtain
                // is skipped.
                if (layer >= 0) {
                    viewfinderBackground.setLayerInset(layer, 0, 0, width - left, 0);
                }
                // 中间矩形右边区域，距离左边的距离
                layer = DrawableCompat1.findIndexByLayerId(viewfinderBackground, R.id.curtain_right);
                if (layer >= 0) {
                    viewfinderBackground.setLayerInset(layer, width - right, 0, 0, 0);
                }
                // 中间矩形上边区域，距离底部的距离
                layer = DrawableCompat1.findIndexByLayerId(viewfinderBackground, R.id.curtain_top);
                if (layer >= 0) {
                    viewfinderBackground.setLayerInset(layer, 0, 0, 0, height - top);
                }
                // 中间矩形底部区域，距离上边的距离
                layer = DrawableCompat1.findIndexByLayerId(viewfinderBackground, R.id.curtain_bottom);
                if (layer >= 0) {
                    viewfinderBackground.setLayerInset(layer, 0, height - bottom, 0, 0);
                }
            }

	    // 重新设置背景以刷新
            DrawableCompat1.invalidate(viewfinderBackground);
            // View.setBackground ignores the drawable it already holds, so the background is
            // cleared first to make the view take it up again.
            view.setBackground(null);
            view.setBackground(viewfinderBackground);
        }
    }
}
