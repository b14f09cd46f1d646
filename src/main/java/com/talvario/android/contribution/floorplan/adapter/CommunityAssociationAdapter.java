/*
 * Lists Community search suggestions as text rows with a leading search icon, coloring each
 * occurrence of the current keyword in the community name. setKeyword only stores the keyword.
 * onBindViewHolder passes each name through highlightKeyword and binds the resulting spanned text,
 * and a tap forwards that row's Community to the listener. Because contents never compare equal, a
 * submitList rebinds every kept item, and each rebound row picks up a keyword set before that
 * call.
 */
package com.talvario.android.contribution.floorplan.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.floorplan.model.Community;
import com.talvario.utils.DimensionUtil;

public class CommunityAssociationAdapter extends ListAdapter<Community, CommunityAssociationAdapter.CommunityViewHolder> {

    private final OnCommunityAssociationClickListener clickListener;
    /**
     * A null or empty keyword means no highlighting. Matching is case-sensitive because it uses
     * String.indexOf.
     */
    private String keyword;

    public CommunityAssociationAdapter(OnCommunityAssociationClickListener clickListener) {
        super(CommunityDiffCallback.getInstance());
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull CommunityViewHolder holder, int position) {
        holder.bind(highlightKeyword(getItem(position).getCommunityName()));
    }

    /**
     * Walks the name from lastPos, copying plain text up to each match and then appending the
     * keyword with its own color span. Example: with source Oak Park Oak and keyword Oak, the
     * match at 0 adds no plain text and a colored Oak, and lastPos becomes 3. The match at 9 adds
     * plain " Park " and a colored Oak, and lastPos becomes 12. The final append then copies the
     * empty tail. Matches never overlap because each search resumes after the previous match.
     */
    private CharSequence highlightKeyword(String source) {
        // A null or empty name is returned as it is, without building spans.
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int lastPos = 0;
        if (!TextUtils.isEmpty(keyword)) {
            try {
                for (int pos = source.indexOf(keyword, lastPos); pos != -1; pos = source.indexOf(keyword, lastPos)) {
                    ssb.append(source, lastPos, pos);

                    // Each match gets a new span object, because setting the same span object
                    // again on one text moves it instead of adding a second colored range.
                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(0xFF386DFE);
                    ssb.append(keyword, foregroundColorSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    lastPos = pos + keyword.length();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This copies whatever follows the last match, or the whole name when there is no keyword
        // or no match. After a caught exception it still appends from the last completed match.
        ssb.append(source, lastPos, source.length());
        return ssb;
    }

    @NonNull
    @Override
    public CommunityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatTextView iv = new AppCompatTextView(parent.getContext());
        iv.setTextSize(14);
        iv.setTextColor(0xFF33353B);
        // The icon is placed at the start side, so it sits on the right in right-to-left layouts.
        iv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_contribution_search_prefix, 0, 0, 0);
        iv.setCompoundDrawablePadding(DimensionUtil.dpToPx(10.0F));
        iv.setPadding(DimensionUtil.dpToPx(21.0F), DimensionUtil.dpToPx(12.0F), 0, DimensionUtil.dpToPx(12.0F));
        // Because the width wraps the content, only the icon and text area responds to taps, not
        // the full row width.
        iv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CommunityViewHolder holder = new CommunityViewHolder(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (clickListener != null && position != RecyclerView.NO_POSITION) {
                    clickListener.onClick(getItem(position));
                }
            }
        });
        return holder;
    }

    /**
     * This only stores the value and triggers no redraw; visible rows change only when they are
     * bound again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    static class CommunityViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public CommunityViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
        }

        void bind(CharSequence item) {
            textView.setText(item);
        }
    }

    static class CommunityDiffCallback extends DiffUtil.ItemCallback<Community> {

        private CommunityDiffCallback() {
        }

        public static CommunityDiffCallback getInstance() {
            return SingletonHolder.INSTANCE;
        }

        @Override
        public boolean areItemsTheSame(@NonNull Community oldItem, @NonNull Community newItem) {
            // Identity comparison: only the same Community object counts as the same item across
            // two submitted lists.
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Community oldItem, @NonNull Community newItem) {
            // Always rebind so the keyword highlight is refreshed
            return false;
        }

        private static class SingletonHolder {
            static final CommunityDiffCallback INSTANCE = new CommunityDiffCallback();
        }
    }

    public interface OnCommunityAssociationClickListener {
        void onClick(Community community);
    }
}
