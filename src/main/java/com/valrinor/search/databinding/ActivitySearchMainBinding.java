/*
 * Holds typed references to the ten child views of the activity_search_main layout, whose root is
 * a ConstraintLayout. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks each id up in a fixed order and either returns a binding whose fields are all non-null or
 * throws on the first missing view. The instance keeps no other state; getRoot hands back the root
 * view that bind received.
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
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.search.R;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivitySearchMainBinding implements ViewBinding {
    /**
     * The view passed to bind, kept for getRoot; bind casts it to ConstraintLayout.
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
    public final RecyclerView preSearchList;

    @NonNull
    public final FragmentContainerView searchHistory;

    @NonNull
    public final Group searchResultGroup;

    @NonNull
    public final DesignerTabLayout tabLayout;

    @NonNull
    public final FitImmersiveLayout toolbar;

    @NonNull
    public final ViewPager2 viewpager;

    private ActivitySearchMainBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView imgBack,
                                      @NonNull AppCompatImageView ivClear, @NonNull View line,
                                      @NonNull RecyclerView preSearchList,
                                      @NonNull FragmentContainerView searchHistory,
                                      @NonNull Group searchResultGroup, @NonNull DesignerTabLayout tabLayout,
                                      @NonNull FitImmersiveLayout toolbar, @NonNull ViewPager2 viewpager) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.imgBack = imgBack;
        this.ivClear = ivClear;
        this.line = line;
        this.preSearchList = preSearchList;
        this.searchHistory = searchHistory;
        this.searchResultGroup = searchResultGroup;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout attributes are not applied at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchMainBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so inflate returns the layout's own root, not the parent;
        // parent only supplies layout params, and attaching is done below by hand.
        View root = inflater.inflate(R.layout.activity_search_main, parent, false);
        // Passing true with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchMainBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when the block is left by break it still holds the id
        // of the view that was not found.
        int id;
        // A labelled block lets every failed lookup jump to the single error path after it instead
        // of repeating the throw.
        missingId:
        {
            id = R.id.etSearch;
            // findChildViewById searches below rootView and returns null when no view has the id.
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

            id = R.id.preSearchList;
            RecyclerView preSearchList = ViewBindings.findChildViewById(rootView, id);
            if (preSearchList == null) {
                break missingId;
            }

            id = R.id.searchHistory;
            FragmentContainerView searchHistory = ViewBindings.findChildViewById(rootView, id);
            if (searchHistory == null) {
                break missingId;
            }

            id = R.id.searchResultGroup;
            Group searchResultGroup = ViewBindings.findChildViewById(rootView, id);
            if (searchResultGroup == null) {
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

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed; the cast throws ClassCastException if
            // rootView is not a ConstraintLayout.
            return new ActivitySearchMainBinding((ConstraintLayout) rootView, etSearch, imgBack,
                    ivClear, line, preSearchList, searchHistory, searchResultGroup, tabLayout, toolbar,
                    viewpager);
        }
        // Example: if etSearch and imgBack are found but ivClear is not, id stays R.id.ivClear and
        // its full resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
