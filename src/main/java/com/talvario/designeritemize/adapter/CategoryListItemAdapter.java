/*
 * Binds each category list row: it sets the name, applies bold text and the check icon by the
 * entry's selected flag, and scales the row's image between 1.0 and 1.2. A bind with payloads only
 * animates the image scale, based on the first payload tag, and leaves the image URL alone. A bind
 * without payloads also loads the image from the entry's URL. The scale checks read the current
 * scaleX, so repeated binds don't restart a scale change that is already in place.
 */
package com.talvario.designeritemize.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.designercategory.R;
import com.talvario.designeritemize.entry.CategoryListEntry;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

/**
 * 三级 List Adapter
 */
public class CategoryListItemAdapter extends CommonRecyclerAdapter<CategoryListEntry> {
    /**
     * Payload tag that asks a bound row to animate its image up to 1.2x; setUI compares it with
     * the first payload.
     */
    public static final String TAG_BIG = "scale_big";

    /**
     * Payload tag that asks a row to animate its image back down to 1.0x.
     */
    public static final String TAG_SMALL = "scale_small";

    public CategoryListItemAdapter(List<CategoryListEntry> datas) {
        super(datas);
    }


    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.layout_category_list_item;
    }

    @Override
    public void setUI(CommonViewHolder holder, final int position, final CategoryListEntry data, @NonNull List<Object> payloads) {
        // A null entry leaves the recycled row showing whatever it was last bound to.
        if(data == null){
            return;
        }
        TextView tabText = (TextView) holder.getView(R.id.cateListName);
        tabText.setText(data.cateListName);
        // Text style and the check icon are refreshed on every bind, with or without payloads, so
        // they follow the selected flag even on a payload-only update.
        if (data.selected) {
            tabText.setTextColor(Color.parseColor("#3C6EFF"));
            holder.setVisibility(R.id.icon_selected, View.VISIBLE);
            tabText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tabText.setTextColor(Color.parseColor("#33353B"));
            holder.setVisibility(R.id.icon_selected, View.GONE);
            tabText.setTypeface(Typeface.DEFAULT);
        }

        TUrlImageView cateListImage = (TUrlImageView) holder.getView(R.id.cateListImage);

        // Only the first payload is read, and it must be a String or the cast throws
        // ClassCastException.
        if (payloads != null && !payloads.isEmpty()) {
            String star = (String) payloads.get(0);
            // Requiring scaleX == 1.0 stops a second TAG_BIG from restarting at 1.0 and visibly
            // jumping; at scale 1.2 the call does nothing.
            if (star.equals(TAG_BIG) && cateListImage.getScaleX() == 1.0F) {
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(cateListImage, "scaleY", 1F, 1.2F);
                objectAnimatorY.setDuration(200);
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(cateListImage, "scaleX", 1F, 1.2F);
                objectAnimatorX.setDuration(200);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimatorY)
                        .with(objectAnimatorX);
                animatorSet.start();
            }

            // Shrinking happens only when the image is enlarged, so an image at rest never snaps
            // to 1.2 first.
            if (star.equals(TAG_SMALL) && cateListImage.getScaleX() > 1.0F) {
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(cateListImage, "scaleY", 1.2F, 1F);
                objectAnimatorY.setDuration(200);
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(cateListImage, "scaleX", 1.2F, 1F);
                objectAnimatorX.setDuration(200);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimatorY)
                        .with(objectAnimatorX);
                animatorSet.start();
            }
        } else {
            // A full bind enlarges the image of a selected row and resets it to rest for an
            // unselected row without animating.
            if (data.selected && cateListImage.getScaleX() == 1.0f) {
                ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(cateListImage, "scaleY", 1f, 1.2F);
                objectAnimatorY.setDuration(200);
                ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(cateListImage, "scaleX", 1f, 1.2F);
                objectAnimatorX.setDuration(200);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(objectAnimatorY)
                        .with(objectAnimatorX);
                animatorSet.start();
            } else if (!data.selected) {
                cateListImage.setScaleX(1.0f);
                cateListImage.setScaleY(1.0f);
            }
            // The image loads only on a bind without payloads, so payload updates never reload it.
            holder.setImageByUrl(R.id.cateListImage, data.cateListImage);
        }
    }

}
