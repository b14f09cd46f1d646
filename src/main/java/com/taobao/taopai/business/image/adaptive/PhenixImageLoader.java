/*
 * Loads images through Phenix, either straight into an ImageView or as a detached fetch that hands
 * a drawable to a listener. Both paths read the same ImageOptions: thumbnail flag, optional target
 * size, and whether the source is a network image. Images not marked as network images get a
 * RotateBitmapProcessor, so the decoded bitmap is turned by its EXIF orientation. The view path
 * keeps the current PhenixTicket in the view's tag, so the next load into the same view can cancel
 * the previous one.
 */
package com.taobao.taopai.business.image.adaptive;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.taobao.phenix.bitmap.BitmapProcessor;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.PhenixTicket;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.taopai.business.image.adaptive.image.ImageLoader;
import com.taobao.taopai.business.image.adaptive.image.ImageLoaderListener;
import com.taobao.taopai.business.image.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.adaptive.image.ImageResult;
import com.taobao.taopai.business.image.util.Utils;

public class PhenixImageLoader implements ImageLoader {
    @Override
    public void display(String url, ImageOptions options, ImageView imageView) {
        int overrideWidth = 0;
        int overrideHeight = 0;
        // A view reused for another URL may still have a load in flight; cancelling its ticket
        // keeps the older image from landing on top of the new one.
        if (imageView.getTag() instanceof PhenixTicket) {
            ((PhenixTicket) imageView.getTag()).cancel();
        }
        PhenixCreator creator = Phenix.instance().load(url);
        if (options != null) {
            if (options.isThumbnail()) {
                creator.asThumbnail(1, true);
            }
            if (!options.isNetworkImage()) {
                creator.bitmapProcessors(new RotateBitmapProcessor());
            }
            int placeholderResId = options.getPlaceholderResId();
            // The same resource serves as placeholder and error image; a zero id skips both,
            // though the Builder default is a real drawable.
            if (placeholderResId != 0) {
                creator.placeholder(placeholderResId);
                creator.error(placeholderResId);
            }
            ImageOptions.OverrideSize overrideSize = options.getOverrideSize();
            if (overrideSize != null) {
                overrideWidth = overrideSize.width;
                overrideHeight = overrideSize.height;
            }
        }
        PhenixTicket into;
        // Only when both sides are 0 does the load go without a size; an override of 300 by 0, for
        // example, still takes the sized call with those two numbers.
        if (overrideWidth == 0 && overrideHeight == 0) {
            into = creator.into(imageView);
        } else {
            into = creator.into(imageView, overrideWidth, overrideHeight);
        }
        // Stored so the next display call on this view can find and cancel this request.
        imageView.setTag(into);
    }

    @Override
    public void display(final String url, final ImageOptions options, final ImageLoaderListener loaderListener) {
        PhenixCreator creator = Phenix.instance().load(url);
        if (options != null) {
            if (options.isThumbnail()) {
                creator.asThumbnail(1, true);
            }
            ImageOptions.OverrideSize overrideSize = options.getOverrideSize();
            if (overrideSize != null) {
                // With no target view, the override size is passed as a limit on the loaded image.
                creator.limitSize(null, overrideSize.width, overrideSize.height);
            }
            if (!options.isNetworkImage()) {
                creator.bitmapProcessors(new RotateBitmapProcessor());
            }
        }
        // Animated sources are requested as a static image, matching the single BitmapDrawable the
        // listener receives.
        creator.forceAnimationToBeStatic(true);
        creator.succListener(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent phenixEvent) {
                // Intermediate events are skipped, so the listener hears only about a final,
                // non-null drawable.
                if (phenixEvent.getDrawable() != null && !phenixEvent.isIntermediate()) {
                    BitmapDrawable drawable = phenixEvent.getDrawable();
                    ImageResult imageResult = new ImageResult();
                    imageResult.setDrawable(drawable);
                    imageResult.setUrl(url);
                    loaderListener.onSuccess(imageResult);
                }
                return false;
            }
        }).failListener(new IPhenixListener<FailPhenixEvent>() {
            @Override
            public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                loaderListener.onFailure();
                return false;
            }
        }).fetch();
    }

    /**
     * A new instance is attached to each request for an image not marked as a network image; getId
     * names it to Phenix as "rotate".
     */
    public class RotateBitmapProcessor implements BitmapProcessor {

        @Override
        public String getId() {
            return "rotate";
        }

        // Rotates the bitmap according to the EXIF orientation of the local file.
        @Override
        public Bitmap process(@NonNull String path, @NonNull BitmapSupplier bitmapSupplier, @NonNull Bitmap bitmap) {
            try {
                int degree = Utils.readExifInterface(path);
                if (degree != 0) {
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    matrix.setRotate(degree);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            } catch (OutOfMemoryError e) {
                // On out-of-memory the unrotated input bitmap is returned, so the image still
                // shows, only in its stored orientation.
                e.printStackTrace();
            }

            return bitmap;
        }
    }
}
