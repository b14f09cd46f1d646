/*
 * A LinearLayout action bar that is driven by a Settings object. init inflates the bound layout
 * into this view and wires the options button. setActionBarSettings stores new settings and calls
 * refresh, which applies them to the back area, title, options area and colour scheme. The view
 * starts with a default Settings, but refresh does not run until settings are set, so the layout
 * shows its XML defaults until then.
 */
package com.talvario.android.designerbusiness.browser.actionbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvario.android.designerbusiness.R;
import com.talvario.android.designerbusiness.databinding.LayoutDesignerActionBarBinding;
import com.talvario.interfaces.IActionBar;

public class DesignerActionBar extends LinearLayout implements IActionBar {

    private LayoutDesignerActionBarBinding mBinding = null;

    private Settings mSettings = new Settings();

    public DesignerActionBar(Context context) {
        super(context);
        init(context);
    }

    public DesignerActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * mBinding stays null until this inflation, so refresh must not run first; both constructors
     * call this method.
     */
    public void init(Context context) {
        mBinding = LayoutDesignerActionBarBinding.inflate(LayoutInflater.from(context), this, true);
        // The listener reads mSettings at click time, so it reaches whatever listener the latest
        // settings carry, calling its onActionClicked.
        mBinding.options.setOnClickListener(v -> {
            if (mSettings.mNavBackListener != null) {
                mSettings.mNavBackListener.onActionClicked();
            }
        });
    }

    private void refresh() {
        if (mSettings.mSupportNavBack) {
            mBinding.actionbarNavBackArea.setVisibility(VISIBLE);
            // Each refresh installs a new listener that replaces the old one. With no listener,
            // back finishes the host Activity; a context that is not an Activity, such as a
            // ContextWrapper, makes the tap do nothing.
            mBinding.actionbarNavBackArea.setOnClickListener(v -> {
                if (mSettings.mNavBackListener == null) {
                    if (v.getContext() != null && v.getContext() instanceof Activity) {
                        ((Activity)v.getContext()).finish();
                    }
                } else {
                    mSettings.mNavBackListener.onNavBack();
                }
            });
        } else {
            mBinding.actionbarNavBackArea.setVisibility(GONE);
        }
        mBinding.actionbarTitle.setText(mSettings.mTitle);
        if (mSettings.mShowAction) {
            mBinding.actionbarOptionsArea.setVisibility(VISIBLE);
        } else {
            mBinding.actionbarOptionsArea.setVisibility(GONE);
        }
        // Transparent mode uses a background with zero alpha, the close icon, a white title and no
        // divider; otherwise the bar gets an opaque white background, the back arrow, a dark grey
        // title and a visible divider.
        if (mSettings.mIsTransparent) {
            mBinding.getRoot().setBackgroundColor(Color.parseColor("#00ffffff"));
            mBinding.actionbarIvNavBack.setImageResource(R.drawable.dialog_close);
            mBinding.bottomDivider.setVisibility(View.GONE);
            mBinding.actionbarTitle.setTextColor(Color.parseColor("#ffffff"));
        } else {
            mBinding.getRoot().setBackgroundColor(Color.parseColor("#ffffff"));
            mBinding.actionbarIvNavBack.setImageResource(R.drawable.nav_back);
            mBinding.actionbarTitle.setTextColor(Color.parseColor("#333333"));
            mBinding.bottomDivider.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setActionBarSettings(Settings settings) {
        // A null argument is ignored, and both the current settings and the current appearance
        // stay as they are.
        if (settings == null) {
            return;
        }
        this.mSettings = settings;
        refresh();
    }

    public Settings getActionBarSettings() {
        return this.mSettings;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
