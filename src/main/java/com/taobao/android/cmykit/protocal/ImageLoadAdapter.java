/*
 * Image adapter for the protocol layer, backed by the Phenix loader. The views it creates are
 * TRadiusImageView, which setRadius depends on. URLs load straight into views, while setImage
 * fetches without a target and reports the result. When params carries an "imageView", setImage
 * also sets the drawable on it and plays animated images once. Cover, APNG and aspect-ratio
 * settings are accepted but do nothing.
 */
package com.taobao.android.cmykit.protocal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.taobao.android.bifrost.protocal.core.AdapterListener;
import com.taobao.android.bifrost.protocal.core.IImageLoadAdapter;
import com.taobao.android.cmykit.view.TRadiusImageView;
import com.taobao.phenix.animate.AnimatedImageDrawable;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.util.Map;

public class ImageLoadAdapter implements IImageLoadAdapter {
    @Override
    public ImageView generateView(Context context, AttributeSet attrs) {
        // setRadius casts to this type, so any view passed to it must come from here.
        return new TRadiusImageView(context);
    }

    @Override
    public void setImageUrl(ImageView imageView, String s) {
        Phenix.instance().load(s).into(imageView);
    }

    @Override
    public void setCoverImageUrl(ImageView imageView, String s) {

    }

    @Override
    public void setAPNGUrl(ImageView imageView, String s) {

    }

    @Override
    public void setRadius(ImageView imageView, String radius) {
        ((TRadiusImageView)imageView).setRadius(radius);
    }

    @Override
    public void setAspectRatio(ImageView imageView, String height, String width, String aspectRatio) {

    }

    @Override
    public void setImageScaleType(ImageView imageView, String scaleType) {
        // The requested scaleType is ignored; every view is set to CENTER_CROP.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    public void setImage(String url, Map<String, Object> params, final AdapterListener adapterListener) {
        // Without params there is no target view, so the fetched drawable is only handed to the
        // listener.
        if (params == null) {
            Phenix.instance().load(url).succListener(new IPhenixListener<SuccPhenixEvent>() {
                @Override
                public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                    if (adapterListener != null) {
                        // Success passes the drawable and failure passes the result code, so
                        // listeners must check the boolean before using the second argument.
                        adapterListener.onEnd(true, succPhenixEvent.getDrawable());
                    }
                    return false;
                }
            }).failListener(new IPhenixListener<FailPhenixEvent>() {
                @Override
                public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                    if (adapterListener != null) {
                        adapterListener.onEnd(false, failPhenixEvent.getResultCode());
                    }
                    return false;
                }
            }).fetch();
        } else {
            // When params is present but lacks an ImageView under "imageView", nothing is fetched
            // and the listener is never called.
            if (params.get("imageView") instanceof ImageView) {
                final ImageView imageView = (ImageView) params.get("imageView");
                Phenix.instance().load(url).succListener(new IPhenixListener<SuccPhenixEvent>() {
                    @Override
                    public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                        Drawable drawable = succPhenixEvent.getDrawable();
                        if (imageView != null && drawable != null) {
                            imageView.setImageDrawable(drawable);
                            // Animated drawables are capped at one loop and started, so an
                            // animated image plays through once and stops.
                            if (drawable instanceof AnimatedImageDrawable) {
                                final AnimatedImageDrawable animatedImageDrawable = ((AnimatedImageDrawable) drawable);
                                animatedImageDrawable.setMaxLoopCount(1);
                                animatedImageDrawable.start();
                            }
                        }
                        if (adapterListener != null) {
                            // The listener is notified even when the drawable was null and the
                            // view was left unchanged.
                            adapterListener.onEnd(true, succPhenixEvent.getDrawable());
                        }
                        return false;
                    }
                }).failListener(new IPhenixListener<FailPhenixEvent>() {
                    @Override
                    public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                        if (adapterListener != null) {
                            adapterListener.onEnd(false, failPhenixEvent.getResultCode());
                        }
                        return false;
                    }
                }).fetch();
            }
        }
    }
 }
