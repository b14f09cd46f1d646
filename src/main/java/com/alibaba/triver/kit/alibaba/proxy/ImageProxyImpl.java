/*
 * Loads remote images through Phenix. setImageUrl first rewrites the URL through
 * ImageStrategyDecider, using a strategy config built from the ImageStrategy and the view's size.
 * It then starts a request bound to the view with an optional blur or rounded-corner processor,
 * and attaches listeners that hold the view only weakly. The returned PhenixTicket is kept in the
 * view's tag, so the next call on the same view can reach the previous request. loadImage skips
 * URL rewriting and view binding, and hands the decoded BitmapDrawable to a callback.
 */
package com.alibaba.triver.kit.alibaba.proxy;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.alibaba.utils.BlurTool;
import com.alibaba.triver.kit.api.proxy.IImageProxy;
import com.taobao.phenix.compat.effects.BlurBitmapProcessor;
import com.taobao.phenix.compat.effects.RoundedCornersBitmapProcessor;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.PhenixTicket;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.tao.image.ImageStrategyConfig;
import com.taobao.tao.util.ImageStrategyDecider;

import java.lang.ref.WeakReference;

public class ImageProxyImpl implements IImageProxy {

    /**
     * Chooses "weappsharpen" when strategy.sharpen is set, otherwise "weapp". limitType must
     * exactly match a SizeLimitType constant name, because Enum.valueOf throws
     * IllegalArgumentException for any other text, and that exception propagates to the caller.
     */
    private ImageStrategyConfig buildStrategyConfig(ImageStrategy strategy) {
        ImageStrategyConfig.Builder builder = ImageStrategyConfig.r(
                strategy != null && strategy.sharpen ? "weappsharpen" : "weapp", 70
        );
        if (strategy != null && !TextUtils.isEmpty(strategy.limitType)) {
            builder.c(ImageStrategyConfig.SizeLimitType.valueOf(strategy.limitType));
        }
        return builder.a();
    }

    public String decideUrl(ImageView view, String url, ImageStrategy strategy) {
        ImageStrategyConfig config = buildStrategyConfig(strategy);
        if (config == null) {
            return url;
        }
        int viewHeight;
        int viewWidth;
        // Layout params take priority. Their width and height can be the negative MATCH_PARENT or
        // WRAP_CONTENT constants, and these are passed to the decider unchanged. The measured size
        // is used only when the view has no layout params, and it is 0 before the first layout.
        if (view.getLayoutParams() != null) {
            viewHeight = view.getLayoutParams().height;
            viewWidth = view.getLayoutParams().width;
        } else {
            viewHeight = view.getHeight();
            viewWidth = view.getWidth();
        }
        return ImageStrategyDecider.decideUrl(url, viewWidth, viewHeight, config);
    }

    public String getImageRealURL(ImageView view, String url, ImageStrategy strategy) {
        // A null view or empty URL leaves the URL unrewritten.
        if (view == null || TextUtils.isEmpty(url)) {
            return url;
        }
        return decideUrl(view, url, strategy);
    }

    @Override
    public void loadImage(String url, ImageStrategy strategy, final ImageListener listener) {
        PhenixCreator creator = Phenix.v().y(url);
        // Blur takes precedence: with blurRadius 5 and cornerRadius 10, only the blur processor is
        // added. cornerRadius is used only when blurRadius is 0 or less.
        if (strategy != null && strategy.blurRadius > 0) {
            creator.h(
                    new BlurBitmapProcessor(
                            RVProxy.get(RVEnvironmentService.class).getApplicationContext(),
                            strategy.blurRadius
                    ));
        } else if (strategy != null && strategy.cornerRadius > 0) {
            creator.h(
                    new RoundedCornersBitmapProcessor(strategy.cornerRadius, 0));
        }
        // Only a successful load with a non-null drawable reaches the callback. The listener
        // returns false in every case.
        creator.P(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                BitmapDrawable drawable = succPhenixEvent.f();
                if (drawable != null) {
                    if (listener != null) {
                        listener.a(drawable);
                    }
                }
                return false;
            }
        });
        creator.m();
    }

    @Override
    public void setImageUrl(ImageView view, String url, ImageStrategy strategy) {
        if (view == null) {
            return;
        }
        // A tag holding a PhenixTicket comes from an earlier setImageUrl on this view. Its a() is
        // called before anything else, including the empty-URL early return.
        if (view.getTag() instanceof PhenixTicket) {
            ((PhenixTicket) view.getTag()).a();
        }
        // An empty URL clears the view and starts no request.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        // The rewritten URL is used both for the request and for the listeners.
        String imageUrl = getImageRealURL(view, url, strategy);
        PhenixCreator creator = Phenix.v().y(imageUrl);
        creator.A(view);
        creator.I(true);
        if (strategy != null && strategy.blurRadius > 0) {
            creator.h(
                    new BlurBitmapProcessor(
                            RVProxy.get(RVEnvironmentService.class).getApplicationContext(),
                            strategy.blurRadius
                    ));
        } else if (strategy != null && strategy.cornerRadius > 0) {
            creator.h(
                    new RoundedCornersBitmapProcessor(strategy.cornerRadius, 0));
        }
        creator.P(new ImageLoadSuccessListener(strategy, view, imageUrl));
        creator.l(new ImageLoadFailListener(strategy, view, imageUrl));
        // Storing the ticket in the tag lets the next call on this view find it.
        PhenixTicket ticket = creator.m();
        view.setTag(ticket);
    }

    /**
     * Applies the loaded drawable to the view, which it holds through a WeakReference so that a
     * pending load does not keep the view alive. If the view has been collected, the event is
     * dropped. When blurRadius is above 0, the bitmap is also run through BlurTool and the blurred
     * result is shown.
     */
    static class ImageLoadSuccessListener implements IPhenixListener<SuccPhenixEvent> {

        private ImageStrategy strategy;

        private WeakReference<ImageView> viewRef;

        ImageLoadSuccessListener(ImageStrategy strategy, ImageView imageView, String url) {
            this.strategy = strategy;
            this.viewRef = new WeakReference<>(imageView);
        }

        @Override
        public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
            BitmapDrawable drawable = succPhenixEvent.f();
            // Keeps the unblurred drawable so it can be shown if setting the blurred bitmap
            // throws.
            Drawable fallbackDrawable = drawable;
            final ImageView imageView = viewRef.get();
            if (imageView == null) {
                return false;
            }
            if (drawable != null) {
                if (strategy != null && strategy.blurRadius > 0) {
                    if (drawable.getBitmap() != null) {
                        // The blur result arrives in a callback that captures the view strongly,
                        // so the view stays reachable until the blur completes.
                        BlurTool.blur(drawable.getBitmap(), strategy.blurRadius, new BlurTool.OnBlurCompleteListener() {
                            @Override
                            public void onBlurComplete(@NonNull Bitmap bitmap) {
                                try {
                                    imageView.setImageDrawable(new BitmapDrawable(imageView.getContext().getResources(), bitmap));
                                } catch (Exception e) {
                                    try {
                                        RVLogger.e(e.getMessage(), "", e);
                                        imageView.setImageDrawable(fallbackDrawable);
                                    } catch (Exception e2) {
                                        RVLogger.e(e2.getMessage(), "", e);
                                    }
                                }
                            }
                        });
                    } else {
                        // With no bitmap to blur, the drawable is shown as delivered.
                        try {
                            imageView.setImageDrawable(drawable);
                        } catch (Exception e) {
                            RVLogger.e(e.getMessage(), "", e);
                        }
                    }
                } else {
                    imageView.setImageDrawable(drawable);
                }
            }
            return false;
        }
    }

    static class ImageLoadFailListener implements IPhenixListener<FailPhenixEvent> {

        private WeakReference<ImageView> viewRef;

        ImageLoadFailListener(ImageStrategy strategy, ImageView imageView, String url) {
            this.viewRef = new WeakReference<>(imageView);
        }

        @Override
        public boolean onHappen(FailPhenixEvent failPhenixEvent) {
            ImageView actualView = viewRef.get();
            if (actualView == null) {
                return false;
            }
            return false;
        }
    }

}
