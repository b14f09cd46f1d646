/*
 * Hosts a share card rendered by a Weex page. createView inflates a layout whose container is a
 * WeexBizView, sizes that container from the screen width and sizes the QR image. bindContent
 * renders the page named by the weexURL template param, passing the container size inside
 * templateParams as weexCardSize, then binds common info and logs the render time. captureBitmap
 * renders the share_weex_root subview stored during createView, so createView must run first.
 */
package com.taobao.tao.sharepanel.normal.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taobao.share.core.tools.DensityUtil;
import com.taobao.share.globalmodel.TBShareContent;
import com.taobao.share.ui.engine.weex.WeexBizView;
import com.taobao.statistic.TBS;
import com.taobao.tao.config.ShareGlobals;
import com.taobao.tao.contacts.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;
import java.util.Map;

public class ShareWeexTemplate extends ShareBaseTemplate {

    private WeexBizView weexView;
    private View rootView;
    private ImageView qrcodeImageView;
    private ImageView qrcodeLogoView;

    private TextView autoSaveText;
    private TextView saveImgText;
    private TextView qrTipsText;

    public ShareWeexTemplate(Context context) {
        super(context);
    }

    @Override
    public Bitmap captureBitmap() {
        return getViewBitmap(rootView);
    }

    @Override
    public View createView(Context context) {
        // The layout is inflated with the global context from ShareGlobals, while the
        // WindowManager comes from the passed context.
        View rootView = LayoutInflater.from(ShareGlobals.getContext()).inflate(R.layout.share_weex_layout, null);
        View weexContainer = rootView.findViewById(R.id.share_week_container);

        ViewGroup.LayoutParams params = weexContainer.getLayoutParams();
        final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // The container is side pixels wide, where side is screenWidth minus screenWidth*140/375,
        // and 85dp taller than that. A 1080 px screen gives 677 px wide and, if 85dp converts to
        // 255 px, 932 px tall. Its params object is changed in place.
        int screenHeight = (int) (screenWidth - screenWidth * 140 / 375);
        params.height = DensityUtil.dip2px(context, 85f) + screenHeight;
        params.width = screenHeight;

        // The container view is itself the WeexBizView, so the cast throws if the layout uses
        // another view type.
        weexView = (WeexBizView) weexContainer;

        // The field keeps the share_weex_root subview for captureBitmap, while the method returns
        // the whole inflated layout.
        this.rootView = rootView.findViewById(R.id.share_weex_root);

        LinearLayout qrcodeLayout = (LinearLayout) rootView.findViewById(R.id.share_qrcode);
        qrcodeImageView = (ImageView) qrcodeLayout.findViewById(R.id.view_qrcode);
        qrcodeLogoView = (ImageView) qrcodeLayout.findViewById(R.id.qrcode_logo);

        autoSaveText = (TextView) qrcodeLayout.findViewById(R.id.share_str_auto_save);
        saveImgText = (TextView) qrcodeLayout.findViewById(R.id.tv_save_img);
        qrTipsText = (TextView) qrcodeLayout.findViewById(R.id.share_str_qr_tips);

        // The card side, not the real screen width, is passed here despite the parameter name.
        adjustQrcodeSize(screenHeight);

        return rootView;
    }

    private void adjustQrcodeSize(int screenWidth) {
        try {
            // 根据不同尺寸手机计算二维码大小
            RelativeLayout.LayoutParams qrcodeParams = (RelativeLayout.LayoutParams) qrcodeImageView.getLayoutParams();
            // QR width is a third of the side minus 12dp, and height adds the 12dp back. With a
            // side of 677 and 12dp as 36 px, 225.67 - 36 truncates to 189, giving a height of 225.
            // A failed params cast is caught and only printed.
            int qrWidth = (int) (screenWidth / 3f - DensityUtil.dip2px(context, 12f));
            qrcodeParams.width = qrWidth;
            qrcodeParams.height = qrWidth + DensityUtil.dip2px(context, 12f);
            qrcodeImageView.setLayoutParams(qrcodeParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setQrcodeImage(int what, Bitmap bitmap, boolean isRealQrcode, String extension) {
        showQrcode(qrcodeImageView, (TUrlImageView) qrcodeLogoView, bitmap, isRealQrcode);
    }

    @Override
    public boolean bindContent(BaseTemplateComponent component) {
        // Start time for the render duration logged at the end.
        long start = System.currentTimeMillis();
        TBShareContent content = component.getShareContent();
        Map<String, Object> params = content.templateParams;
        // Without a weexURL, nothing is rendered or logged and false is returned; every other path
        // returns true, even if rendering throws.
        if (params == null || params.get("weexURL") == null) {
            return false;
        }

        applyQrTextTheme(autoSaveText, saveImgText, qrTipsText);

        weexView.init(new WeexBizView.ViewActionListener() {
            @Override
            public void onError(String s, Map<String, String> se) {
                // On a Weex error the view is cleared.
                weexView.clear();
            }

            @Override
            public void onRendered(WeexBizView w) {}

            @Override
            public void onViewAttached(WeexBizView w, View v) {}
        });
        try {
            ViewGroup.LayoutParams psize = weexView.getLayoutParams();
            // The container size is placed into templateParams before render, so the Weex page
            // receives it with the other params.
            HashMap temp = new HashMap();
            temp.put("width", psize.width);
            temp.put("height", psize.height);
            content.templateParams.put("weexCardSize", temp);

            weexView.render((String) params.get("weexURL"), (Map) content.templateParams);

            // Common info is bound only if render did not throw; exceptions from either are
            // swallowed.
            try {
                bindCommonInfo(content);
            } catch (Exception e) {

            }
        } catch (Exception e) {
        }

        long renderTime = System.currentTimeMillis() - start;
        // The logged value is businessId and the elapsed milliseconds joined by a comma.
        final String s1 = content.businessId + "," + renderTime;
        if (content != null) {
            TBS.Ext.commitEvent("UT", 19999, "Page_Share-WeexCardLoad", content.businessId, null, s1);
        } else {
            TBS.Ext.commitEvent("UT", 19999, "Page_Share-WeexCardLoad", "", null, s1);
        }

        return true;
    }

    @Override
    public Bitmap getThumbnail() {
        // This template provides no thumbnail.
        return null;
    }
}
