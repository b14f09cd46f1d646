/*
 * Binds the view_contest_tag layout into a container the caller already has, with no root view of
 * its own. inflate adds the layout's views to the given parent, then bind finds the LinearLayout
 * and the TextView by id inside that parent. The parent itself is kept as the root, so getRoot
 * returns the caller's container. If either view is not found, bind throws a NullPointerException
 * naming the first missing id.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class ViewContestTagBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout llContestTag;

    @NonNull
    public final TextView tvContestTag;

    private ViewContestTagBinding(@NonNull View rootView, @NonNull LinearLayout llContestTag,
            @NonNull TextView tvContestTag) {
        this.rootView = rootView;
        this.llContestTag = llContestTag;
        this.tvContestTag = tvContestTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContestTagBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is only a hint, so this check stops a null parent explicitly; the parent
        // receives the inflated views and then becomes the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, two-argument inflate attaches the inflated views to parent, so
        // they are already in place when bind searches parent for them.
        inflater.inflate(R.layout.view_contest_tag, parent);
        return bind(parent);
    }

    @NonNull
    public static ViewContestTagBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id that was
        // not found; e.g. if llContestTag is found but tvContestTag is not, id is
        // R.id.tvContestTag at the throw.
        missingId: {
            id = R.id.llContestTag;
            LinearLayout llContestTag = ViewBindings.findChildViewById(rootView, id);
            if (llContestTag == null) {
                break missingId;
            }

            id = R.id.tvContestTag;
            TextView tvContestTag = ViewBindings.findChildViewById(rootView, id);
            if (tvContestTag == null) {
                break missingId;
            }

            return new ViewContestTagBinding(rootView, llContestTag, tvContestTag);
        }
        // getResourceName turns the numeric id into its resource name so the error message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
