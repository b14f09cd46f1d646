/*
 * Maps R.layout.activity_recommend_users to typed references. inflate builds the tree and
 * delegates to bind, which finds three children by ID, checks that none is null, and passes them
 * with the ConstraintLayout root to the private constructor. bind also works on an already
 * inflated tree whose root is a ConstraintLayout.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

/**
 * Holds the children of R.layout.activity_recommend_users. The fields are non-null because bind
 * throws rather than build an instance with a missing view.
 */
public final class ActivityRecommendUsersBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind accepts any view class under this ID.
     */
    @NonNull
    public final View bkView;

    @NonNull
    public final FrameLayout flRecommendUsersList;

    @NonNull
    public final AppCompatImageView ivRecommendUsersClose;

    private ActivityRecommendUsersBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull View bkView,
            @NonNull FrameLayout flRecommendUsersList,
            @NonNull AppCompatImageView ivRecommendUsersClose) {
        this.rootView = rootView;
        this.bkView = bkView;
        this.flRecommendUsersList = flRecommendUsersList;
        this.ivRecommendUsersClose = ivRecommendUsersClose;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecommendUsersBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecommendUsersBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params for it; the next lines do the
        // attaching, and parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_recommend_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecommendUsersBinding bind(@NonNull View rootView) {
        // Looks up each required child in turn; the first missing one is reported by its resource name.
        int id;
        // A break leaves id set to the ID that failed. If bkView is found and flRecommendUsersList
        // is not, the message names flRecommendUsersList, and ivRecommendUsersClose is never
        // looked up.
        missingId: {
            id = R.id.bkView;
            View bkView = ViewBindings.findChildViewById(rootView, id);
            if (bkView == null) {
                break missingId;
            }

            id = R.id.flRecommendUsersList;
            FrameLayout flRecommendUsersList = ViewBindings.findChildViewById(rootView, id);
            if (flRecommendUsersList == null) {
                break missingId;
            }

            id = R.id.ivRecommendUsersClose;
            AppCompatImageView ivRecommendUsersClose = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendUsersClose == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other root class throws
            // ClassCastException here, after all three lookups succeed.
            return new ActivityRecommendUsersBinding((ConstraintLayout) rootView, bkView,
                    flRecommendUsersList, ivRecommendUsersClose);
        }
        // getResourceName gives the full name of the last ID tried, in the form package:id/entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
