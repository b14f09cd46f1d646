/*
 * Builds the share card for a live stream, fills it from share content and renders it as a bitmap.
 * createView inflates the layout, stores each child view in a field and sizes the square image
 * area to the screen width. bindContent must run after createView, because it writes the content's
 * templateParams values into those stored views. setQrcodeImage puts the QR bitmap into the QR
 * views. captureBitmap renders liveLayout, so binding and the QR image should come before capture.
 */
package com.taobao.tao.sharepanel.normal.template;

import android.content.Context;
import android.graphics.Bitmap;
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

import java.util.List;
import java.util.Map;

/**
 * 直播分享模板
 */
public class ShareLiveTemplate extends ShareBaseTemplate {

    /**
     * Root returned by createView; every other view field is found inside it.
     */
    private View rootView;

    /**
     * Only what lies inside this view appears in the bitmap from captureBitmap.
     */
    private View liveLayout;

    private RelativeLayout mediaLayout;

    private TUrlImageView brandLogoView;

    private LinearLayout qrcodeLayout;

    private ImageView qrcodeImageView;
    private ImageView qrcodeLogoView;

    private TextView mediaNameView;
    private TUrlImageView liveStateView;
    private TUrlImageView mediaLogoView;
    private TextView titleView;
    private TextView peopleView;
    private TUrlImageView liveImageView;

    private TextView autoSaveText;
    private TextView saveImgText;
    private TextView qrTipsText;

    public ShareLiveTemplate(Context context) {
        super(context);
    }

    @Override
    public Bitmap captureBitmap() {
        return getViewBitmap(liveLayout);

    }

    @Override
    public View createView(Context con) {
        // With a null parent, the XML root's layout attributes are not applied until the caller
        // attaches rootView somewhere.
        rootView = LayoutInflater.from(con).inflate(R.layout.share_live_layout, null);
        liveLayout = rootView.findViewById(R.id.share_live_layout);
        mediaLayout = (RelativeLayout) rootView.findViewById(R.id.share_live_media_layout);

        brandLogoView = (TUrlImageView) rootView.findViewById(R.id.share_biz_logo);
        qrcodeLayout = (LinearLayout) rootView.findViewById(R.id.share_qrcode);
        // The QR image, logo and text views are looked up within qrcodeLayout rather than the
        // whole root.
        qrcodeImageView = (ImageView) qrcodeLayout.findViewById(R.id.view_qrcode);
        qrcodeLogoView = (ImageView) qrcodeLayout.findViewById(R.id.qrcode_logo);

        mediaNameView = (TextView) rootView.findViewById(R.id.share_live_media_name);
        mediaLogoView = (TUrlImageView) rootView.findViewById(R.id.share_live_media_logo);
        liveStateView = (TUrlImageView) rootView.findViewById(R.id.share_live_state);
        titleView = (TextView) rootView.findViewById(R.id.share_live_title);
        peopleView = (TextView) rootView.findViewById(R.id.share_live_people);

        liveImageView = (TUrlImageView) rootView.findViewById(R.id.share_live_image);

        autoSaveText = (TextView) qrcodeLayout.findViewById(R.id.share_str_auto_save);
        saveImgText = (TextView) qrcodeLayout.findViewById(R.id.tv_save_img);
        qrTipsText = (TextView) qrcodeLayout.findViewById(R.id.share_str_qr_tips);

        // 定制自适应宽度
        ViewGroup.LayoutParams liveImgParams = liveImageView.getLayoutParams();
        final WindowManager wm = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The side is 235/375 of the screen width, in integer steps: for 1080 px, 1080*140/375 =
        // 403, so the side is 677.
        liveImgParams.height = (int) (screenWidth - screenWidth * 140 / 375);
        liveImgParams.width = liveImgParams.height;
        // The media container and the overlay below get the same square size, so they line up with
        // the image.
        ViewGroup.LayoutParams p = mediaLayout.getLayoutParams();
        p.width = liveImgParams.height;
        p.height = liveImgParams.height;
        mediaLayout.setLayoutParams(p);

        View mengcenView = rootView.findViewById(R.id.share_live_mengcen);
        ViewGroup.LayoutParams mengcenParams = mengcenView.getLayoutParams();
        mengcenParams.width = liveImgParams.height;
        mengcenParams.height = liveImgParams.height;
        mengcenView.setLayoutParams(mengcenParams);

        return rootView;
    }

    @Override
    public void setQrcodeImage(int what, Bitmap bitmap, boolean isRealQrcode, String extension) {
        // The cast needs the qrcode_logo view to be a TUrlImageView; what and extension are not
        // used here.
        showQrcode(qrcodeImageView, (TUrlImageView) qrcodeLogoView, bitmap, isRealQrcode);
    }

    @Override
    public boolean bindContent(BaseTemplateComponent component) {
        TBShareContent content = component.getShareContent();
        // params must be non-null; each key below is read only when present.
        Map<String, Object> params = content.templateParams;
        // Only the first image is shown; without a non-empty images list the layout's image is kept.
        List<String> list = (List<String>) params.get("images");
        if (list != null && !list.isEmpty()) {
            liveImageView.setImageUrl(list.get(0));
        }

        // Any exception from the shared binding is dropped, so the live-specific fields below are
        // still filled.
        try {
            bindCommonInfo(content);
        } catch (Exception e) {

        }

        // A present but null or empty nick clears the name text; an absent key keeps the layout's
        // text.
        if (params.containsKey("userNick")) {
            String nick = (String) params.get("userNick");
            mediaNameView.setText(TextUtils.isEmpty(nick) ? "" : (String) params.get("userNick"));
        }

        // From here on, a value replaces the layout's default only when it is non-empty.
        if (params.containsKey("headImg")) {
            String headImgUrl = (String) params.get("headImg");
            if (!TextUtils.isEmpty(headImgUrl)) {
                mediaLogoView.setImageUrl(headImgUrl);
            }
        }

        if (params.containsKey("title")) {
            String title = (String) params.get("title");
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
        }

        if (params.containsKey("statusIcon")) {
            String statusIcon = (String) params.get("statusIcon");
            if (!TextUtils.isEmpty(statusIcon)) {
                liveStateView.setImageUrl(statusIcon);
            }
        }

        // The "price" entry fills the people-count text view.
        if (params.containsKey("price")) {
            String people = (String) params.get("price");
            if (!TextUtils.isEmpty(people)) {
                peopleView.setText(people);
            }
        }

        if (params.containsKey("brandIcon")) {
            String brandIcon = (String) params.get("brandIcon");
            if (!TextUtils.isEmpty(brandIcon)) {
                brandLogoView.setImageUrl(brandIcon);
            }
        }

        // Colors are applied after all text is set; the method always returns false.
        updateThemeColors();
        return false;
    }

    private void updateThemeColors() {
        int titleColor = ShareUIThemeConfig.SharePanelUI.getLiveTitleColor();
        int peopleColor = ShareUIThemeConfig.SharePanelUI.getLivePeopleColor();

        // A value of -1 means no theme color, so the layout's own color is kept.
        if (titleView != null && titleColor != -1) {
            titleView.setTextColor(titleColor);
        }
        if (peopleView != null && peopleColor != -1) {
            peopleView.setTextColor(peopleColor);
        }
        applyQrTextTheme(autoSaveText, saveImgText, qrTipsText);
    }

    @Override
    public Bitmap getThumbnail() {
        // This template gives no thumbnail.
        return null;
    }
}
