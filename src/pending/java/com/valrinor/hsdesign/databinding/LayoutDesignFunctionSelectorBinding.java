package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrinor.hsdesign.R;
import com.valrinor.hsdesign.widget.DesignFunctionHeader;

/**
 * Binding for layout_design_function_selector.
 */
public final class LayoutDesignFunctionSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivFunctionSelectorClose;

    @NonNull
    public final DesignFunctionHeader dvFunctionHeader;

    private LayoutDesignFunctionSelectorBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivFunctionSelectorClose, @NonNull DesignFunctionHeader dvFunctionHeader) {
        this.rootView = rootView;
        this.ivFunctionSelectorClose = ivFunctionSelectorClose;
        this.dvFunctionHeader = dvFunctionHeader;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDesignFunctionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDesignFunctionSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_design_function_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDesignFunctionSelectorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.ivFunctionSelectorClose;
            AppCompatImageView ivFunctionSelectorClose = ViewBindings.findChildViewById(rootView, id);
            if (ivFunctionSelectorClose == null) {
                break missingId;
            }

            id = R.id.dvFunctionHeader;
            DesignFunctionHeader dvFunctionHeader = ViewBindings.findChildViewById(rootView, id);
            if (dvFunctionHeader == null) {
                break missingId;
            }

            return new LayoutDesignFunctionSelectorBinding((LinearLayout) rootView, ivFunctionSelectorClose, dvFunctionHeader);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
