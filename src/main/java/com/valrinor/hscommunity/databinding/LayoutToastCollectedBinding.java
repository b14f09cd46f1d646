/*
 * Binds the collected toast layout: a RelativeLayout root with one required LinearLayout,
 * llGoToBoard, looked up by id. inflate creates the root, attaches it only on request and then
 * calls bind. bind throws a NullPointerException naming the id if llGoToBoard is missing.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class LayoutToastCollectedBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llGoToBoard;

    private LayoutToastCollectedBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llGoToBoard) {
        this.rootView = rootView;
        this.llGoToBoard = llGoToBoard;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToastCollectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastCollectedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root; a non-null parent only
        // supplies its layout params.
        View root = inflater.inflate(R.layout.layout_toast_collected, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToastCollectedBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // With a single lookup, id is always R.id.llGoToBoard whenever the error path below runs.
        missingId: {
            id = R.id.llGoToBoard;
            LinearLayout llGoToBoard = ViewBindings.findChildViewById(rootView, id);
            if (llGoToBoard == null) {
                break missingId;
            }

            // The root must be a RelativeLayout or the cast throws ClassCastException.
            return new LayoutToastCollectedBinding((RelativeLayout) rootView, llGoToBoard);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
