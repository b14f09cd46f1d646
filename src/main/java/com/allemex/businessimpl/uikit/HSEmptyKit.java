/*
 * Supplies a plain empty-state view whose whole root is clickable. Clicks go to the listener
 * registered through setOnEmptyActionListener. The layout is inflated once and cached, and
 * createView and getView return the same root.
 */
package com.allemex.businessimpl.uikit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.allemex.businessimpl.databinding.HsLayoutEmtpyBinding;
import com.talvario.commonview.interf.IEmptyUIKit;

public class HSEmptyKit implements IEmptyUIKit {
    public HsLayoutEmtpyBinding binding;
    public OnEmptyActionListener emptyActionListener;

    @Override
    public View createView(Context context) {
        return getView(context);
    }

    public View getView(Context context) {
        if (binding == null) {
            binding = HsLayoutEmtpyBinding.inflate(LayoutInflater.from(context), null, false);
            // The listener is looked up on each click, so it may be registered after the view is
            // created.
            binding.getRoot().setOnClickListener(view -> {
                if (emptyActionListener != null)
                    emptyActionListener.onEmptyAction();
            });
        }

        return binding.getRoot();
    }

    @Override
    public void setOnEmptyActionListener(IEmptyUIKit.OnEmptyActionListener emptyActionListener) {
        this.emptyActionListener = emptyActionListener;
    }
}
