/*
 * Inflates or wraps the widget_community_detail_cover_flow layout, whose root must be a
 * ConstraintLayout containing a ViewPager with id vp_conver_flow. Both inflate overloads lead to
 * bind, which finds the ViewPager and casts the root. getRoot returns that ConstraintLayout.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valrinor.hscommunity.R;

public final class WidgetCommunityDetailCoverFlowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewPager vpConverFlow;

    private WidgetCommunityDetailCoverFlowBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewPager vpConverFlow) {
        this.rootView = rootView;
        this.vpConverFlow = vpConverFlow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetCommunityDetailCoverFlowBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching it, leaving the caller to add getRoot to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetCommunityDetailCoverFlowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use parent to build layout
        // params while attaching nothing; attaching is done only in the next step. If
        // attachToParent is true and parent is null, addView fails with a NullPointerException.
        View root = inflater.inflate(R.layout.widget_community_detail_cover_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetCommunityDetailCoverFlowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id = R.id.vp_conver_flow;
        // findChildViewById searches below rootView for the id and returns null when nothing
        // matches.
        ViewPager vpConverFlow = ViewBindings.findChildViewById(rootView, id);
        if (vpConverFlow == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // This cast throws ClassCastException if bind is given a root that is not a
        // ConstraintLayout, for example a view from another layout that happens to hold a
        // vp_conver_flow child.
        return new WidgetCommunityDetailCoverFlowBinding((ConstraintLayout) rootView, vpConverFlow);
    }
}
