/*
 * A view binding for the activity_design_ex layout. inflate creates the view tree, and bind then
 * resolves 18 required child views by id into final fields, keeping the RelativeLayout root
 * privately behind getRoot. bind checks the views one after another and throws on the first one it
 * cannot find, so a returned binding never holds a null view. Both inflate overloads end in bind,
 * which can also be called directly on an already inflated tree.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsdesign.R;
import com.valrinor.hsdesign.widget.CollapseFrameLayout;

/**
 * Instances come only from bind through the private constructor, which guarantees every field was
 * found in the tree.
 */
public final class ActivityDesignExBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    /**
     * Typed as CollapseFrameLayout, a class in this module's widget package, and cast to it during
     * bind.
     */
    @NonNull
    public final CollapseFrameLayout cflTopBar;
    /**
     * Declared and cast as a LinearLayout.
     */
    @NonNull
    public final LinearLayout clMain;
    @NonNull
    public final FrameLayout container;
    /**
     * Like container and flListContainer, this is a FrameLayout found by id.
     */
    @NonNull
    public final FrameLayout filterPopContainer;
    /**
     * This is the sixth lookup in bind, after filterPopContainer.
     */
    @NonNull
    public final FrameLayout flListContainer;
    /**
     * The two ImageView fields, ivCross and ivShadow, are resolved one after the other in bind.
     */
    @NonNull
    public final ImageView ivCross;
    @NonNull
    public final ImageView ivShadow;
    @NonNull
    public final LinearLayout llNewBtn;
    @NonNull
    public final LinearLayout llTopBarAi;
    @NonNull
    public final LinearLayout llTopBarAr;
    @NonNull
    public final LinearLayout llTopBarRoomDecor;
    @NonNull
    public final LinearLayout llTopBarRoomScan;
    /**
     * Its declared type is RelativeLayout, even though the llNewBtn sibling looked up just before
     * it is a LinearLayout.
     */
    @NonNull
    public final RelativeLayout rlNewBtn;
    @NonNull
    public final TextView tvTopBarAi;
    @NonNull
    public final TextView tvTopBarAr;
    @NonNull
    public final TextView tvTopBarRoomDecor;
    @NonNull
    public final TextView tvTopBarRoomScan;
    /**
     * Private and returned through getRoot. bind casts the bound view to RelativeLayout, so the
     * layout's top-level element must be a RelativeLayout, or bind fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Takes the root plus 18 views in the same order as the lookups in bind. It stores them
     * without checks, because bind has already verified each one is non-null.
     */
    private ActivityDesignExBinding(@NonNull RelativeLayout rootView,
                                    @NonNull AppBarLayout appBar,
                                    @NonNull CollapseFrameLayout cflTopBar,
                                    @NonNull LinearLayout clMain,
                                    @NonNull FrameLayout container,
                                    @NonNull FrameLayout filterPopContainer,
                                    @NonNull FrameLayout flListContainer,
                                    @NonNull ImageView ivCross,
                                    @NonNull ImageView ivShadow,
                                    @NonNull LinearLayout llNewBtn,
                                    @NonNull LinearLayout llTopBarAi,
                                    @NonNull LinearLayout llTopBarAr,
                                    @NonNull LinearLayout llTopBarRoomDecor,
                                    @NonNull LinearLayout llTopBarRoomScan,
                                    @NonNull RelativeLayout rlNewBtn,
                                    @NonNull TextView tvTopBarAi,
                                    @NonNull TextView tvTopBarAr,
                                    @NonNull TextView tvTopBarRoomDecor,
                                    @NonNull TextView tvTopBarRoomScan) {
        // Plain assignments only, with no views created or copied, so each field references the
        // very view object bind found.
        this.rootView = rootView;
        this.appBar = appBar;
        this.cflTopBar = cflTopBar;
        this.clMain = clMain;
        this.container = container;
        this.filterPopContainer = filterPopContainer;
        this.flListContainer = flListContainer;
        this.ivCross = ivCross;
        this.ivShadow = ivShadow;
        this.llNewBtn = llNewBtn;
        this.llTopBarAi = llTopBarAi;
        this.llTopBarAr = llTopBarAr;
        this.llTopBarRoomDecor = llTopBarRoomDecor;
        this.llTopBarRoomScan = llTopBarRoomScan;
        this.rlNewBtn = rlNewBtn;
        this.tvTopBarAi = tvTopBarAi;
        this.tvTopBarAr = tvTopBarAr;
        this.tvTopBarRoomDecor = tvTopBarRoomDecor;
        this.tvTopBarRoomScan = tvTopBarRoomScan;
    }

    /**
     * Returns the root already typed as RelativeLayout, so callers can use it without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * A shorthand with no parent and no attachment. Since the parent is null, the inflater has no
     * parent to build layout params from for the root.
     */
    @NonNull
    public static ActivityDesignExBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it receives addView.
     */
    @NonNull
    public static ActivityDesignExBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation gets the parent so the root gets matching layout params, but attachToRoot is
        // false so that the method gets back the root view itself and not the parent.
        @NonNull View view = inflater.inflate(R.layout.activity_design_ex, parent, false);
        // The explicit addView attaches the root only when asked, and the return value stays the
        // new root either way.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Nested null checks give fail-fast behaviour: the first absent view halts the chain, and
     * later views are never looked up.
     */
    @NonNull
    public static ActivityDesignExBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the throw below can report the exact view that broke
        // the chain.
        int id;
        // This labeled block has no break in it. Every failed check simply falls to the end of the
        // block and on to the throw, and only full success returns early.
        missingId:
        {
            // The id is set before each lookup, so after a null result it still holds the id that
            // failed.
            id = R.id.appBar;
            // ViewBindings.findChildViewById looks through the root's children. A wrong view class
            // under a matching id fails the cast with ClassCastException and never reaches the
            // null check.
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            // Failing this first check, for example, skips all 17 remaining lookups and throws
            // with R.id.appBar.
            if (appBar != null) {
                id = R.id.cflTopBar;
                CollapseFrameLayout cflTopBar = (CollapseFrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (cflTopBar != null) {
                    id = R.id.clMain;
                    LinearLayout clMain = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (clMain != null) {
                        id = R.id.container;
                        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            // The fifth lookup. A missing filterPopContainer stops the chain with
                            // id equal to R.id.filterPopContainer.
                            id = R.id.filterPopContainer;
                            FrameLayout filterPopContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (filterPopContainer != null) {
                                id = R.id.flListContainer;
                                FrameLayout flListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                if (flListContainer != null) {
                                    id = R.id.ivCross;
                                    ImageView ivCross = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivCross != null) {
                                        id = R.id.ivShadow;
                                        ImageView ivShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivShadow != null) {
                                            // This is the ninth lookup, done after the two
                                            // ImageViews.
                                            id = R.id.llNewBtn;
                                            LinearLayout llNewBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                            if (llNewBtn != null) {
                                                id = R.id.llTopBarAi;
                                                LinearLayout llTopBarAi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                if (llTopBarAi != null) {
                                                    id = R.id.llTopBarAr;
                                                    LinearLayout llTopBarAr = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (llTopBarAr != null) {
                                                        id = R.id.llTopBarRoomDecor;
                                                        LinearLayout llTopBarRoomDecor = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (llTopBarRoomDecor != null) {
                                                            id = R.id.llTopBarRoomScan;
                                                            LinearLayout llTopBarRoomScan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (llTopBarRoomScan != null) {
                                                                id = R.id.rlNewBtn;
                                                                RelativeLayout rlNewBtn = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                                                if (rlNewBtn != null) {
                                                                    id = R.id.tvTopBarAi;
                                                                    TextView tvTopBarAi = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTopBarAi != null) {
                                                                        id = R.id.tvTopBarAr;
                                                                        TextView tvTopBarAr = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvTopBarAr != null) {
                                                                            id = R.id.tvTopBarRoomDecor;
                                                                            TextView tvTopBarRoomDecor = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvTopBarRoomDecor != null) {
                                                                                // The eighteenth and last lookup. Getting here means
                                                                                // all 17 earlier views were found.
                                                                                id = R.id.tvTopBarRoomScan;
                                                                                TextView tvTopBarRoomScan = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvTopBarRoomScan != null) {
                                                                                    // The binding is built only once all 18 views are
                                                                                    // non-null, and the root is cast to RelativeLayout
                                                                                    // at this point.
                                                                                    return new ActivityDesignExBinding((RelativeLayout) rootView,
                                                                                            appBar,
                                                                                            cflTopBar,
                                                                                            clMain,
                                                                                            container,
                                                                                            filterPopContainer,
                                                                                            flListContainer,
                                                                                            ivCross,
                                                                                            ivShadow,
                                                                                            llNewBtn,
                                                                                            llTopBarAi,
                                                                                            llTopBarAr,
                                                                                            llTopBarRoomDecor,
                                                                                            llTopBarRoomScan,
                                                                                            rlNewBtn,
                                                                                            tvTopBarAi,
                                                                                            tvTopBarAr,
                                                                                            tvTopBarRoomDecor,
                                                                                            tvTopBarRoomScan);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only from a null lookup. The stored id is converted by getResourceName into its
        // full resource name, so a missing tvTopBarAr produces a message naming that id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
