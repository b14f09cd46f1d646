/*
 * Holds typed references to the views of layout_contest_detail_winner_cards, whose root must be a
 * LinearLayout. Both inflate overloads end in bind, which looks up the four child views by id in a
 * fixed order. It builds the holder only when every one is found; the first absent id aborts with
 * a NullPointerException naming that id's resource. The fields are set once in the private
 * constructor, so a holder always carries all four views or is never created.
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
import androidx.viewpager2.widget.ViewPager2;
import com.talvario.commonview.carousel.DotCarouselIndicator;
import com.valrinor.hsdesign.R;

/**
 * Binding for layout_contest_detail_winner_cards.
 */
public final class LayoutContestDetailWinnerCardsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvAwardType;

    @NonNull
    public final ViewPager2 viewpager;

    @NonNull
    public final DotCarouselIndicator indicator;

    @NonNull
    public final ViewPager2 viewpager2;

    private LayoutContestDetailWinnerCardsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvAwardType, @NonNull ViewPager2 viewpager, @NonNull DotCarouselIndicator indicator, @NonNull ViewPager2 viewpager2) {
        this.rootView = rootView;
        this.tvAwardType = tvAwardType;
        this.viewpager = viewpager;
        this.indicator = indicator;
        this.viewpager2 = viewpager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutContestDetailWinnerCardsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not applied until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutContestDetailWinnerCardsBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params; attaching happens below, so
        // attachToParent = true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.layout_contest_detail_winner_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutContestDetailWinnerCardsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that, after a break, it still holds the id of the
            // view that was missing.
            id = R.id.tvAwardType;
            AppCompatTextView tvAwardType = ViewBindings.findChildViewById(rootView, id);
            if (tvAwardType == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            id = R.id.indicator;
            DotCarouselIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.viewpager2;
            ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
            if (viewpager2 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a LinearLayout.
            return new LayoutContestDetailWinnerCardsBinding((LinearLayout) rootView, tvAwardType, viewpager, indicator, viewpager2);
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
