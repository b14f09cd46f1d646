/*
 * Binds the fragment_category layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up the top bar, the back and search images, the tab layout and the
 * view pager. It returns a binding only when all five are found, and the root must be a
 * LinearLayout because bind casts it.
 */
package com.talvario.designercategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designercategory.R;

public final class FragmentCategoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FitImmersiveLayout llTop;

    @NonNull
    public final ImageView navBack;

    @NonNull
    public final ImageView search;

    @NonNull
    public final DesignerTabLayout tabLayout;

    @NonNull
    public final MultiTouchViewPager viewpager;

    private FragmentCategoryBinding(@NonNull LinearLayout rootView,
            @NonNull FitImmersiveLayout llTop, @NonNull ImageView navBack,
            @NonNull ImageView search, @NonNull DesignerTabLayout tabLayout,
            @NonNull MultiTouchViewPager viewpager) {
        this.rootView = rootView;
        this.llTop = llTop;
        this.navBack = navBack;
        this.search = search;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the layout's own root rather
        // than the parent, which is what bind needs; the root is then added to the parent by hand
        // when asked.
        View root = inflater.inflate(R.layout.fragment_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so that, when one returns null, the break leaves it holding
        // the first missing ID for the error message below.
        missingId: {
            id = R.id.ll_top;
            FitImmersiveLayout llTop = rootView.findViewById(id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.nav_back;
            ImageView navBack = rootView.findViewById(id);
            if (navBack == null) {
                break missingId;
            }

            id = R.id.search;
            ImageView search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            DesignerTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            MultiTouchViewPager viewpager = rootView.findViewById(id);
            if (viewpager == null) {
                break missingId;
            }

            // This line is reached only when every lookup succeeded; a root that is not a
            // LinearLayout fails the cast here with ClassCastException.
            return new FragmentCategoryBinding((LinearLayout) rootView, llTop, navBack, search,
                    tabLayout, viewpager);
        }
        // The ID is turned into its full resource name, so for an absent search view the message
        // ends in id/search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
