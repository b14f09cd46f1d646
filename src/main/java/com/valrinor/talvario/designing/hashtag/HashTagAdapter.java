/*
 * Binds hashtag items into a recycler list in one of two modes: an edit list of the user's own
 * tags, where each chip shows a delete icon and a count row reads "n/15", and a suggestion list
 * that has neither. Each chip's text color and background depend on its tag type, and every chip
 * gets a rounded background from getDrawable and a press effect from setPressStatus. Taps on a
 * chip's name or delete icon are passed to the SaveHashTagPresenter given through setPresenter,
 * which owns the list. The adapter keeps only its flags and the count pushed in through
 * setClickable and setHashTagsCount.
 */
package com.valrinor.talvario.designing.hashtag;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evrinex.valrinor.ValriNorApplication;
import com.evrinex.valrinor.util.Utils;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.views.HSRecyclerItemViewHolder;
import com.valrinor.talvario.helpers.views.HSRecyclerViewAdapter;
import com.talvario.android.designer.R;

import java.util.ArrayList;

public class HashTagAdapter extends HSRecyclerViewAdapter<HashTagSocialItem, HSRecyclerItemViewHolder> {

    /**
     * Twenty dp converted to pixels and used as the corner radius of every chip background.
     */
    public final int mRadius = Utils.dip2px(ValriNorApplication.getApp(), 20);
    /**
     * Set through setClickable; while it is false, tapping a chip name never adds a suggested tag.
     */
    public boolean mIsCanAddHashTag;
    /**
     * The number shown in the count row. It changes only on setHashTagsCount and appears on the
     * next bind of that row.
     */
    public int mHashTagsCount;
    /**
     * True for the user's own tag list and false for suggestions. It decides whether delete icons
     * show, whether the count row type exists and what a name tap does.
     */
    public final boolean mIsEditState;
    /**
     * Every click listener calls this presenter, so setPresenter must run before the user can tap
     * a chip.
     */
    public SaveHashTagPresenter mSaveHashTagPresenter;


    public HashTagAdapter(ArrayList<HashTagSocialItem> items, boolean isEditState) {
        super(items);
        mIsEditState = isEditState;
        addItemType(1, R.layout.item_hash_tag);
        // The count row layout is registered only in edit mode, so a suggestion list cannot show a
        // type 7 item.
        if (isEditState) addItemType(7, R.layout.item_hash_tag_count);
    }


    @Override
    public void onBindViewHolder(@NonNull HSRecyclerItemViewHolder holder, int position) {
        HashTagSocialItem item = getItem(position);
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case 1:
                LinearLayout llContainer = holder.getView(R.id.ll_hash_tag_container);
                // If the layout has no container, the row stays unbound and gets no listeners.
                if (llContainer == null) {
                    return;
                }
                TextView tvHashTagName = holder.getView(R.id.tv_hash_tag_name);
                ImageView ivDelete = holder.getView(R.id.iv_delete_hash_tag);
                if (ivDelete != null) {
                    ivDelete.setVisibility(mIsEditState ? View.VISIBLE : View.GONE);
                }

                // Type 2 uses the fixed official colors, type 0 uses the colors stored on the item
                // itself, and every other type uses the normal colors.
                if (item.getTagType() == 2) {
                    tvHashTagName.setText(String.format("#%s", item.getHashTagName()));
                    tvHashTagName.setTextColor(tvHashTagName.getContext().getResources().getColor(R.color.hash_tag_name_official));
                    GradientDrawable gradientDrawable = getDrawable(llContainer.getContext().getResources().getColor(R.color.bg_hash_tag_official));
                    llContainer.setBackground(gradientDrawable);
                    if (ivDelete != null) {
                        ivDelete.setImageResource(R.drawable.ic_close_brown);
                    }
                    setPressStatus(tvHashTagName, llContainer, gradientDrawable);
                } else if (item.getTagType() == 0) {
                    tvHashTagName.setText(String.format("#%s", item.getHashTagName()));
                    tvHashTagName.setTextColor(item.getHashTagColor());
                    GradientDrawable drawable = getDrawable(item.getHashTagBgColor());
                    llContainer.setBackground(drawable);
                    // If the item's own text color equals this fixed value, the brown close icon
                    // is used, as on official tags. Any other color gets the gray icon.
                    if (item.getHashTagColor() == -13312) {
                        if (ivDelete != null) {
                            ivDelete.setImageResource(R.drawable.ic_close_brown);
                        }
                    } else {
                        if (ivDelete != null) {
                            ivDelete.setImageResource(R.drawable.ic_close_gray);
                        }
                    }
                    setPressStatus(tvHashTagName, llContainer, drawable);
                } else {
                    tvHashTagName.setText(String.format("#%s", item.getHashTagName()));
                    tvHashTagName.setTextColor(tvHashTagName.getContext().getResources().getColor(R.color.hash_tag_name_normal));
                    GradientDrawable drawable = getDrawable(llContainer.getContext().getResources().getColor(R.color.bg_hashtag_normal));
                    llContainer.setBackground(drawable);
                    if (ivDelete != null) {
                        ivDelete.setImageResource(R.drawable.ic_close_gray);
                    }
                    setPressStatus(tvHashTagName, llContainer, drawable);
                }
                // Both listeners capture the adapter position at bind time and pass it to the
                // presenter as a list index.
                tvHashTagName.setOnClickListener(v -> clickHashTagName(position));
                if (ivDelete != null) {
                    ivDelete.setOnClickListener(v -> {
                        mSaveHashTagPresenter.deleteHashTag(position);
                    });
                }
                break;
            case 7:
                TextView tvHashTagCount = holder.getView(R.id.tv_hash_tag_count);
                // A count of 3 shows as "3/15". The 15 matches the presenter's 16-entry cap, which
                // includes the count item.
                tvHashTagCount.setText(mHashTagsCount + "/15");
                break;
        }
    }

    /**
     * With adding enabled, the tap adds the suggestion at this position, and the event is logged
     * only outside edit mode. In edit mode the tap also removes the entry at this position from
     * the presenter's tag list. When both flags are true, both steps run.
     */
    public final void clickHashTagName(int position) {
        if (mIsCanAddHashTag) {
            mSaveHashTagPresenter.addHashTagFromSuggested(position);
            if (!mIsEditState) {
                V1AnalyticsUtils.trackEvent("Suggest_Hash_Tag_Click");
            }
        }
        if (mIsEditState) {
            mSaveHashTagPresenter.deleteHashTag(position);
        }
    }


    public void setPresenter(SaveHashTagPresenter presenter) {
        mSaveHashTagPresenter = presenter;
    }


    public void setHashTagsCount(int count) {
        mHashTagsCount = count;
    }

    public void setClickable(boolean isCanAddHashTag) {
        mIsCanAddHashTag = isCanAddHashTag;
    }

    /**
     * Builds a new drawable on each call, so chips do not share one background instance.
     */
    public final GradientDrawable getDrawable(int backgroundColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(mRadius);
        gradientDrawable.setColor(backgroundColor);
        return gradientDrawable;
    }

    /**
     * While a finger is down on tipView, view is dimmed to half opacity. On release or cancel,
     * full opacity and beforeDrawable are restored.
     */
    public final void setPressStatus(View tipView, View view, Drawable beforeDrawable) {
        tipView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setAlpha(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setAlpha(1.0f);
                        view.setBackground(beforeDrawable);
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the name's click listener still
                // receives the tap.
                return false;
            }
        });
    }
}
