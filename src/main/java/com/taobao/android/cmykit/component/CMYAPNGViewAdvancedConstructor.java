/*
 * Builds and binds an APNGImageView that shows a static cover image and, when configuration and
 * network allow, an animated image that replaces it. Each bind resets the view's tags, applies the
 * ratio and pre-measure, then starts two independent Phenix loads. View tags carry the requested
 * cover URL, the requested animated URL and whether the animation has succeeded. Each callback
 * checks these tags while locked on the view, so a late result for an old URL, or a cover arriving
 * after the animation, is dropped. Failures of either load are sent as a custom tracking event.
 */
package com.taobao.android.cmykit.component;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.cmykit.TBCmyOrangeConfig;
import com.taobao.android.cmykit.utils.LtNetWorkUtils;
import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.android.cmykit.view.APNGImageView;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.ihomed.R;
import com.taobao.phenix.animate.AnimatedImageDrawable;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CMYAPNGViewAdvancedConstructor extends BaseViewConstructor {
    /**
     * The URL, ratio and scale-type keys differ from the base class keys, and these constants hide
     * the base ones inside this class.
     */
    private static final String COVER_URL = "cCoverUrl";
    private static final String IMAGE_URL = "cImageUrl";
    private static final String WIDTH = "dWidth";
    private static final String HEIGHT = "dHeight";
    private static final String ASPECT_RATIO = "cAspectRatio";
    private static final String SCALE_TYPE = "dScaleType";
    private static final String CORNER_RADIUS = "dCornerRadius";

    /**
     * View tag keys for: animation loaded, animated URL requested, and cover URL requested.
     */
    private static final int TAG_ANIMATED_SUCCESS = R.id.TAG_ANIMATED_SUCCESS;
    private static final int TAG_ANIMATED_URL = R.id.TAG_ANIMATED_URL;
    private static final int TAG_COVER_URL = R.id.TAG_COVER_URL;

    @Override
    public View initializeView(String identifier, Context context, AttributeSet attrs) {
        APNGImageView apngImageView = new APNGImageView(context, attrs);
        apngImageView.setId(R.id.TAG_TARGET_VIEW);
        return apngImageView;
    }

    @Override
    public void setAttributes(View targetView, Map<String, Object> attributes, ArrayList<String> changedAttributeNames, DinamicParams dinamicParams) {
        super.setAttributes(targetView, attributes, changedAttributeNames, dinamicParams);

        // Width and height are read on every bind, whether or not they changed, because both ratio
        // helpers need them.
        String width = (String) attributes.get(WIDTH);
        String height = (String) attributes.get(HEIGHT);
        APNGImageView tImageView = (APNGImageView) targetView;

        // A bind that changes an image URL clears the image, and every bind clears the success and
        // animated URL tags, so a reused view does not show or guard the previous content.
        if (changedAttributeNames.contains(COVER_URL) || changedAttributeNames.contains(IMAGE_URL)) {
            // The image is cleared and the success and animated URL tags are reset before either
            // load starts. This lets a fresh cover show and keeps a reused view from showing or
            // guarding the previous content.
            tImageView.setImageDrawable(null);
        }
        tImageView.setTag(TAG_ANIMATED_SUCCESS, false);
        tImageView.setTag(TAG_ANIMATED_URL, null);

        // Pre-measure uses a square ratio unless the ratio changed in this bind. For example, a
        // width of 300 px with height "match_content" and no ratio change is measured at 300x300.
        // If the ratio attribute changed to empty, the local value is empty and pre-measure is
        // skipped, while setAspectRatio still gets "1".
        String ratio = "1";
        if (changedAttributeNames.contains(ASPECT_RATIO)) {
            ratio = (String) attributes.get(ASPECT_RATIO);
            setAspectRatio(tImageView, width, height, TextUtils.isEmpty(ratio) ? "1" : ratio);
        }
        setLimitSizeIfNeeded(tImageView, width, height, ratio);

        // Both loads are asynchronous. Which result ends up shown is decided by the tags in the
        // callbacks, not by the order of these calls.
        loadCoverImage(attributes, changedAttributeNames, tImageView);

        loadApngImage(attributes, changedAttributeNames, tImageView);

        // The radius is applied only when it changed, so a reused view keeps its earlier radius
        // otherwise.
        if (changedAttributeNames.contains(CORNER_RADIUS)) {
            String radius = (String) attributes.get(CORNER_RADIUS);
            tImageView.setRadius(radius);
        }

        String scaleType = (String) attributes.get(SCALE_TYPE);
        // An empty scale type defaults to centerCrop here, not to the base helper's FIT_CENTER. It
        // is applied on every bind.
        scaleType = TextUtils.isEmpty(scaleType) ? "centerCrop" : scaleType;
        setImageScaleType(tImageView, scaleType);

    }

    private void loadCoverImage(Map<String, Object> attributes, ArrayList<String> changedAttributeNames, APNGImageView tImageView) {
        if (changedAttributeNames.contains(COVER_URL)) {
            final String coverImageUrl = (String) attributes.get(COVER_URL);
            if (!TextUtils.isEmpty(coverImageUrl)) {
                // Records the URL this view now wants, so the callback can tell whether its result
                // is still current.
                tImageView.setTag(TAG_COVER_URL, coverImageUrl);

                Phenix.instance().load(coverImageUrl)
                        .limitSize(tImageView)
                        .succListener(new IPhenixListener<SuccPhenixEvent>() {
                            @Override
                            public boolean onHappen(SuccPhenixEvent succPhenixEvent) {
                                // Intermediate results are ignored; only a final drawable may be
                                // shown.
                                if (succPhenixEvent.getDrawable() != null && !succPhenixEvent.isIntermediate()) {
                                    // This locks on the same view as the animated-image callbacks,
                                    // so reading the tags and setting the drawable cannot
                                    // interleave with them.
                                    synchronized (tImageView) {
                                        Object apngObj = tImageView.getTag(TAG_ANIMATED_SUCCESS);
                                        boolean isApngLoadSuccess = (null != apngObj && apngObj instanceof Boolean) ? (boolean) apngObj : false;

                                        Object coverUrlObj = tImageView.getTag(TAG_COVER_URL);
                                        String coverUrlTagValue = (null != coverUrlObj && coverUrlObj instanceof String) ? (String) coverUrlObj : null;

                                        // The cover is shown only if the animation has not loaded
                                        // and the view still wants this exact cover URL. A
                                        // callback from before a rebind is therefore discarded.
                                        if (!isApngLoadSuccess && !TextUtils.isEmpty(coverImageUrl) && TextUtils.equals(coverImageUrl, coverUrlTagValue)) {
                                            BitmapDrawable successDrawable = succPhenixEvent.getDrawable();
                                            tImageView.setImageDrawable(successDrawable);
                                        }
                                    }
                                }
                                return false;
                            }
                        })
                        .failListener(new IPhenixListener<FailPhenixEvent>() {
                            @Override
                            public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                                // A null failure event is reported with the reason "isNull".
                                String errorCode = failPhenixEvent == null ? "isNull" : String.valueOf(failPhenixEvent.getResultCode());
                                uploadUTLogAndToastWhenDebug(errorCode, coverImageUrl);
                                return false;
                            }
                        })
                        .fetch();
            }
        } else {
            // When the cover URL did not change, the tag is cleared, so any cover callback still
            // pending from an earlier bind will not apply its result.
            tImageView.setTag(TAG_COVER_URL, null);
        }
    }

    private void loadApngImage(Map<String, Object> attributes, ArrayList<String> changedAttributeNames, APNGImageView tImageView) {
        if (changedAttributeNames.contains(IMAGE_URL)) {
            // When playback is not allowed, no animated load starts and the animated URL tag stays
            // null from the reset above, so only the cover shows.
            boolean canPlayApng = canPlay(tImageView.getContext());
            if (canPlayApng) {
                final String imageUrl = (String) attributes.get(IMAGE_URL);

                if (!TextUtils.isEmpty(imageUrl)) {
                    tImageView.setTag(TAG_ANIMATED_URL, imageUrl);

                    Phenix.instance().load(imageUrl)
                            .limitSize(tImageView)
                            .succListener(new IPhenixListener<SuccPhenixEvent>() {
                                @Override
                                public boolean onHappen(SuccPhenixEvent succPhenixEvent) {

                                    synchronized (tImageView) {
                                        Object urlObj = tImageView.getTag(TAG_ANIMATED_URL);
                                        String urlTagValue = (null != urlObj && urlObj instanceof String) ? (String) urlObj : null;

                                        // The animated drawable is applied only when it is final
                                        // and the view still wants this URL.
                                        if (succPhenixEvent.getDrawable() != null
                                                && !succPhenixEvent.isIntermediate()
                                                && !TextUtils.isEmpty(imageUrl)
                                                && TextUtils.equals(urlTagValue, imageUrl)) {
                                            BitmapDrawable successDrawable = succPhenixEvent.getDrawable();
                                            tImageView.setImageDrawable(successDrawable);
                                            // Animated drawables are started here explicitly after
                                            // being set.
                                            if (successDrawable instanceof AnimatedImageDrawable) {
                                                ((AnimatedImageDrawable) successDrawable).start();
                                            }
                                            // This flag makes a cover result that arrives later
                                            // skip itself, so the cover never replaces a loaded
                                            // animation.
                                            tImageView.setTag(TAG_ANIMATED_SUCCESS, true);
                                        }
                                    }

                                    return false;
                                }
                            })
                            .failListener(new IPhenixListener<FailPhenixEvent>() {
                                @Override
                                public boolean onHappen(FailPhenixEvent failPhenixEvent) {
                                    synchronized (tImageView) {
                                        // The success flag is reset only if this URL is still the
                                        // current one, so a stale failure cannot affect a newer
                                        // load. imageUrl is non-empty here, as checked before the
                                        // load.
                                        if (imageUrl.equals(tImageView.getTag(TAG_ANIMATED_URL))) {
                                            tImageView.setTag(TAG_ANIMATED_SUCCESS, false);
                                        }
                                    }
                                    String errorCode = failPhenixEvent == null ? "isNull" : String.valueOf(failPhenixEvent.getResultCode());
                                    uploadUTLogAndToastWhenDebug(errorCode, imageUrl);
                                    return false;
                                }
                            })
                            .fetch();
                }
            }
        } else {
            // An unchanged animated URL clears the tag, so callbacks from an earlier load are
            // ignored.
            tImageView.setTag(TAG_ANIMATED_URL, null);
        }
    }

    /**
     * Returns false when auto-play is off. When auto-play is on and 4G auto-play is off, it
     * returns true only on Wi-Fi. When both are on, it returns true on any connection. The
     * application context is used for the network query.
     */
    private boolean canPlay(Context context) {
        boolean canPlayApng = TBCmyOrangeConfig.canAPNGAutoPlay();
        boolean canPlayAPNG4G = TBCmyOrangeConfig.canAPNG4GAutoPlay();
        if (canPlayApng && !canPlayAPNG4G) {
            LtNetWorkUtils.ConnectType type = LtNetWorkUtils.getConnectType(context.getApplicationContext());
            if (type != LtNetWorkUtils.ConnectType.CONNECT_TYPE_WIFI) {
                canPlayApng = false;
            }
        }
        return canPlayApng;
    }

    /**
     * Used by both cover and animated failures. It records the URL and reason under a fixed page
     * name rather than mPageName.
     */
    private void uploadUTLogAndToastWhenDebug(String errorCode, String failApngUrl) {
        HashMap<String, String> property = new HashMap<>();
        property.put("url", failApngUrl);
        property.put("failedReason", errorCode);
        UTUtils.customEventTrack("Page_iHomeAPP_Home", "CMYAPNGViewAdvancedConstructor#onFail", property);
    }

}
