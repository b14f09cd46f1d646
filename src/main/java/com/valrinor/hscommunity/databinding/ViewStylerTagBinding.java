/*
 * Binds the view_styler_tag layout into a container the caller supplies, with that container
 * serving as the binding root. inflate attaches the layout's views to the parent and then calls
 * bind on the parent. bind finds an AppCompatImageView, a LinearLayout and an AppCompatTextView by
 * id, in that order, and keeps them in public final fields. If any of them is not found, bind
 * throws a NullPointerException naming the first missing id.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class ViewStylerTagBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final LinearLayout llStylerTag;

    @NonNull
    public final AppCompatTextView tvTag;

    private ViewStylerTagBinding(@NonNull View rootView, @NonNull AppCompatImageView icon,
            @NonNull LinearLayout llStylerTag, @NonNull AppCompatTextView tvTag) {
        this.rootView = rootView;
        this.icon = icon;
        this.llStylerTag = llStylerTag;
        this.tvTag = tvTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStylerTagBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected here because the inflated views are attached to it and it
        // becomes the root that getRoot returns.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The views are attached to parent at this point, so bind on the next line can find them
        // inside parent.
        inflater.inflate(R.layout.view_styler_tag, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewStylerTagBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run in order icon, llStylerTag, tvTag, and the first one that fails breaks
        // out with id still set to its id; e.g. a layout without tvTag reports R.id.tvTag even
        // though the other two were found.
        missingId: {
            id = R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.llStylerTag;
            LinearLayout llStylerTag = ViewBindings.findChildViewById(rootView, id);
            if (llStylerTag == null) {
                break missingId;
            }

            id = R.id.tvTag;
            AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            return new ViewStylerTagBinding(rootView, icon, llStylerTag, tvTag);
        }
        // Reached only after a failed lookup; the resource name of id goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
