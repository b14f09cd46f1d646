/*
 * Binds a TRadiusImageView from Dinamic attributes. An aspect ratio is applied when "tAspectRatio"
 * changed, and the size limit, layout-params sizing and image load happen when "tImageUrl"
 * changed. Corner radius is applied when "dCornerRadius" changed, and scale type on every bind.
 * loadImage remembers the last URL in a view tag so the old bitmap is cleared only when the
 * address differs. Load failures send a tracking event and an error log entry.
 */
package com.taobao.android.cmykit.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.android.cmykit.view.TRadiusImageView;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.ihomed.R;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TImageViewConstructor extends BaseViewConstructor {
    public static final String TAG = "TImageViewConstructor";

    public TImageViewConstructor() {
    }

    @Override
    public View initializeView(String name, Context context, AttributeSet attributeSet) {
        return new TRadiusImageView(context,attributeSet);
    }

    @Override
    public void setAttributes(View view, Map<String, Object> attrs, ArrayList<String> changedKeys, DinamicParams dinamicParams) {
        super.setAttributes(view, attrs, changedKeys, dinamicParams);
        String width = (String)attrs.get("dWidth");
        String height = (String)attrs.get("dHeight");
        String aspectRatio = null;
        TRadiusImageView imageView = (TRadiusImageView)view;
        if(changedKeys.contains("tAspectRatio")){
            aspectRatio = (String)attrs.get("tAspectRatio");
            // An empty ratio falls back to "1".
            setAspectRatio(imageView,width,height,TextUtils.isEmpty(aspectRatio) ? "1" : aspectRatio);
        }

        if(changedKeys.contains("tImageUrl")){
            final String tImageUrl = (String)attrs.get("tImageUrl");
            // aspectRatio is still null here unless "tAspectRatio" changed in this same bind.
            setLimitSizeIfNeeded(imageView,width,height,aspectRatio);
            imageView.enableSizeInLayoutParams(true);
            loadImage(imageView, tImageUrl);
        }
        if(changedKeys.contains("dCornerRadius")){
            String borderRadius = (String)attrs.get("dCornerRadius");
            imageView.setRadius(borderRadius);
        }

        String scaleType = (String) attrs.get("tScaleType");
        if(TextUtils.isEmpty(scaleType)) {
            scaleType = (String) attrs.get("tScaleType");
        }
        // Applied on every bind regardless of changedKeys.
        setImageScaleType(imageView,scaleType);

    }

    private void loadImage(TRadiusImageView imageView, final String tImageUrl) {
        imageView.setFadeIn(false);
        imageView.setAutoRelease(false);//复用图片不会出现闪烁
        imageView.setWhenNullClearImg(false);//图片为空不清除已存在图片
        // With whenNullClearImg off, the image stays until the tag check below decides to clear
        // it.
        imageView.setImageUrl(tImageUrl);
        try {
            // 地址变化时清除旧图片
            String lastUrl = (String) imageView.getTag(R.id.tag_url);
            // The tag is null on first bind, so the first URL always clears any image and is
            // recorded. A repeated URL keeps the current image.
            if(!TextUtils.equals(lastUrl, tImageUrl)){
                imageView.setImageBitmap(null);
                imageView.setImageDrawable(null);
                imageView.setTag(R.id.tag_url, tImageUrl);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        imageView.failListener(new IPhenixListener<FailPhenixEvent>() {
            @Override
            public boolean onHappen(FailPhenixEvent failEvent) {
                HashMap<String,String> args = new HashMap<>();
                args.put("url",tImageUrl);
                // failedReason is the Phenix result code as a string, or "isNull" when no event
                // object is given.
                args.put("failedReason",failEvent == null?"isNull":String.valueOf(failEvent.getResultCode()));
                UTUtils.customEventTrack("Page_iHomeAPP_Home","TImageViewConstructor#onFail",args);
                TLog.loge("homepage","TImageView",args.toString());
                return false;
            }
        });
    }



}
