/*
 * Builds one decoration view from a DecorationModel. setData stores the model and at once creates
 * child ImageViews and TextViews for its images and texts, applying the model's animators and each
 * child's animators. attachToLayer reads the model's size, margins, gravity, scale and rotation to
 * add this element to an EditLayer, so it needs setData first. Each child view carries its own
 * model as its tag. URL images load through Phenix; the others load as bitmaps through
 * ResourceUtils for the script id given to the constructor.
 */
package com.taobao.ugcvision.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.phenix.intf.Phenix;
import com.taobao.ugcvision.script.models.AnimatorModel;
import com.taobao.ugcvision.script.models.DecorationModel;
import com.taobao.ugcvision.script.models.ImageModel;
import com.taobao.ugcvision.script.models.TextModel;

import tb.AnimatorHelper;
import tb.ElementCallbacks;
import tb.ElementEventListener;
import tb.EditLayer;
import tb.ResourceUtils;
import tb.UgcLogger;

public class NDecoratorElement extends NEditableElement implements ElementCallbacks {

    private static final String TAG = "NDecoratorElement";

    private DecorationModel mDecoratorModel;

    private TextClickListener mTextClickListener;

    private Resources mResource;

    private String mScriptId;

    public NDecoratorElement(Context context, String scriptId) {
        super(context);
        mScriptId = scriptId;
    }

    public void setEventListener(ElementEventListener listener) {
        //nothing
    }

    /**
     * parseData only adds views, so each call appends another full set of children.
     */
    public void setData(DecorationModel model) {
        mDecoratorModel = model;
        parseData();
    }

    public DecorationModel getData() {
        return mDecoratorModel;
    }

    public void update(String modelId, Object data) {
    }

    /**
     * Dereferences the model, so it needs setData to have run first.
     */
    public String getDecorationType() {
        return mDecoratorModel.type;
    }

    @Override
    public void attachToLayer(EditLayer container) {
        // Width and height pass through getAdaptedWidth and getAdaptedHeight, so -1 and -2 keep
        // their MATCH_PARENT and WRAP_CONTENT meanings while positive sizes are adapted.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mDecoratorModel.getAdaptedWidth(), mDecoratorModel.getAdaptedHeight());
        params.gravity = mDecoratorModel.gravity;
        params.rightMargin = mDecoratorModel.getAdaptedMarginRight();
        params.bottomMargin = mDecoratorModel.getAdaptedMarginBottom();
        params.leftMargin = mDecoratorModel.getAdaptedMarginLeft();
        params.topMargin = mDecoratorModel.getAdaptedMarginTop();
        // Scale and rotation go on the view itself rather than its layout params, so they
        // transform the view about its pivot without changing its laid-out box.
        setScaleX(mDecoratorModel.scale);
        setScaleY(mDecoratorModel.scale);
        setRotation(mDecoratorModel.rotate);
        container.addElement(this, params);
    }

    @Override
    public void detachFromLayer(EditLayer editLayer) {
        editLayer.removeElement(this);
    }

    /**
     * Decoration-level animators are applied before any children exist. Images are added before
     * texts, so texts draw above images.
     */
    private void parseData() {
        // animator
        if (mDecoratorModel.animators != null) {
            for (AnimatorModel animator : mDecoratorModel.animators) {
                AnimatorHelper.apply(this, animator);
            }
        }
        // image
        if (mDecoratorModel.images != null) {
            for (ImageModel image : mDecoratorModel.images) {
                ImageView imageView = new ImageView(getContext());
                imageView.setTag(image);

                // isUrl picks the source: a remote source goes through ResourceUtils.convert and
                // then Phenix, and any other source is loaded as a bitmap for mScriptId.
                if (ResourceUtils.isUrl(image.src)) {
                    Phenix.instance().load(ResourceUtils.convert(image.src)).into(imageView);
                } else {
                    imageView.setImageBitmap(ResourceUtils.loadBitmap(getContext(), mScriptId, image.src));
                }

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(image.getAdaptedWidth(), image.getAdaptedHeight());
                params.leftMargin = image.getAdaptedMarginLeft();
                params.topMargin = image.getAdaptedMarginTop();
                params.bottomMargin = image.getAdaptedMarginBottom();
                params.rightMargin = image.getAdaptedMarginRight();
                params.gravity = image.gravity;
                this.addView(imageView, params);
                // animator
                if (image.animators != null) {
                    for (AnimatorModel animator : image.animators) {
                        AnimatorHelper.apply(imageView, animator);
                    }
                }
            }

        }
        // text
        if (mDecoratorModel.texts != null) {
            for (TextModel text : mDecoratorModel.texts) {
                TextView textView = new TextView(getContext());
                textView.setTag(text);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(text.getAdaptedWidth(), text.getAdaptedHeight());
                params.gravity = text.gravity;
                params.leftMargin = text.getAdaptedMarginLeft();
                params.topMargin = text.getAdaptedMarginTop();
                params.bottomMargin = text.getAdaptedMarginBottom();
                params.rightMargin = text.getAdaptedMarginRight();

                // The size is given in raw pixels after adaptation rather than sp, so the system
                // font scale does not apply.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text.getAdaptedFontSize());
                textView.setText(ResourceUtils.convert(text.content));
                // Without a colour string, the TextView keeps its default colour.
                if (!TextUtils.isEmpty(text.textColor)) {
                    textView.setTextColor(ResourceUtils.parseColor(text.textColor));
                }

                this.addView(textView, params);
                // Consuming ACTION_DOWN makes the text view receive the rest of that gesture; all
                // other actions return false.
                textView.setOnTouchListener((view, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        UgcLogger.debug("DecoratorElement", "gpuview touch");
                        return true;
                    }
                    return false;
                });
                // animator
                if (text.animators != null) {
                    for (AnimatorModel animator : text.animators) {
                        AnimatorHelper.apply(textView, animator);
                    }
                }
            }
        }
    }

    public void setOnTextClickListener(TextClickListener textListener) {
        mTextClickListener = textListener;
    }

    public interface TextClickListener {
    }

}
