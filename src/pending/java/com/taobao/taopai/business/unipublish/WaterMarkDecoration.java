/*
 * Builds a watermark overlay from a DecorationModel: an icon logo at the left, then either a title
 * and subtitle pair or a text-logo image. parseData reads these from the model's extra map and
 * adds the child views. attachToLayer sizes, places, scales and rotates the whole overlay inside
 * an EditLayer. Each outcome is recorded through TPUTUtil as a success or a failure with a reason.
 * Images come from a remote URL through ImageLoader or from a local bitmap found with the script
 * id.
 */
package com.taobao.taopai.business.unipublish;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taobao.phenix.intf.ImageLoader;
import com.taobao.taopai.business.image.util.DensityUtil;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.ugcvision.script.models.AnimatorModel;
import com.taobao.ugcvision.script.models.DecorationModel;

import java.util.HashMap;
import java.util.Map;

import tb.AnimatorHelper;
import tb.EditLayer;
import tb.ElementCallbacks;
import tb.ElementEventListener;
import tb.ResourceUtils;

public class WaterMarkDecoration extends FrameLayout implements ElementCallbacks {
    /**
     * Read by parseData and attachToLayer, and replaced by setData.
     */
    private DecorationModel mDecoratorModel;
    /**
     * Used only to load local image files in setImage.
     */
    private String mScriptId;

    /**
     * Child views are built right away, so the model and its extra map must be non-null when the
     * view is constructed.
     */
    public WaterMarkDecoration(@NonNull Context context, DecorationModel decoratorModel, String scriptId) {
        super(context);
        this.mDecoratorModel = decoratorModel;
        this.mScriptId=scriptId;
        parseData();
    }

    public void setEventListener(ElementEventListener listener) {

    }

    public void setData(DecorationModel data) {
        // parseData also binds the model's animators again on each call.
        mDecoratorModel = data;
        // The constructor has already added children, so they are cleared before the rebuild.
        removeAllViews();
        parseData();
    }

    public DecorationModel getData() {
        return mDecoratorModel;
    }

    public void update(String key, Object data) {

    }

    public String getDecorationType() {
        // Reads the model's type directly, so a model must be set.
        return mDecoratorModel.type;
    }

    @Override
    public void attachToLayer(EditLayer layer) {
        // Size and margins come from the model's adapted getters and gravity from its gravity
        // field. Scale and rotation are applied to the whole view, so all children move together.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mDecoratorModel.getAdaptedWidth(),
                mDecoratorModel.getAdaptedHeight());
        layoutParams.gravity = mDecoratorModel.gravity;
        layoutParams.rightMargin = mDecoratorModel.getAdaptedMarginRight();
        layoutParams.bottomMargin = mDecoratorModel.getAdaptedMarginBottom();
        layoutParams.leftMargin = mDecoratorModel.getAdaptedMarginLeft();
        layoutParams.topMargin = mDecoratorModel.getAdaptedMarginTop();

        setScaleX(mDecoratorModel.scale);
        setScaleY(mDecoratorModel.scale);
        setRotation(mDecoratorModel.rotate);

        layer.addView(this, layoutParams);
    }

    @Override
    public void detachFromLayer(EditLayer layer) {
        layer.removeView(this);
    }

    private void parseData() {
        // Animators are bound before any content check, so they are attached even when the
        // watermark is rejected below.
        if (null != mDecoratorModel.animators) {
            for (AnimatorModel animatorModel : mDecoratorModel.animators) {
                AnimatorHelper.bindAnimator(this, animatorModel);
            }
        }
        Map extra = mDecoratorModel.extra;
        // Extra values are cast to String; a value of another type throws ClassCastException.
        String title = (String) extra.get("title");
        String subTitle = (String) extra.get("subTitle");
        String iconLogo = (String) extra.get("iconLogo");
        String textLogo = (String) extra.get("textLogo");
        // The icon logo is required: if it resolves to empty, a failure is recorded and no child
        // views are added.
        if (TextUtils.isEmpty(ResourceUtils.resolve(iconLogo))) {
            statWatermarkFail("icon_logo_empty");
            return;
        }
        FrameLayout.LayoutParams layoutParams ;
        ImageView logoImg=new ImageView(getContext());
        logoImg.setAlpha(0.8f);
        // A failed image load is recorded separately as "icon_logo_fail", asynchronously for
        // remote paths, after the view has already been added.
        setImage(logoImg,iconLogo,"icon_logo_fail");
        // The logo has a fixed size of 26 x 21 dp and is vertically centered at the left edge.
        layoutParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(getContext(),26),DensityUtil.dp2px(getContext(),21));
        layoutParams.gravity= Gravity.LEFT|Gravity.CENTER_VERTICAL;
        addView(logoImg,layoutParams);
        // Title and subtitle are used only as a pair; if either resolves to empty, the text-logo
        // image is tried instead.
        if (!TextUtils.isEmpty(ResourceUtils.resolve(title))&&!TextUtils.isEmpty(ResourceUtils.resolve(subTitle))){
            LinearLayout linearLayout=new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView titleText=new TextView(getContext());
            titleText.setAlpha(0.8f);
            titleText.setText(ResourceUtils.resolve(title));
            titleText.setTextColor(0xffffffff);
            // The title is 9 dp bold and the subtitle 6 dp, both white at 80% alpha and centered.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,9);
            titleText.setTypeface(null,Typeface.BOLD);
            titleText.setGravity(Gravity.CENTER);
            TextView subText=new TextView(getContext());
            subText.setTextColor(0xffffffff);
            subText.setAlpha(0.8f);
            subText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,6);
            subText.setText(ResourceUtils.resolve(subTitle));
            subText.setGravity(Gravity.CENTER);
            linearLayout.addView(titleText,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
            linearLayout.addView(subText,new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity=Gravity.LEFT|Gravity.CENTER_VERTICAL;
            // The text block starts 25 dp from the left, beside the 26 dp wide logo.
            layoutParams.leftMargin= DensityUtil.dp2px(getContext(),25);
            // A 4 dp bottom padding lifts the centered text block slightly.
            linearLayout.setPadding(0,0,0,DensityUtil.dp2px(getContext(),4));
            addView(linearLayout,layoutParams);
            // Success is recorded once the views are added, before any logo image load has
            // finished.
            statWatermarkSuccess();
        }else{
            if (!TextUtils.isEmpty(ResourceUtils.resolve(textLogo))){
                ImageView textImg=new ImageView(getContext());
                textImg.setAlpha(0.8f);
                setImage(textImg,textLogo,"text_logo_fail");
                FrameLayout.LayoutParams textImgParams= null;
                // The text logo has a fixed size of 53 x 19 dp at the same 25 dp left offset as
                // the title block.
                textImgParams = new FrameLayout.LayoutParams(DensityUtil.dp2px(getContext(),53),DensityUtil.dp2px(getContext(),19));
                textImgParams.gravity=Gravity.LEFT|Gravity.CENTER_VERTICAL;
                textImgParams.leftMargin= DensityUtil.dp2px(getContext(),25);
                addView(textImg,textImgParams);
                statWatermarkSuccess();
            }else{
                // With no usable title pair and no text logo, "params_error" is recorded and only
                // the icon logo remains.
                statWatermarkFail("params_error");
            }
        }


    }

    private void setImage(ImageView staticImage, String path, String errorMsg) {
        // The remote check uses the raw path, while the load uses the resolved URL. The fail
        // listener records the given reason and returns true.
        if (ResourceUtils.isRemoteUrl(path)) {
            ImageLoader.instance().load(ResourceUtils.resolve(path))
                    .failListener(event -> {
                        statWatermarkFail(errorMsg);
                        return true;
                    })
                    .into(staticImage);
        } else {
            // Local images are decoded synchronously using the script id; a null bitmap records
            // the reason and leaves the ImageView empty.
            Bitmap bitmap = ResourceUtils.loadLocalBitmap(getContext(), mScriptId, path);
            if (null == bitmap) {
                statWatermarkFail(errorMsg);
            } else {
                staticImage.setImageBitmap(bitmap);
            }
        }
    }

    private void statWatermarkSuccess(){
        TPUTUtil.c("WaterMarkDecoration","Watermark_export_Success",null);
    }
    /**
     * This method is public, so failures can also be recorded from outside; the reason is sent
     * under "errorMsg".
     */
    public void statWatermarkFail(String errorMsg){
        Map<String,String> args=new HashMap<>();
        args.put("errorMsg",errorMsg);
        TPUTUtil.c("WaterMarkDecoration","Watermark_export_Fail",args);
    }
}
