/*
 * Binds ResourceBean items into top banner cells, sizing each image to a fixed share of the screen
 * width. Each bind sets a random placeholder and loads the item's image, and a click opens the
 * item's target URL and records a tracking event.
 */
package com.talvario.designerhome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.talvario.designerhome.R;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.designerrender.common.CommonViewHolder;
import com.talvario.designerresource.resource.response.ResourceBean;
import com.talvario.utils.ColorUtil;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;
import java.util.List;

public class TopBannerAdapter extends CommonRecyclerAdapter<ResourceBean> {
    private final Context context;

    public TopBannerAdapter(Context context, List<ResourceBean> list) {
        super(list);
        this.context = context;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_top_banner;
    }

    @Override
    public void setUI(CommonViewHolder holder, int position, final ResourceBean item, @NonNull List<Object> list) {
        if (item == null) {
            return;
        }
        TUrlImageView imageView = (TUrlImageView) holder.getView(R.id.imageView);
        RelativeLayout.LayoutParams localLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // Width is 158/375 of the screen and height 72/158 of that width; on a 1080px screen, 1080
        // * 158 / 375 = 455.04 becomes 455 and 455.04 * 72 / 158 = 207.36 becomes 207.
        int x = (int) (DimensionUtil.getScreenSize().x * 158f / 375f);
        int y = (int) (DimensionUtil.getScreenSize().x * 158f / 375f * 72f / 158f);
        localLayoutParams.width = x;
        localLayoutParams.height = y;

        // A new random placeholder is created on every bind, so a recycled cell can show a
        // different colour each time.
        imageView.setPlaceHoldForeground(ColorUtil.createRandomDrawable(true, false));

        // With an empty imageUrl no load is started, and the previous image is cleared so only the
        // placeholder foreground shows.
        if (!TextUtils.isEmpty(item.imageUrl)) {
            holder.setImageByUrl(R.id.imageView, item.imageUrl);
        } else {
            imageView.setImageUrl(null);
        }
        // Items without a targetUrl stay clickable but do nothing and send no tracking event.
        holder.getItemView().setOnClickListener(view -> {
            if (!TextUtils.isEmpty(item.targetUrl)) {
                NavUtils.navigate(context, item.targetUrl);
                UTUtil.clickEventTrack("Page_selection", "themeClick", new HashMap<>());

            }
        });


    }
}
