/*
 * Binds the activity_search_profile layout, a ConstraintLayout root with eight required child
 * views, to final typed fields. The inflate overloads inflate the layout and give its root to
 * bind. bind checks the ids in a fixed order and builds the binding only when every view exists;
 * otherwise it throws a NullPointerException naming the first absent id. getRoot returns the root
 * that bind was given.
 */
package com.valrinor.search.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.search.R;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivitySearchProfileBinding implements ViewBinding {
    /**
     * Set once from bind's argument and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatEditText etSearch;

    @NonNull
    public final AppCompatImageView imgBack;

    @NonNull
    public final AppCompatImageView ivClear;

    @NonNull
    public final View line;

    @NonNull
    public final DesignerTabLayout tabLayout;

    @NonNull
    public final FitImmersiveLayout toolbar;

    @NonNull
    public final View vShadow;

    @NonNull
    public final ViewPager2 viewpager;

    /**
     * Only bind calls this, after every lookup has succeeded, so no field is ever null.
     */
    private ActivitySearchProfileBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull AppCompatEditText etSearch,
                                         @NonNull AppCompatImageView imgBack,
                                         @NonNull AppCompatImageView ivClear, @NonNull View line,
                                         @NonNull DesignerTabLayout tabLayout,
                                         @NonNull FitImmersiveLayout toolbar, @NonNull View vShadow,
                                         @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.imgBack = imgBack;
        this.ivClear = ivClear;
        this.line = line;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.vShadow = vShadow;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // The third argument is false even when attaching, so the returned View is the inflated
        // root; the parent still shapes its layout params.
        View root = inflater.inflate(R.layout.activity_search_profile, parent, false);
        // A true flag requires a non-null parent; a null one throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchProfileBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a break leaves it naming the first missing view.
        int id;
        // Each failed lookup breaks out of this block to the shared error path below it.
        missingId:
        {
            id = R.id.etSearch;
            // Returns null if no view with this id lies below rootView, which sends control to the
            // throw.
            AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.imgBack;
            AppCompatImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.ivClear;
            AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
            if (ivClear == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            DesignerTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            FitImmersiveLayout toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.vShadow;
            View vShadow = ViewBindings.findChildViewById(rootView, id);
            if (vShadow == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root cast needs rootView to be a ConstraintLayout; any other type throws
            // ClassCastException.
            return new ActivitySearchProfileBinding((ConstraintLayout) rootView, etSearch, imgBack,
                    ivClear, line, tabLayout, toolbar, vShadow, viewpager);
        }
        // Example: if vShadow is absent, the first seven lookups succeed and id is left at
        // R.id.vShadow. The message then ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers see a missing view as a null error carrying
        // the id's name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
