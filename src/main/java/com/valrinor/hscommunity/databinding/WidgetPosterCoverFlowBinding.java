/*
 * Inflates or wraps the widget_poster_cover_flow layout, whose root must be a RelativeLayout
 * containing a ViewPager with id vp_conver_flow. The one-argument inflate delegates to the
 * three-argument form, which inflates unattached, optionally adds the root to the parent, and
 * calls bind. bind finds the ViewPager and casts the root.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valrinor.hscommunity.R;

public final class WidgetPosterCoverFlowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager vpConverFlow;

    private WidgetPosterCoverFlowBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager vpConverFlow) {
        this.rootView = rootView;
        this.vpConverFlow = vpConverFlow;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetPosterCoverFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // Gives a detached root that the caller adds to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetPosterCoverFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false uses it only to build layout params; the root is added in the
        // next step, and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.widget_poster_cover_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetPosterCoverFlowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id = R.id.vp_conver_flow;
        ViewPager vpConverFlow = ViewBindings.findChildViewById(rootView, id);
        // A missing ViewPager stops binding here, and the message gives the id's resource name.
        if (vpConverFlow == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to RelativeLayout, so this throws ClassCastException if the root is of
        // any other type.
        return new WidgetPosterCoverFlowBinding((RelativeLayout) rootView, vpConverFlow);
    }
}
