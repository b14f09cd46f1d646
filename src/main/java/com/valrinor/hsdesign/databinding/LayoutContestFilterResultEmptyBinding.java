/*
 * Holds typed references to layout_contest_filter_result_empty: its LinearLayout root and one text
 * view. Inflation goes through bind, which either returns a holder with both views or throws a
 * NullPointerException naming the missing id.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrinor.hsdesign.R;

/**
 * Binding for layout_contest_filter_result_empty.
 */
public final class LayoutContestFilterResultEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvContestFilterRetry;

    private LayoutContestFilterResultEmptyBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvContestFilterRetry) {
        this.rootView = rootView;
        this.tvContestFilterRetry = tvContestFilterRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContestFilterResultEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root's layout_* attributes are not applied until it is added to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContestFilterResultEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches inside inflate; when attachToParent is true the root is added by hand, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_contest_filter_result_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContestFilterResultEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // With one required view, this is the only id the error message can name.
            id = R.id.tvContestFilterRetry;
            AppCompatTextView tvContestFilterRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvContestFilterRetry == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout, for example when bind
            // is called on another layout's root.
            return new LayoutContestFilterResultEmptyBinding((LinearLayout) rootView, tvContestFilterRetry);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
