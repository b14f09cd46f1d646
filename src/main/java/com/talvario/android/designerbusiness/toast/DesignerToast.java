/*
 * Shows a long-duration toast built from a custom layout with an optional icon and a text. It is
 * placed at the bottom, offset upward by 80dp.
 */
package com.talvario.android.designerbusiness.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.talvario.utils.DimensionUtil;

public class DesignerToast {
    static public void showIconToast(Context context, int iconDrawableId, String message) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_custome_toast, null);
        ImageView imageView = (ImageView) toastRoot.findViewById(R.id.toast_icon);
        TextView textView = (TextView) toastRoot.findViewById(R.id.text);
        // -1 means no icon, and the image view then keeps whatever the layout gives it. showToast
        // relies on this.
        if (iconDrawableId != -1) {
            imageView.setImageResource(iconDrawableId);
        }
        textView.setText(message);
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, DimensionUtil.dpToPx(80));
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastRoot);
        toast.show();
    }

    static public void showToast(Context context, String message) {
        // Shows only the text, using the same custom layout and position.
        showIconToast(context, -1, message);
    }
}
