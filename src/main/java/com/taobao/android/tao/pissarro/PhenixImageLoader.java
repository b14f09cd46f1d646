/*
 * Loads images through Phenix in two ways: a hands the loaded BitmapDrawable to a listener, while
 * b binds the result to an ImageView and keeps the request ticket in the view's tag. Both build a
 * PhenixCreator from the URL and apply the ImageOptions in much the same way. When c() is false,
 * both add a rotation step, RotateBitmapProcessor, which turns each decoded bitmap by the
 * orientation reported for its URL.
 */
package com.taobao.android.tao.pissarro;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.taobao.android.pissarro.adaptive.image.ImageLoader;
import com.taobao.android.pissarro.adaptive.image.ImageLoaderListener;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.taopai.business.image.adaptive.image.ImageResult;
import com.taobao.taopai.business.image.util.Utils;
import com.taobao.phenix.bitmap.BitmapProcessor;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.PhenixTicket;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

public class PhenixImageLoader implements ImageLoader {

    @Override
    public void a(final String url , final ImageOptions imageOptions, final ImageLoaderListener listener) {
        // With null options the request runs with none of the optional settings below.
        PhenixCreator creator = Phenix.v().y(url);
        if(imageOptions != null){
            if(imageOptions.d()){
                creator.g(1, true);
            }
            ImageOptions.OverrideSize size = imageOptions.a();
            if(size != null){
                // size.a and size.b go straight to B after a null first argument; b reads the same
                // two fields as height and width.
                creator.B(null,size.a,size.b);
            }
            if(!imageOptions.c()){
                creator.h(new RotateBitmapProcessor());
            }
        }
        creator.o(true);
        creator.P(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent event) {
                // Only a non-null drawable with h() false reaches the listener. Other success
                // events are dropped with no callback, so the listener may hear nothing at all.
                if (event.f() != null && !event.h()) {
                    BitmapDrawable drawable = event.f();
                    ImageResult result = new ImageResult();
                    result.b(drawable);
                    result.c(url);
                    listener.b(result);
                }
                return false;
            }
        });
        creator.l(new IPhenixListener<FailPhenixEvent>() {
            @Override
            public boolean onHappen(FailPhenixEvent event) {
                // No failure detail is passed on, because a() takes no arguments.
                listener.a();
                return false;
            }
        });
        creator.m();
    }

    @Override
    public void b(final String url , final ImageOptions imageOptions, final ImageView imageView) {
        // A reused view may still hold the PhenixTicket stored by an earlier call; a() is called
        // on that ticket before the new request is built.
        if(imageView.getTag() instanceof PhenixTicket){
            ((PhenixTicket)imageView.getTag()).a();
        }
        PhenixCreator creator = Phenix.v().y(url);
        int height = 0, width = 0;
        if(imageOptions != null){
            if(imageOptions.d()){
                creator.g(1, true);
            }
            if(!imageOptions.c()){
                creator.h(new RotateBitmapProcessor());
            }
            int placeHolder = imageOptions.b();
            // A placeholder of 0 means none; any other resource id goes to both G and k.
            if(placeHolder != 0){
                creator.G(placeHolder);
                creator.k(placeHolder);
            }
            ImageOptions.OverrideSize size = imageOptions.a();
            if(size != null){
                height = size.a;
                width = size.b;
            }
        }
        PhenixTicket ticket;
        // x, which takes no size, is used only when both values are 0. A size of 200 by 0 still
        // goes to z, with height 200 and width 0.
        if(height == 0 && width == 0){
            ticket = creator.x(imageView);
        }else{
            ticket = creator.z(imageView, height, width);
        }
        // Storing the ticket lets the next b call on this view find it through the instanceof
        // check above.
        imageView.setTag(ticket);
    }

    public class RotateBitmapProcessor implements BitmapProcessor {

        @Override
        public String getId() {
            return "rotate";
        }

        @Override
        public Bitmap a(@NonNull String url, @NonNull BitmapSupplier supplier, @NonNull Bitmap bitmap) {
            try {
                // The value from Utils.j is used as degrees for setRotate. For example, 90 yields
                // a new bitmap with width and height swapped, while 0 returns the input bitmap
                // itself.
                int orientation = Utils.j(url);
                if (orientation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.reset();
                    // rotate the bitmap by the orientation found for the image
                    matrix.setRotate(orientation);
                    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }
            } catch (OutOfMemoryError oom) {
                oom.printStackTrace();
            }
            return bitmap;
        }
    }

}
