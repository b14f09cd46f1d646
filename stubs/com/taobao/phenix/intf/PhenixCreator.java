/** Stand-in for the Phenix image library's PhenixCreator: one image request (placeholder, size, processors, listeners) handed to Glide. */
package com.taobao.phenix.intf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.taobao.phenix.bitmap.BitmapProcessor;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PhenixCreator {
    private final Phenix phenix;
    private final String url;
    private int placeholderId;
    private Drawable placeholderDrawable;
    private int errorId;
    private int width;
    private int height;
    private View limitView;
    private boolean staticOnly;
    private final List<BitmapProcessor> processors = new ArrayList<>();
    private IPhenixListener<SuccPhenixEvent> succListener;
    private IPhenixListener<FailPhenixEvent> failListener;
    private IPhenixListener<com.taobao.phenix.intf.event.PhenixEvent> cancelListener;
    private IPhenixListener<com.taobao.phenix.intf.event.ProgressPhenixEvent> progressListener;

    PhenixCreator(Phenix phenix, String url) {
        this.phenix = phenix;
        this.url = url;
    }

    public String url() {
        return url;
    }

    public PhenixCreator placeholder(int resId) { placeholderId = resId; return this; }
    /** placeholder */
    public PhenixCreator G(int resId) { return placeholder(resId); }
    public PhenixCreator placeholder(Drawable d) { placeholderDrawable = d; return this; }
    public PhenixCreator error(int resId) { errorId = resId; return this; }
    /** error */
    public PhenixCreator k(int resId) { return error(resId); }

    public PhenixCreator limitSize(View view) { limitView = view; return this; }
    /** limitSize */
    public PhenixCreator A(View view) { return limitSize(view); }
    public PhenixCreator limitSize(View view, int w, int h) { limitView = view; width = w; height = h; return this; }
    /** limitSize */
    public PhenixCreator B(View view, int w, int h) { return limitSize(view, w, h); }

    public PhenixCreator asThumbnail(int kind, boolean value) { return this; }
    /** asThumbnail */
    public PhenixCreator g(int kind, boolean value) { return asThumbnail(kind, value); }
    public PhenixCreator forceAnimationToBeStatic(boolean value) { staticOnly = value; return this; }
    /** forceAnimationToBeStatic */
    public PhenixCreator o(boolean value) { return forceAnimationToBeStatic(value); }
    public PhenixCreator releasableDrawable(boolean value) { return this; }
    /** releasableDrawable */
    public PhenixCreator I(boolean value) { return releasableDrawable(value); }
    public PhenixCreator useWebP(boolean value) { return this; }
    public PhenixCreator secondary(String url) { return this; }
    public PhenixCreator scaleFromLarge(boolean value) { return this; }

    public PhenixCreator bitmapProcessors(BitmapProcessor... ps) {
        if (ps != null) for (BitmapProcessor p : ps) if (p != null) processors.add(p);
        return this;
    }

    /** bitmapProcessors */
    public PhenixCreator h(BitmapProcessor... ps) { return bitmapProcessors(ps); }

    public PhenixCreator succListener(IPhenixListener<SuccPhenixEvent> l) { succListener = l; return this; }
    /** succListener */
    public PhenixCreator P(IPhenixListener<SuccPhenixEvent> l) { return succListener(l); }
    public PhenixCreator failListener(IPhenixListener<FailPhenixEvent> l) { failListener = l; return this; }
    /** failListener */
    public PhenixCreator l(IPhenixListener<FailPhenixEvent> l) { return failListener(l); }

    /** Told when the load is cancelled. */
    public PhenixCreator cancelListener(IPhenixListener<com.taobao.phenix.intf.event.PhenixEvent> l) { cancelListener = l; return this; }
    /** cancelListener */
    public PhenixCreator i(IPhenixListener<com.taobao.phenix.intf.event.PhenixEvent> l) { return cancelListener(l); }
    /**
     * This stub ignores onlyCache: the request still goes to Glide and may load from the network,
     * whereas Phenix's onlyCache limits a load to copies already in its caches.
     */
    public PhenixCreator onlyCache() { return this; }

    /** Told the load's progress; the loader here knows only the end, so it reports 1 when the image is in. */
    public PhenixCreator progressListener(int steps, IPhenixListener<com.taobao.phenix.intf.event.ProgressPhenixEvent> l) { progressListener = l; return this; }

    public PhenixTicket into(ImageView view) {
        return into(view, 0, 0);
    }

    /** into */
    public PhenixTicket x(ImageView view) { return into(view); }

    public PhenixTicket into(ImageView view, int w, int h) {
        PhenixTicket ticket = new PhenixTicket(url);
        if (view == null) return ticket;
        if (w > 0 && h > 0) { width = w; height = h; }
        if (succListener == null && failListener == null && progressListener == null) {
            RequestBuilder<Drawable> rb = Glide.with(view.getContext()).load(com.taobao.phenix.request.SchemeInfo.model(url));
            if (placeholderId != 0) rb = rb.placeholder(placeholderId);
            if (placeholderDrawable != null) rb = rb.placeholder(placeholderDrawable);
            if (errorId != 0) rb = rb.error(errorId);
            if (width > 0 && height > 0) rb = rb.override(width, height);
            else if (wrapsContent(view)) rb = rb.override(Target.SIZE_ORIGINAL);
            if (!processors.isEmpty()) rb = rb.transform(transformation());
            rb.into(view);
            ticket.setDone();
            return ticket;
        }
        if (placeholderId != 0) view.setImageResource(placeholderId);
        return start(view.getContext(), ticket, view);
    }

    /**
     * A view that wraps its content takes its size from the image, so the image keeps its own size: Glide would
     * otherwise decode it at the view's size of the moment, 1 px while it shows a placeholder with no size.
     */
    private static boolean wrapsContent(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp != null && (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT || lp.height == ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** into(view, w, h) */
    public PhenixTicket z(ImageView view, int w, int h) { return into(view, w, h); }

    /** Loads without a view; the listeners get the result. */
    public PhenixTicket fetch() {
        Context ctx = phenix.applicationContext();
        if (ctx == null && limitView != null) ctx = limitView.getContext();
        return start(ctx, new PhenixTicket(url), null);
    }

    /** fetch */
    public PhenixTicket m() { return fetch(); }

    private PhenixTicket start(Context ctx, final PhenixTicket ticket, final ImageView view) {
        if (ctx == null || url == null || url.isEmpty()) {
            fail(ticket, view, 404, "no context or url");
            return ticket;
        }
        final Context appCtx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        new Handler(Looper.getMainLooper()).post(() -> {
            RequestBuilder<Bitmap> rb = Glide.with(appCtx).asBitmap().load(com.taobao.phenix.request.SchemeInfo.model(url));
            if (width > 0 && height > 0) rb = rb.override(width, height);
            if (!processors.isEmpty()) rb = rb.transform(transformation());
            rb.into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> t) {
                    if (ticket.isCancelled()) {
                        if (cancelListener != null) cancelListener.onHappen(new com.taobao.phenix.intf.event.PhenixEvent(ticket));
                        return;
                    }
                    ticket.setDone();
                    if (progressListener != null) progressListener.onHappen(new com.taobao.phenix.intf.event.ProgressPhenixEvent(ticket, 1f));
                    BitmapDrawable d = new BitmapDrawable(appCtx.getResources(), bitmap);
                    boolean handled = succListener != null && succListener.onHappen(new SuccPhenixEvent(ticket, d, false, false));
                    if (!handled && view != null) view.setImageDrawable(d);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    if (ticket.isCancelled()) return;
                    fail(ticket, view, 404, "load failed");
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        });
        return ticket;
    }

    /**
     * Every failure here, whether the context or url is missing or Glide fails to load, reports
     * the fixed code 404 and a fixed message, unlike Phenix, whose fail event carries the code of
     * the failure that actually happened.
     */
    private void fail(PhenixTicket ticket, ImageView view, int code, String msg) {
        ticket.setDone();
        boolean handled = failListener != null && failListener.onHappen(new FailPhenixEvent(ticket, code, msg));
        if (!handled && view != null && errorId != 0) view.setImageResource(errorId);
    }

    private Transformation<Bitmap> transformation() {
        final List<BitmapProcessor> ps = new ArrayList<>(processors);
        final String key = url;
        return new BitmapTransformation() {
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                Bitmap b = toTransform;
                for (BitmapProcessor p : ps) {
                    Bitmap r = p.process(key, new BitmapProcessor.BitmapSupplier() {
                        @Override
                        public Bitmap get(int w, int h, Bitmap.Config c) {
                            return pool.get(w, h, c == null ? Bitmap.Config.ARGB_8888 : c);
                        }
                    }, b);
                    if (r != null) b = r;
                }
                return b;
            }

            @Override
            public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
                StringBuilder sb = new StringBuilder("phenix");
                for (BitmapProcessor p : ps) sb.append('|').append(p.getId());
                messageDigest.update(sb.toString().getBytes());
            }

            @Override
            public boolean equals(Object o) {
                return o == this;
            }

            @Override
            public int hashCode() {
                return System.identityHashCode(this);
            }
        };
    }
}
