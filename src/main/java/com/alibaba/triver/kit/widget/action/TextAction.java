/*
 * Provides a text button for a title bar. t inflates a layout once and keeps its button.
 * showMenuButton makes the button visible with the given text and listener. y, after the inherited
 * styling, picks black text with a dark border when u(mode) is true, and white text with the plain
 * round border otherwise.
 */
package com.alibaba.triver.kit.widget.action;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.widget.Action;

public class TextAction extends Action {

    protected TextView menuButton;
    private View rootView;

    @Override
    public View t(Context context) {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.triver_menu_layout, null);
            menuButton = (TextView) rootView.findViewById(R.id.menu_button);
        }
        return rootView;
    }

    public void showMenuButton(int resId, View.OnClickListener onClickListener) {
        // Does nothing until t has built the view, so t must run first.
        if (menuButton != null) {
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setText(resId);
            menuButton.setOnClickListener(onClickListener);
        }
    }

    @Override
    public void y(String mode) {
        // Inherited styling runs first; the null check below lets y run before t.
        super.y(mode);
        if (menuButton != null) {
            menuButton.setTextColor(u(mode) ? Color.BLACK : Color.WHITE);
            menuButton.setBackgroundResource(u(mode) ? R.drawable.triver_round_border_dark : R.drawable.triver_round_border);
        }
    }
}
