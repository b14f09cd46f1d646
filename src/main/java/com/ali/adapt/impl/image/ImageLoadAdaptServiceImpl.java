/*
 * Loads images through Phenix, either as a download handed to a callback or bound into an
 * ImageView. When width and height are both positive, the url is first rewritten by
 * ImageStrategyDecider using one shared strategy config. Otherwise it is used unchanged.
 * TUrlImageView targets get this class's success and failure listeners and load the url
 * themselves. Other views get a Phenix request whose success listener sets the drawable. Apart
 * from the two-argument bindImage on a TUrlImageView, every bindImage overload ends in the
 * six-argument form, with -1 sizes, a 0 drawable id and a null callback as defaults.
 */
package com.ali.adapt.impl.image;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.ali.adapt.api.image.AliImageBindCallback;
import com.ali.adapt.api.image.AliImageLoadAdaptService;
import com.ali.adapt.api.image.AliImageLoadCallback;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.tao.image.ImageStrategyConfig;
import com.taobao.tao.util.ImageStrategyDecider;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class ImageLoadAdaptServiceImpl implements AliImageLoadAdaptService {
    /**
     * Built once from the "default" name and shared by every resize in both the download and bind
     * paths.
     */
    private static final ImageStrategyConfig strategyConfig = ImageStrategyConfig.q("default").a();

    public void downloadImage(Context context, final String imageUrl, final AliImageLoadCallback callback) {
        // Passing -1 for both sizes means no resize, because the size check below keeps the url
        // unchanged.
        downloadImage(context, imageUrl, -1, -1, callback);
    }

    public void downloadImage(Context context, final String imageUrl, int width, int height, final AliImageLoadCallback callback) {
        String downloadImageUrl;
        // If either size is zero or negative the rewrite is skipped: 200x0 downloads imageUrl as
        // given, while 200x150 downloads the decided url.
        if (width <= 0 || height <= 0) {
            downloadImageUrl = imageUrl;
        } else {
            downloadImageUrl = ImageStrategyDecider.decideUrl(imageUrl, Integer.valueOf(width), Integer.valueOf(height), strategyConfig);
        }
        Phenix phenix = Phenix.v();
        phenix.H(context);
        PhenixCreator creator = phenix.y(downloadImageUrl);
        creator.P(new IPhenixListener<SuccPhenixEvent>() {
            public boolean onHappen(SuccPhenixEvent event) {
                BitmapDrawable bitmapDrawable = event.f();
                // A null callback still lets the event be answered with true, so downloading
                // without a callback is allowed.
                if (callback == null) {
                    return true;
                }
                // The callback receives the caller's original imageUrl, not the rewritten one, so
                // results match the url the caller asked for.
                callback.onDownloadSuccess(imageUrl, bitmapDrawable);
                return true;
            }
        });
        creator.l(new IPhenixListener<FailPhenixEvent>() {
            public boolean onHappen(FailPhenixEvent event) {
                if (callback != null) {
                    callback.onDownloadFailed(imageUrl);
                }
                return true;
            }
        });
        // Both listeners are attached to the creator before this call.
        creator.m();
    }

    public void bindImage(ImageView imageView, String url) {
        // This path hands the url over directly. It sets no listeners and does no empty-url
        // clearing or marker stripping, unlike the six-argument path.
        if (imageView instanceof TUrlImageView) {
            ((TUrlImageView) imageView).setImageUrl(url);
        } else {
            // A drawable id of 0 means no placeholder, because only ids above zero reach G.
            bindImage(imageView, url, 0, null);
        }
    }

    public void bindImage(ImageView imageView, String url, int defaultDrawableId) {
        bindImage(imageView, url, defaultDrawableId, null);
    }

    public void bindImage(ImageView imageView, String url, int defaultDrawableId, AliImageBindCallback callback) {
        bindImage(imageView, url, defaultDrawableId, -1, -1, callback);
    }

    public void bindImage(ImageView imageView, String url, int defaultDrawableId, int width, int height) {
        bindImage(imageView, url, defaultDrawableId, width, height, null);
    }

    public void bindImage(final ImageView imageView, String url, int defaultDrawableId, int width, int height, final AliImageBindCallback callback) {
        // A null view is ignored and no callback runs. An empty or null url clears the drawable
        // and also skips the callback.
        if (imageView != null) {
            if (TextUtils.isEmpty(url)) {
                imageView.setImageDrawable(null);
            } else if (imageView instanceof TUrlImageView) {
                TUrlImageView tUrlImageView = (TUrlImageView) imageView;
                // Listeners are installed before setImageUrl so they apply to this url; each keeps
                // the view and the caller's callback.
                tUrlImageView.succListener(new SuccessBindListener(tUrlImageView, callback));
                tUrlImageView.failListener(new FailBindListener(tUrlImageView, callback));
                if (width > 0 && height > 0) {
                    url = ImageStrategyDecider.decideUrl(url, width, height, strategyConfig);
                }
                // Strip the trailing "END_IMAGE_URL" marker (13 characters)
                if (url.endsWith("END_IMAGE_URL")) {
                    // The marker is checked after any resize. For example, "a.jpgEND_IMAGE_URL"
                    // has 18 characters, and substring(0, 5) leaves "a.jpg".
                    url = url.substring(0, url.length() - 13);
                }
                tUrlImageView.setImageUrl(url);
            } else {
                Phenix phenix = Phenix.v();
                phenix.H(imageView.getContext());
                PhenixCreator creator = phenix.y(url);
                // Zero or negative ids skip G, and the overloads without an id pass 0 here.
                if (defaultDrawableId > 0) {
                    creator.G(defaultDrawableId);
                }
                creator.P(new IPhenixListener<SuccPhenixEvent>() {
                    public boolean onHappen(SuccPhenixEvent event) {
                        // A null drawable leaves the current image in place, yet the callback
                        // below is still told of success.
                        if (event.f() != null) {
                            imageView.setImageDrawable(event.f());
                        }
                        if (callback == null) {
                            return true;
                        }
                        // The bundle's url comes from event.b(), not from the url argument, so it
                        // reflects the event rather than the request.
                        callback.onBindSuccess(ImageLoadAdaptServiceImpl.createUrlBundle(event.b()));
                        return true;
                    }
                });
                creator.l(new IPhenixListener<FailPhenixEvent>() {
                    public boolean onHappen(FailPhenixEvent event) {
                        if (callback == null) {
                            return true;
                        }
                        // Failure reports only the url bundle and passes null as the second
                        // argument.
                        callback.onBindFailed(ImageLoadAdaptServiceImpl.createUrlBundle(event.b()), null);
                        return true;
                    }
                });
                creator.m();
            }
        }
    }

    /**
     * A single-entry Bundle keyed "url", which is the form callbacks receive on both success and
     * failure.
     */
    private static Bundle createUrlBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        return bundle;
    }

    /**
     * Success listener for TUrlImageView binds. It checks the delivered bitmap and notifies the
     * callback, but never sets the drawable itself.
     */
    private static class SuccessBindListener implements IPhenixListener<SuccPhenixEvent> {
        private AliImageBindCallback callback;
        private ImageView view;

        public SuccessBindListener(ImageView view, AliImageBindCallback callback) {
            this.view = view;
            this.callback = callback;
        }

        public boolean onHappen(SuccPhenixEvent event) {
            if (this.view == null) {
                return false;
            }
            BitmapDrawable drawable = event.f();
            // A null drawable, a null bitmap or a recycled bitmap returns false without calling
            // the callback.
            if (drawable == null || drawable.getBitmap() == null || drawable.getBitmap().isRecycled()) {
                return false;
            }
            if (this.callback == null) {
                return true;
            }
            this.callback.onBindSuccess(ImageLoadAdaptServiceImpl.createUrlBundle(event.b()));
            return true;
        }
    }

    /**
     * Failure listener for TUrlImageView binds. It returns false in every case, whether or not the
     * callback was notified.
     */
    private static class FailBindListener implements IPhenixListener<FailPhenixEvent> {
        private AliImageBindCallback callback;
        private ImageView view;

        public FailBindListener(ImageView view, AliImageBindCallback callback) {
            this.view = view;
            this.callback = callback;
        }

        public boolean onHappen(FailPhenixEvent event) {
            if (this.view == null) {
                return false;
            }
            if (this.callback != null) {
                if (this.callback == null) {
                    return false;
                }
                this.callback.onBindFailed(ImageLoadAdaptServiceImpl.createUrlBundle(event.b()), null);
            }
            return false;
        }
    }
}
