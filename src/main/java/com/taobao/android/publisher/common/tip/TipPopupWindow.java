/*
 * Shows a small tip bubble as a popup window. The constructor inflates the tip layout, sizes it to
 * its content and lets touches outside close it. Callers then set the text, shift the pointer view
 * and place the bubble at a spot in a parent view.
 */
package com.taobao.android.publisher.common.tip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.taobao.ihomed.R;

public class TipPopupWindow extends PopupWindow {

    private TextView contentTv;
    private TextView pointTv;
    private Window window = null;

    public TipPopupWindow(@NonNull Context context) {
        super(context);
        View popupView = LayoutInflater.from(context).inflate(R.layout.layout_tip_dialog, null);
        // The window wraps its content in both directions, so the bubble's size follows the text
        // set later through setContent.
        setContentView(popupView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentTv = (TextView) popupView.findViewById(R.id.tip_content);
        pointTv = (TextView) popupView.findViewById(R.id.point);
        setOutsideTouchable(true);
        // Color 0 is fully transparent, so only the inflated layout's own drawing is visible
        // around the bubble.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setContent(String content) {
        // Null or empty text is ignored, so the text already in the layout stays.
        if(!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
    }

    public void setPointLeft(int marginLeft) {
        // Zero leaves the pointer where the layout put it. Any other value becomes a negative left
        // margin: 24 gives leftMargin -24, moving the pointer left. The cast assumes the pointer
        // sits in a LinearLayout; any other params type throws ClassCastException.
        if(marginLeft!=0){
            LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) pointTv.getLayoutParams();
            layoutParams.leftMargin= -marginLeft;
            pointTv.setLayoutParams(layoutParams);
        }
    }

    public void show(View parent, int gravity, int x, int y) {
        showAtLocation(parent,gravity,x,y);
    }
}
