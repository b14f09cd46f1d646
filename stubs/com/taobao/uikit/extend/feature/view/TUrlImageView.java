/** Stand-in for the uikit widget library's TUrlImageView: an image view that loads the image at an address (setImageUrl), here through the Phenix stand-in and Glide. */
package com.taobao.uikit.extend.feature.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.PhenixCreator;
import com.taobao.phenix.intf.PhenixTicket;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.uikit.extend.feature.features.PhenixOptions;
import com.taobao.uikit.feature.view.TImageView;

public class TUrlImageView extends TImageView {
    /** Changes the final address of every load (e.g. to ask for a resized image). */
    public interface FinalUrlInspector {
        String inspectFinalUrl(String finalUrl, int expectWidth, int expectHeight);
    }

    private static FinalUrlInspector sGlobalInspector;

    private String mUrl;
    private int mPlaceholderId;
    private int mErrorId;
    private Drawable mPlaceholderForeground;
    private boolean mWhenNullClear = true;
    private boolean mAutoRelease = true;
    private boolean mFadeIn;
    private boolean mSkipAutoSize;
    private Object mStrategyConfig;
    private PhenixOptions mOptions;
    private PhenixTicket mTicket;
    private PhenixOptions mTicketOptions;
    private IPhenixListener<SuccPhenixEvent> mSucc;
    private IPhenixListener<FailPhenixEvent> mFail;

    public TUrlImageView(Context context) {
        super(context);
    }

    public TUrlImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TUrlImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void setGlobalFinalUrlInspector(FinalUrlInspector inspector) {
        sGlobalInspector = inspector;
    }

    public void setImageUrl(String url) {
        setImageUrl(url, mOptions);
    }

    /** Loads url; cacheKey names the cached copy, which this loader keys by url alone. */
    public void setImageUrl(String url, String cacheKey) {
        setImageUrl(url, mOptions);
    }

    public void setImageUrl(String url, PhenixOptions options) {
        mUrl = url;
        if (mTicket != null) {
            mTicket.cancel();
            mTicket = null;
        }
        if (TextUtils.isEmpty(url)) {
            if (mWhenNullClear) setImageDrawable(null);
            if (mPlaceholderId != 0) setImageResource(mPlaceholderId);
            return;
        }
        String finalUrl = url;
        if (sGlobalInspector != null && !url.startsWith("res://") && !url.startsWith("file://")) {
            String inspected = sGlobalInspector.inspectFinalUrl(url, getWidth(), getHeight());
            if (!TextUtils.isEmpty(inspected)) finalUrl = inspected;
        }
        PhenixCreator creator = Phenix.instance().with(getContext()).load(finalUrl);
        if (mPlaceholderId != 0) creator.placeholder(mPlaceholderId);
        else if (mPlaceholderForeground != null) creator.placeholder(mPlaceholderForeground);
        if (mErrorId != 0) creator.error(mErrorId);
        if (options != null && options.bitmapProcessors != null) creator.bitmapProcessors(options.bitmapProcessors);
        if (mSucc != null) creator.succListener(mSucc);
        if (mFail != null) creator.failListener(mFail);
        mTicketOptions = options;
        mTicket = creator.into(this);
    }

    /** The image loading feature of this view. */
    public com.taobao.uikit.extend.feature.features.ImageLoadFeature getmImageLoad() {
        com.taobao.uikit.extend.feature.features.ImageLoadFeature f = findFeature(com.taobao.uikit.extend.feature.features.ImageLoadFeature.class);
        if (f == null) {
            f = new com.taobao.uikit.extend.feature.features.ImageLoadFeature();
            addFeature(f);
        }
        return f;
    }

    /** The address being loaded now (the last one set). */
    public String getLoadingUrl() {
        return mUrl;
    }

    public String getImageUrl() {
        return mUrl;
    }

    public void setPhenixOptions(PhenixOptions options) {
        mOptions = options;
    }

    public void setPlaceHoldImageResId(int resId) {
        mPlaceholderId = resId;
    }

    public void setPlaceHoldForeground(Drawable drawable) {
        mPlaceholderForeground = drawable;
    }

    public void setErrorImageResId(int resId) {
        mErrorId = resId;
    }

    public void setWhenNullClearImg(boolean clear) {
        mWhenNullClear = clear;
    }

    public void setAutoRelease(boolean autoRelease) {
        mAutoRelease = autoRelease;
    }

    public void setFadeIn(boolean fadeIn) {
        mFadeIn = fadeIn;
    }

    public void setSkipAutoSize(boolean skip) {
        mSkipAutoSize = skip;
    }

    public void setStrategyConfig(Object config) {
        mStrategyConfig = config;
    }

    /** Told when an image has loaded; its answer true means it set the image itself. */
    public void succListener(IPhenixListener<SuccPhenixEvent> listener) {
        mSucc = listener;
        tellLoading();
    }

    public void failListener(IPhenixListener<FailPhenixEvent> listener) {
        mFail = listener;
        tellLoading();
    }

    /** A listener given while an image loads, or after it has loaded, is told of that load: the load starts again with it, with that load's options. */
    private void tellLoading() {
        if (mTicket != null) setImageUrl(mUrl, mTicketOptions);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        cancelLoad();
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
    }

    private void cancelLoad() {
        if (mTicket != null) {
            mTicket.cancel();
            mTicket = null;
        }
    }

    private boolean sizeInLayoutParams;

    /** Whether the image is loaded at the size the layout params give (kept; no loader reads it here). */
    public void enableSizeInLayoutParams(boolean enable) {
        sizeInLayoutParams = enable;
    }
}
