package com.valrinor.talvario.helpers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvario.android.designer.R;

/**
 * The design tool's toolbar that folds away sideways: a tap on the close area (the view
 * fl_close of the same screen) or on the folded menu opens or folds it. While folded, its items
 * are hidden. Each change is told to the expand action.
 */
public class HorizontalExpandMenu extends RelativeLayout {

    /** Told whether the menu is now open. */
    public interface ExpandMenuAction {
        void onExpand(boolean expand);
    }

    public ExpandMenuAction mExpandMenuAction;
    public boolean mExpanded = true;

    public HorizontalExpandMenu(Context context) {
        super(context);
    }

    public HorizontalExpandMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalExpandMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpandMenuAction(ExpandMenuAction action) {
        mExpandMenuAction = action;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View toggle = getRootView().findViewById(R.id.fl_close);
        if (toggle != null) {
            toggle.setOnClickListener(v -> setExpanded(!mExpanded));
        }
        setOnClickListener(v -> {
            if (!mExpanded) {
                expandMenu();
            }
        });
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expandMenu() {
        setExpanded(true);
    }

    public void collapseMenu() {
        setExpanded(false);
    }

    public void setExpanded(boolean expanded) {
        if (mExpanded == expanded) {
            return;
        }
        mExpanded = expanded;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
        if (mExpandMenuAction != null) {
            mExpandMenuAction.onExpand(expanded);
        }
    }
}
