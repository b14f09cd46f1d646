/*
 * Loads card background images into an ImageView through a SectionBackgroundListener, choosing the
 * scale type from the card style first. The view's dxc_card_bg tag is compared with the URL so the
 * same image is not loaded again, and unbinding clears that tag so the next bind loads again.
 */
package com.taobao.liquid.layout.support;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.liquid.layout.callback.ImageLoadListener;
import com.taobao.liquid.layout.callback.SectionBackgroundListener;
import com.tmall.wireless.tangram3.dataparser.concrete.Card;
import com.tmall.wireless.tangram3.support.CardSupport;
import com.tmall.wireless.tangram3.util.Utils;

import java.util.Map;

public class SectionSupport extends CardSupport {

    private SectionBackgroundListener listener;

    public static final String SCALE_TYPE_FITXY = "fitXY";
    public static final String SCALE_TYPE_CENTER_INSIDE = "centerInside";
    public static final String SCALE_TYPE_CENTER_CROP = "centerCrop";
    public static final String SCALE_TYPE_FITSTART = "fitStart";

    /**
     * Maps the bgScaleType strings accepted in card style extras to ImageView scale types.
     */
    private static final Map<String, ImageView.ScaleType> sScaleTypes = Utils.newMap(
            SCALE_TYPE_FITXY, ImageView.ScaleType.FIT_XY,
            SCALE_TYPE_CENTER_INSIDE, ImageView.ScaleType.CENTER_INSIDE,
            SCALE_TYPE_CENTER_CROP, ImageView.ScaleType.CENTER_CROP,
            SCALE_TYPE_FITSTART, ImageView.ScaleType.FIT_START
    );

    public SectionSupport(SectionBackgroundListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onBindBackgroundView(View layoutView, Card card) {
        // Every condition must hold: a listener, an ImageView target, a non-empty bgImgUrl, and a
        // tag that is absent or different from that URL; otherwise nothing happens.
        if (listener != null && layoutView instanceof ImageView
                && card != null && card.style != null && !TextUtils.isEmpty(card.style.bgImgUrl)
                && (layoutView.getTag(R.id.dxc_card_bg) == null || !layoutView.getTag(R.id.dxc_card_bg).equals(card.style.bgImgUrl))) {
            // GIF URLs always use CENTER_CROP and ignore bgScaleType.
            if (card.style.bgImgUrl.endsWith(".gif")) {
                ((ImageView) layoutView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                String scaleType = card.style.extras.getString("bgScaleType");
                // Unknown or missing values fall back to FIT_XY; for example "centerInside" gives
                // CENTER_INSIDE, but "center" gives FIT_XY.
                if (sScaleTypes.containsKey(scaleType)) {
                    ((ImageView) layoutView).setScaleType(sScaleTypes.get(scaleType));
                } else {
                    ((ImageView) layoutView).setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
            listener.onLoadImage(layoutView, card.style.bgImgUrl, new ImageLoadListener() {

            });
        }
    }

    @Override
    public void onUnbindBackgroundView(View layoutView, Card card) {
        if (listener != null) {
            if (layoutView == null) {
                return;
            }
            // Clearing the tag makes the next onBindBackgroundView treat any URL as new.
            layoutView.setTag(R.id.dxc_card_bg, null);
        }
    }

}
