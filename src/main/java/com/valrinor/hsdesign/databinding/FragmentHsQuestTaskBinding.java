/*
 * Binds the quest task layout to typed fields: progress texts, a SeekBar for quest progress,
 * centre and end flag images, bonus score texts, a complete text and a RecyclerView. inflate
 * builds the view tree and hands it to bind, which checks the nine required children by id in a
 * fixed order, from tvNowProgress to rv. If all are present, it returns one binding over that
 * tree. The first missing view stops the checks and ends in an exception that names its id.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valrinor.hsdesign.R;

/**
 * Binding for fragment_hs_quest_task.
 */
public final class FragmentHsQuestTaskBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tvNowProgress;

    @NonNull
    public final AppCompatTextView tvProgress;

    @NonNull
    public final SeekBar sbQuestProgress;

    @NonNull
    public final AppCompatImageView ivProgressFlagCenter;

    @NonNull
    public final AppCompatImageView ivProgressFlagEnd;

    @NonNull
    public final AppCompatTextView tvBonusScoreRed;

    @NonNull
    public final AppCompatTextView tvBonusScoreTip;

    @NonNull
    public final AppCompatTextView tvComplete;

    @NonNull
    public final RecyclerView rv;

    /**
     * Takes the nine views already found by bind. Being private, it is reached only through bind,
     * which passes no null view.
     */
    private FragmentHsQuestTaskBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvNowProgress, @NonNull AppCompatTextView tvProgress, @NonNull SeekBar sbQuestProgress, @NonNull AppCompatImageView ivProgressFlagCenter, @NonNull AppCompatImageView ivProgressFlagEnd, @NonNull AppCompatTextView tvBonusScoreRed, @NonNull AppCompatTextView tvBonusScoreTip, @NonNull AppCompatTextView tvComplete, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.tvNowProgress = tvNowProgress;
        this.tvProgress = tvProgress;
        this.sbQuestProgress = sbQuestProgress;
        this.ivProgressFlagCenter = ivProgressFlagCenter;
        this.ivProgressFlagEnd = ivProgressFlagEnd;
        this.tvBonusScoreRed = tvBonusScoreRed;
        this.tvBonusScoreTip = tvBonusScoreTip;
        this.tvComplete = tvComplete;
        this.rv = rv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHsQuestTaskBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is not placed anywhere and its own layout params
        // from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHsQuestTaskBinding inflate(@NonNull LayoutInflater inflater,
                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_hs_quest_task, parent, false);
        if (attachToParent) {
            // Adding here, rather than inflating with attachToRoot true, keeps the return value
            // the inflated root, since inflate with attachToRoot true returns the parent instead.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHsQuestTaskBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks out of this block. Since id is set just before every lookup, it
        // still names the failed view afterwards: R.id.sbQuestProgress, for example, when the two
        // texts before it were found.
        missingId:
        {
            id = R.id.tvNowProgress;
            AppCompatTextView tvNowProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvNowProgress == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            AppCompatTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.sbQuestProgress;
            SeekBar sbQuestProgress = ViewBindings.findChildViewById(rootView, id);
            if (sbQuestProgress == null) {
                break missingId;
            }

            id = R.id.ivProgressFlagCenter;
            AppCompatImageView ivProgressFlagCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressFlagCenter == null) {
                break missingId;
            }

            id = R.id.ivProgressFlagEnd;
            AppCompatImageView ivProgressFlagEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivProgressFlagEnd == null) {
                break missingId;
            }

            id = R.id.tvBonusScoreRed;
            AppCompatTextView tvBonusScoreRed = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusScoreRed == null) {
                break missingId;
            }

            id = R.id.tvBonusScoreTip;
            AppCompatTextView tvBonusScoreTip = ViewBindings.findChildViewById(rootView, id);
            if (tvBonusScoreTip == null) {
                break missingId;
            }

            id = R.id.tvComplete;
            AppCompatTextView tvComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvComplete == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            // Reached only after all nine lookups found a view. The cast requires the layout's
            // root to be a LinearLayout.
            return new FragmentHsQuestTaskBinding((LinearLayout) rootView, tvNowProgress, tvProgress, sbQuestProgress, ivProgressFlagCenter, ivProgressFlagEnd, tvBonusScoreRed, tvBonusScoreTip, tvComplete, rv);
        }
        // Runs only after a break; getResourceName turns id into the full resource name used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
