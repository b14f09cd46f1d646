/*
 * Gives typed access to the views of the hs_layout_hashtag_recommend layout: an icon and two text
 * views under a RelativeLayout root. A caller either inflates through one of the inflate overloads
 * or calls bind on an existing root. Both paths end in bind, which finds icon, tvCount and tvName
 * in turn and builds the binding only if all of them exist.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class HsLayoutHashtagRecommendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    private HsLayoutHashtagRecommendBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
            @NonNull TextView tvCount, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HsLayoutHashtagRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree. Without a parent, the root's layout attributes are not turned
        // into layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HsLayoutHashtagRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and then calling addView keeps attachment to one step; a null parent with
        // attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.hs_layout_hashtag_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HsLayoutHashtagRecommendBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out with id set to that lookup's ID. For example, a root
        // lacking only tvName reaches the throw with id equal to R.id.tvName.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast runs after the child checks, so a root that is not a RelativeLayout throws
            // ClassCastException instead of the missing-view error.
            return new HsLayoutHashtagRecommendBinding((RelativeLayout) rootView, icon, tvCount, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
