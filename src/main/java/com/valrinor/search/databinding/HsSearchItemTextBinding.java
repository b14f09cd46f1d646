/*
 * Holds the views of the hs_search_item_text layout: a LinearLayout root and one title view.
 * inflate builds the views from that layout and passes the root to bind, which finds title by id
 * or throws.
 */
package com.valrinor.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrinor.search.R;

/**
 * Binding for hs_search_item_text.
 */
public final class HsSearchItemTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    private HsSearchItemTextBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsSearchItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsSearchItemTextBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent gives the root no container layout params, while passing one, even
        // unattached, supplies them. Attaching happens only through addView below.
        View root = inflater.inflate(R.layout.hs_search_item_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsSearchItemTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView must be the layout's LinearLayout root, since any other view type fails
            // this cast with a ClassCastException.
            return new HsSearchItemTextBinding((LinearLayout) rootView, title);
        }
        // Reached only through the break. getResourceName turns the id into its resource name, so
        // the message says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
