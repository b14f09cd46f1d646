/*
 * Toolbar view that inflates its own layout into itself, opens the settings page when the settings
 * icon is tapped, and lets callers recolor the bar background.
 */
package com.talvario.designermine.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designermine.R;
import com.taobao.android.nav.Nav;

public class MineToolBar extends FrameLayout {
    private View mToolbar = null;

    public MineToolBar(@NonNull Context context) {
        this(context,null);
    }

    public MineToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MineToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Passing this view as parent attaches the inflated layout directly, so root is this view
        // and the lookups below search it.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_mine_toolbar,this);
        initViews(root);
    }

    private void initViews(View root){
        View mMenu = root.findViewById(R.id.iv_settings);
        mMenu.setOnClickListener(
                v -> Nav.from(getContext()).toUri("talvario://m.talvario.com/settings")
        );
        // Stays null if the layout has no tool_bar view, which updateBgColor guards against.
        mToolbar = root.findViewById(R.id.tool_bar);
    }


    public void updateBgColor(int color){
        if(mToolbar != null){
            mToolbar.setBackgroundColor(color);
        }
    }

}
