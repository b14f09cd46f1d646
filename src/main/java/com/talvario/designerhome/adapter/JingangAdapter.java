/*
 * Binds each ResourceBean into one tile of a two-column channel grid, sizing its image from the
 * screen width and rounding one corner on each of the first four tiles. The title colour comes
 * from the item, with the layout's own colours kept on the view as a fallback. A "new" badge shows
 * while the item's updateTag differs from the value last stored in KV under SP_TAG plus the tile's
 * position. A click navigates to the target URL, records a tracking event and stores that tag,
 * which hides the badge.
 */
package com.talvario.designerhome.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talvario.base.KV;
import com.talvario.designerhome.R;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerresource.resource.response.ResourceBean;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.features.ImageShapeFeature;
import com.taobao.uikit.feature.view.TTextView;

import java.util.List;

public class JingangAdapter extends CommonRecyclerAdapter<ResourceBean> {
    /**
     * Prefix of the KV keys that record the last updateTag seen at each position.
     */
    public static final String SP_TAG = "JinGang_";
    private final Context context;

    public JingangAdapter(Context context, List<ResourceBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_jingang;
    }

    @Override
    public void setUI(CommonViewHolder holder, final int position, final ResourceBean item, @NonNull List<Object> list) {
        if (item == null) {
            return;
        }
        final TUrlImageView imageView = (TUrlImageView) holder.getView(R.id.jingang_item_image);
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Half the screen width after 16dp margins on both sides; e.g. 1080px at 3x density gives
        // (1080 - 48 * 2) / 2 = 492.
        int rvWidth = (DimensionUtil.getScreenSize().x - DimensionUtil.dpToPx(16f) * 2) / 2;
        // Keeps the image at a 172:93 aspect ratio: 492 * 93 / 172 = 266 in integer maths.
        lp.height = rvWidth * 93 / 172;
        try {
            ImageShapeFeature mImageShapeFeature = imageView.findFeature(ImageShapeFeature.class);
            if (mImageShapeFeature != null) {
                int radius = DimensionUtil.dpToPx(8f);
                // Positions 0 to 3 each round one corner only; any other position leaves the
                // feature's current corners as they are.
                switch (position) {
                    case 0:
                        mImageShapeFeature.setCornerRadius(radius, 0, 0, 0);
                        break;
                    case 1:
                        mImageShapeFeature.setCornerRadius(0, radius, 0, 0);
                        break;
                    case 2:
                        mImageShapeFeature.setCornerRadius(0, 0, radius, 0);
                        break;
                    case 3:
                        mImageShapeFeature.setCornerRadius(0, 0, 0, radius);
                        break;
                }
            }
        } catch (Exception e) {

        }
        imageView.setImageUrl(item.imageUrl);
        TTextView titleTextView = (TTextView) holder.getView(R.id.jingang_item_text);
        titleTextView.setText(item.title);
        // The tag holds the layout's original ColorStateList, captured on the first bind of this
        // view. A recycled view keeps whatever colour was parsed last, so that colour must not be
        // read back as the default.
        Object defaultTitleColors = titleTextView.getTag(R.id.jingang_item_text);
        if (!(defaultTitleColors instanceof ColorStateList)) {
            defaultTitleColors = titleTextView.getTextColors();
            titleTextView.setTag(R.id.jingang_item_text, defaultTitleColors);
        }
        try {
            // A null or unparseable titleColor throws, so the text falls back to the layout's
            // original colour.
            titleTextView.setTextColor(Color.parseColor(item.titleColor));
        } catch (Exception e) {
            titleTextView.setTextColor((ColorStateList) defaultTitleColors);
        }
        // The badge shows only when the item has an updateTag and it differs, ignoring case, from
        // the value stored for this position; an empty tag always hides it.
        if (!TextUtils.isEmpty(item.updateTag) && !item.updateTag.equalsIgnoreCase(KV.getDefault().getString(SP_TAG + position, ""))) {
            holder.setVisibility(R.id.resource_new_tag, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.resource_new_tag, View.GONE);
        }
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(item.targetUrl)) {
                    NavUtils.navigate(context, item.targetUrl);
                    UTUtil.clickEventTrack("Page_selection", "channelClick", null);
                }
                if (!TextUtils.isEmpty(item.updateTag)) {

                    // The key is tied to the position, not the item, so a different item later
                    // shown at this position is compared with this stored tag.
                    KV.getDefault().putString(SP_TAG + position, item.updateTag);
                    holder.setVisibility(R.id.resource_new_tag, View.GONE);

                }
            }
        });

    }
}
