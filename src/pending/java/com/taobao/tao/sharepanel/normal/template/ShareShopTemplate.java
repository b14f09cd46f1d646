/*
 * Builds the shop share card. createView inflates the shop layout, caches its views and sizes a
 * grid of one large and two small images from the screen width. bindContent fills the logo, title,
 * grade icon, up to two tags and the images from templateParams. The grid collapses to a single
 * widened image when fewer than three usable image URLs arrive. Theme colors are applied last,
 * after bindContent has set tag visibility, because tag tinting only touches visible tags;
 * createView must run before the other methods use its fields.
 */
package com.taobao.tao.sharepanel.normal.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.ui.engine.config.ShareUIThemeConfig;
import com.taobao.tao.contacts.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShareShopTemplate extends ShareBaseTemplate {
    private View rootView;

    /**
     * Card container, looked up under the id share_live_layout, that captureBitmap renders.
     */
    private View liveLayout;

    private TUrlImageView brandLogoView;
    private TextView titleView;
    private TUrlImageView gradeView;
    private TextView tag1View;
    private TextView tag2View;

    private TUrlImageView item1View;
    private TUrlImageView item2View;
    private TUrlImageView item3View;

    private RelativeLayout itemsLayout;

    private LinearLayout qrcodeLayout;
    private ImageView qrcodeImageView;
    private ImageView qrcodeLogoView;

    private TextView autoSaveText;
    private TextView saveImgText;
    private TextView qrTipsText;

    public ShareShopTemplate(Context context) {
        super(context);
    }

    /**
     * Each theme color of -1 is skipped, keeping the layout's own color.
     */
    private void updateThemeColors() {
        int titleColor = ShareUIThemeConfig.getShopTitleColor();
        if (titleView != null && titleColor != -1) {
            titleView.setTextColor(titleColor);
        }
        int tagTextColor = ShareUIThemeConfig.SharePanelUI.getTagTextColor();
        int tagBgColor = ShareUIThemeConfig.SharePanelUI.getTagBgColor();
        // Only visible tags are themed, so tags left hidden because the content had none are not
        // touched.
        if (tag1View != null && tag1View.getVisibility() == View.VISIBLE) {
            if (tagTextColor != -1) {
                tag1View.setTextColor(tagTextColor);
            }

            if (tagBgColor != -1) {
                Drawable d = tag1View.getBackground();
                if (d != null) {
                    // SRC_IN recolors the background drawable with the tag color while keeping its
                    // shape and transparency.
                    d.setColorFilter(tagBgColor, PorterDuff.Mode.SRC_IN);
                    tag1View.setBackground(d);
                }
            }
        }

        if (tag2View != null && tag2View.getVisibility() == View.VISIBLE) {
            if (tagTextColor != -1) {
                tag2View.setTextColor(tagTextColor);
            }

            if (tagBgColor != -1) {
                Drawable d = tag2View.getBackground();
                if (d != null) {
                    d.setColorFilter(tagBgColor, PorterDuff.Mode.SRC_IN);
                    tag2View.setBackground(d);
                }
            }
        }

        applyQrTextTheme(autoSaveText, saveImgText, qrTipsText);
    }

    @Override
    public Bitmap captureBitmap() {
        return getViewBitmap(liveLayout);
    }

    @Override
    public View createView(Context con) {
        rootView = LayoutInflater.from(con).inflate(R.layout.share_shop_layout, null);
        liveLayout = rootView.findViewById(R.id.share_live_layout);

        qrcodeLayout = (LinearLayout) rootView.findViewById(R.id.share_qrcode);
        qrcodeImageView = (ImageView) qrcodeLayout.findViewById(R.id.view_qrcode);
        qrcodeLogoView = (ImageView) qrcodeLayout.findViewById(R.id.qrcode_logo);

        itemsLayout = (RelativeLayout) rootView.findViewById(R.id.share_shop_items);
        item1View = (TUrlImageView) rootView.findViewById(R.id.share_shop_item1);
        item2View = (TUrlImageView) rootView.findViewById(R.id.share_shop_item2);
        item3View = (TUrlImageView) rootView.findViewById(R.id.share_shop_item3);

        ViewGroup.LayoutParams p1 = item1View.getLayoutParams();
        final WindowManager wm = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The grid side is screenWidth minus screenWidth*140/375 in integer math, and imgW is a
        // third of it. For a 1080 px screen, 1080*140/375 = 403, giving a side of 677 and imgW
        // 225, so the big image is 449 px square and each small one 224 px.
        int screenHeight = (int) (screenWidth - screenWidth * 140 / 375);
        int imgW = screenHeight / 3;
        p1.width = p1.height = imgW * 2 -1;

        item1View.setLayoutParams(p1);
        ViewGroup.LayoutParams p2 = item2View.getLayoutParams();
        p2.width = p2.height = (imgW - 1);
        item2View.setLayoutParams(p2);
        ViewGroup.LayoutParams p3 = item3View.getLayoutParams();
        p3.width = p3.height = (imgW - 1);
        item3View.setLayoutParams(p3);

        brandLogoView = (TUrlImageView) rootView.findViewById(R.id.share_shop_logo);
        titleView = (TextView) rootView.findViewById(R.id.share_shop_title);
        gradeView = (TUrlImageView) rootView.findViewById(R.id.share_shop_grade);
        tag1View = (TextView) rootView.findViewById(R.id.share_shop_tag1);
        tag2View = (TextView) rootView.findViewById(R.id.share_shop_tag2);

        autoSaveText = (TextView) qrcodeLayout.findViewById(R.id.share_str_auto_save);
        saveImgText = (TextView) qrcodeLayout.findViewById(R.id.tv_save_img);
        qrTipsText = (TextView) qrcodeLayout.findViewById(R.id.share_str_qr_tips);

        return rootView;
    }

    @Override
    public void setQrcodeImage(int what, Bitmap bitmap, boolean isRealQrcode, String extension) {
        showQrcode(qrcodeImageView, (TUrlImageView) qrcodeLogoView, bitmap, isRealQrcode);
    }

    @Override
    public boolean bindContent(BaseTemplateComponent component) {
        TBShareContent content = component.getShareContent();
        Map<String, Object> params = content.templateParams;

        // Common info is bound before the params null check, so it runs even when templateParams
        // is null; its exceptions are swallowed.
        try {
            bindCommonInfo(content);
        } catch (Exception e) {

        }

        if (params != null) {
            List<String> list = (List<String>) params.get("images");
            if (list != null) {
                int l = list.size();
                // An empty list leaves all three image views as the layout defines them.
                if (l > 0) {
                    item1View.setImageUrl(list.get(0));
                    // Fewer than three entries, or an empty second or third URL, switches to one
                    // image. item1's width grows by item2's width (449 + 224 = 673 px in the
                    // example above) while its height stays the same, and both small tiles are
                    // hidden. The existing params object is changed in place.
                    if (l < 3 || TextUtils.isEmpty(list.get(1)) || TextUtils.isEmpty(list.get(2))) {
                        ViewGroup.LayoutParams i1 = item1View.getLayoutParams();
                        ViewGroup.LayoutParams i2 = item2View.getLayoutParams();
                        i1.width += i2.width;
                        item2View.setVisibility(View.GONE);
                        item3View.setVisibility(View.GONE);
                    } else {
                        item2View.setImageUrl(list.get(1));
                        item3View.setImageUrl(list.get(2));
                    }
                }
            }

            // A present key is applied as stored, even when its value is null or empty.
            if (params.containsKey("brandIcon")) {
                brandLogoView.setImageUrl((String) params.get("brandIcon"));
            }

            if (params.containsKey("title")) {
                titleView.setText((String) params.get("title"));
            }

            if (params.containsKey("levelIcon")) {
                gradeView.setImageUrl((String) params.get("levelIcon"));
            }

            if (params.containsKey("tags")) {
                try {
                    // A tags value that is not an ArrayList throws ClassCastException here, which
                    // the catch below swallows so binding continues.
                    ArrayList<String> tags = (ArrayList<String>) params.get("tags");
                    // Two or more tags show only the first two, and one tag shows only tag1. With
                    // none, both keep the visibility the layout gave them.
                    int size = tags != null ? tags.size() : 0;
                    if (size > 1) {
                        tag1View.setVisibility(View.VISIBLE);
                        tag1View.setText(tags.get(0));
                        tag2View.setVisibility(View.VISIBLE);
                        tag2View.setText(tags.get(1));
                    } else if (size == 1) {
                        tag1View.setVisibility(View.VISIBLE);
                        tag1View.setText(tags.get(0));
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
        }

        // This must follow the visibility changes above, since updateThemeColors only tints
        // visible tags; the method returns false in every case.
        updateThemeColors();
        return false;
    }

    @Override
    public Bitmap getThumbnail() {
        // This template provides no thumbnail.
        return null;
    }
}
