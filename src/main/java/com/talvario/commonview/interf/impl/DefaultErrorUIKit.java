/*
 * Supplies a lazily built error-state view: fixed error text in an opaque ARGB color, centered in
 * a FrameLayout. A click on the container reports an error action to the registered listener.
 */
package com.talvario.commonview.interf.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.commonview.interf.IErrorUIKit;

public class DefaultErrorUIKit implements IErrorUIKit {
    TextView textView;
    FrameLayout container;
    @Override
    public View createView(Context context) {
        // Both views are created once and reused, so every createView call returns the same
        // container.
        if (textView==null){
            textView = new AppCompatTextView(context);
            textView.setText("加载出错");
            textView.setTextColor(0xff9b9fab);
        }
        if (container==null){
            container = new FrameLayout(context);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            container.addView(textView,lp);
        }
        return container;
    }

    @Override
    public void setOnErrorActionListener(final OnErrorActionListener actionListener) {
        // Call this after createView: with no container yet, the listener is dropped, and a null
        // listener makes clicks do nothing.
        if (container!=null){
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actionListener!=null){
                        actionListener.onErrorAction();
                    }
                }
            });
        }
    }
}
