/*
 * Binds the quest point layout to typed fields: a total-scores text, three linear layouts for
 * subscription, history and buying coins, and two RecyclerViews for tags and the list. inflate
 * turns the layout into a view tree and passes it to bind. bind looks up the six children by id
 * one after another. It builds the binding only if every one is present; otherwise it throws,
 * naming the first id it could not find.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrinor.hsdesign.R;

/**
 * Binding for fragment_hs_quest_point.
 */
public final class FragmentHsQuestPointBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvTotalScores;

    @NonNull
    public final LinearLayout llSubscription;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final LinearLayout llBuyCoins;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final RecyclerView rvList;

    /**
     * Private and called only from bind once each lookup has succeeded, so every public field
     * refers to a view of the same inflated tree.
     */
    private FragmentHsQuestPointBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvTotalScores, @NonNull LinearLayout llSubscription, @NonNull LinearLayout llHistory, @NonNull LinearLayout llBuyCoins, @NonNull RecyclerView rvTag, @NonNull RecyclerView rvList) {
        this.rootView = rootView;
        this.tvTotalScores = tvTotalScores;
        this.llSubscription = llSubscription;
        this.llHistory = llHistory;
        this.llBuyCoins = llBuyCoins;
        this.rvTag = rvTag;
        this.rvList = rvList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHsQuestPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHsQuestPointBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false in this call. Attaching, when asked, is done by addView below, and
        // the root first takes layout params from the parent when one is given.
        View root = inflater.inflate(R.layout.fragment_hs_quest_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHsQuestPointBinding bind(@NonNull View rootView) {
        int id;
        // This labeled block is the failure path. A null lookup breaks to the code after it, with
        // id left at the id that failed: R.id.llBuyCoins, for instance, when the first three were
        // found.
        missingId:
        {
            id = R.id.tvTotalScores;
            AppCompatTextView tvTotalScores = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalScores == null) {
                break missingId;
            }

            id = R.id.llSubscription;
            LinearLayout llSubscription = ViewBindings.findChildViewById(rootView, id);
            if (llSubscription == null) {
                break missingId;
            }

            id = R.id.llHistory;
            LinearLayout llHistory = ViewBindings.findChildViewById(rootView, id);
            if (llHistory == null) {
                break missingId;
            }

            id = R.id.llBuyCoins;
            LinearLayout llBuyCoins = ViewBindings.findChildViewById(rootView, id);
            if (llBuyCoins == null) {
                break missingId;
            }

            id = R.id.rvTag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            return new FragmentHsQuestPointBinding((LinearLayout) rootView, tvTotalScores, llSubscription, llHistory, llBuyCoins, rvTag, rvList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name from getResourceName, so a missing view is
        // named rather than shown as a number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
