/*
 * Shows a two-state icon in a TwoStatusAnimationImageView set to native animation. Each bind reads
 * the selected flag and the selected and normal image URLs, using built-in defaults when either
 * URL is missing or empty. Both URLs are handed to the view with setIcons, and then the image for
 * the current state is loaded through the Protocal image loader. Loader errors are logged and do
 * not stop the bind.
 */
package com.taobao.android.cmykit.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.bifrost.protocal.Protocal;
import com.taobao.android.community.common.animation.AnimationType;
import com.taobao.android.community.common.animation.TwoStatusAnimationImageView;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.tao.log.TLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TwoFormsConstructor extends BaseViewConstructor {

    @Override
    public View initializeView(String s, Context context, AttributeSet attributeSet) {
        TwoStatusAnimationImageView selectButton = new TwoStatusAnimationImageView(context);

        //确认是用nativeAnimation模式
        selectButton.setAnimationType(AnimationType.Native_Animation);
        // Marks the view with the string tag "TwoForms".
        selectButton.setTag("TwoForms");
        return selectButton;
    }

    @Override
    public void setAttributes(View view, Map<String, Object> attrs, ArrayList<String> changedKeys, DinamicParams dinamicParams) {
        super.setAttributes(view, attrs, changedKeys, dinamicParams);
        boolean isSelected = false;
        if(attrs.containsKey("cSeleted") && !TextUtils.isEmpty((String)attrs.get("cSeleted"))){
            // Boolean.parseBoolean is true only for "true", in any case. Any other string, or an
            // absent key, means not selected.
            isSelected = Boolean.parseBoolean((String)attrs.get("cSeleted"));
        }
        String defaulImagetUrl = "";
        if(attrs.containsKey("cNormalImageUrl") && !TextUtils.isEmpty((String)attrs.get("cNormalImageUrl"))){
            defaulImagetUrl = (String)attrs.get("cNormalImageUrl");
        }
        String selectedImageUrl = "";
        if(attrs.containsKey("cSelectedImageUrl") && !TextUtils.isEmpty((String)attrs.get("cSelectedImageUrl"))){
            selectedImageUrl = (String)attrs.get("cSelectedImageUrl");
        }
        if (TextUtils.isEmpty(defaulImagetUrl)) defaulImagetUrl = "https://gw.alicdn.com/tfs/TB1_WtAXlGw3KVjSZFDXXXWEpXa-60-60.png";
        if (TextUtils.isEmpty(selectedImageUrl)) selectedImageUrl = "https://gw.alicdn.com/tfs/TB1IlFtXf5G3KVjSZPxXXbI3XXa-60-60.png";
        try {
            ((TwoStatusAnimationImageView) view).setIcons(selectedImageUrl, defaulImagetUrl);
            HashMap<String, Object> extraParams = new HashMap<>();
            // The loader receives the target view through the "imageView" entry rather than as a
            // parameter.
            extraParams.put("imageView", view);


            // The image shown matches the current selected flag, so rebinding with a changed
            // "cSeleted" switches the icon.
            if (isSelected) {
                Protocal.getImageLoad().setImage(selectedImageUrl, extraParams, null);
            } else {
                Protocal.getImageLoad().setImage(defaulImagetUrl, extraParams, null);
            }
        } catch (Exception e) {

            TLog.loge("TwoFormsConstructor", "", e);
        }

        Phenix.instance().load("11").succListener(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                return false;
            }
        });
    }
}
