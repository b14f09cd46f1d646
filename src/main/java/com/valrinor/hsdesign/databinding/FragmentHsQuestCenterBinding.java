/*
 * Binds the quest centre layout's back button, tab layout and ViewPager2 to typed fields. inflate
 * creates the view tree and passes it to bind. bind looks up the three children by id in order and
 * returns a binding once all are found; otherwise it throws, naming the first missing id.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.talvario.commonview.DesignerTabLayout;
import com.valrinor.hsdesign.R;

/**
 * Binding for fragment_hs_quest_center.
 */
public final class FragmentHsQuestCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final DesignerTabLayout tab;

    @NonNull
    public final ViewPager2 viewPager;

    private FragmentHsQuestCenterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivBack, @NonNull DesignerTabLayout tab, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tab = tab;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHsQuestCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the caller has to add the returned root to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHsQuestCenterBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_hs_quest_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHsQuestCenterBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out of this block and skips the return. id then holds the id
        // being looked up, for example R.id.tab when ivBack was found and tab was not.
        missingId:
        {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tab;
            DesignerTabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null. The cast requires the
            // layout's root to be a LinearLayout.
            return new FragmentHsQuestCenterBinding((LinearLayout) rootView, ivBack, tab, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
