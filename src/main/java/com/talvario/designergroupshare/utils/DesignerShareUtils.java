/*
 * Builds what a share needs: a tao password fetched over the network, QR code bitmaps and short
 * links derived from that password's url, item and shop link-conversion and key requests, image
 * loading within a byte budget, rendered cover images, and URL query cleanup. Each network helper
 * sends its request through TalvarioMtopfit and maps the reply onto its callback, reporting a null
 * or empty reply as a failure rather than a success. The QR and short-link helpers read the
 * TaoPasswordInfo stored on the DesignerShareContent, so ensureTaoPassword should run first; it
 * generates and stores that info only when none is stored yet. Each cover builder inflates a
 * layout binding, fills it from the share content and renders it to a bitmap of the requested
 * size.
 */
package com.talvario.designergroupshare.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alipay.android.phone.wallet.CodeBuilder;
import com.alipay.android.phone.wallet.minizxing.BarcodeFormat;
import com.talvario.android.designerbusiness.orange.DesignerConfig;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designergroupshare.R;
import com.talvario.designergroupshare.beans.request.GenTaoPasswordRequest;
import com.talvario.designergroupshare.beans.request.PullNewKeyCreateRequest;
import com.talvario.designergroupshare.beans.request.ShopTransLinkRequest;
import com.talvario.designergroupshare.beans.request.TransLinkRequest;
import com.talvario.designergroupshare.beans.response.PullNewKeyCreateResponse;
import com.talvario.designergroupshare.beans.response.ShopTransLinkResponse;
import com.talvario.designergroupshare.beans.response.TransLinkResponse;
import com.talvario.designergroupshare.databinding.LayoutDesignworkCoverBinding;
import com.talvario.designergroupshare.databinding.LayoutMiniListCoverBinding;
import com.talvario.designergroupshare.databinding.LayoutMiniSingleCoverBinding;
import com.talvario.designergroupshare.interfaces.QrCodeGeneratorCallBack;
import com.talvario.designergroupshare.interfaces.ShortLinkGeneratorCallBack;
import com.talvario.designergroupshare.interfaces.TaoPasswordGenCallBack;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.panel.share.ItemInfoBean;
import com.talvario.panel.share.TaoPasswordInfo;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.ImageStrategyUtil;
import com.talvario.utils.ItemUtils;
import com.taobao.phenix.cache.memory.ReleasableBitmapDrawable;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.PhenixEvent;
import com.taobao.phenix.intf.event.SuccPhenixEvent;
import com.taobao.share.core.services.SharePublicMethodsService;
import com.taobao.share.globalmodel.TBShareContent;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DesignerShareUtils {
    public static final String TAG = "DesignerShareUtils";

    /**
     * Sends the share's link, title, biz code and cover url as one request. A reply that is null
     * or has an empty url is reported as onTaoPasswordGenerateFailed, so a success callback always
     * carries a non-empty url. The listener may be null, in which case the result is only logged.
     */
    public static void generateTaoPassword(DesignerShareContent shareContent, final TaoPasswordGenCallBack listener) {
        GenTaoPasswordRequest request = new GenTaoPasswordRequest(shareContent.getLink(), shareContent.getTitle(), shareContent.getBizCode(), shareContent.getCoverUrl());
        request.target = "shareplat-qrcode";
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<TaoPasswordInfo>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.error(TAG, "genTaoPassword onError: " + throwable.getMessage());
                if (listener != null) {
                    listener.onTaoPasswordGenerateFailed();
                }
            }

            @Override
            public void onSuccess(TaoPasswordInfo taoPasswordInfo) {
                if (taoPasswordInfo == null || TextUtils.isEmpty(taoPasswordInfo.url)) {
                    DesignerLog.error(TAG, "genTaoPassword failed, the response is null!");
                    if (listener != null) {
                        listener.onTaoPasswordGenerateFailed();
                    }
                } else {
                    DesignerLog.info(TAG, "genTaoPassword onSuccess");
                    if (listener != null) {
                        listener.onTaoPasswordGenerateSucceed(taoPasswordInfo);
                    }
                }

            }
        });
    }

    /**
     * A qrCodeSize of 0 falls back to 512 px per side, so generateQrCodeForContent and
     * generateQrCodeForLink, which both pass 0, get a 512x512 image. Any Throwable from the
     * encoder is logged and reported through onQrCodeGenerateFailed rather than propagating.
     */
    private static void createQrCodeBitmap(String linkContent, Bitmap logo, QrCodeGeneratorCallBack listener, int qrCodeSize) {
        if (qrCodeSize == 0) {
            qrCodeSize = 512;
        }
        CodeBuilder qrcode = new CodeBuilder(linkContent, BarcodeFormat.QR_CODE);
        // Stays null when createBitmap throws, which sends control to the failure callback below.
        Bitmap bitmap = null;
        try {
            bitmap = qrcode.createBitmap(qrCodeSize, qrCodeSize);
        } catch (Throwable e) {
            e.printStackTrace();
            DesignerLog.error(TAG, "createBitmap failed: " + e.getMessage());
        }
        if (bitmap == null) {
            listener.onQrCodeGenerateFailed();
        } else {
            listener.onQrCodeGenerateSucceed(bitmap);
        }
    }

    /**
     * Fails only when no TaoPasswordInfo is stored. An empty url still reports success, with an
     * empty string as the short link.
     */
    public static void generateShortLink(DesignerShareContent shareContent, ShortLinkGeneratorCallBack listener) {
        if (shareContent.getTaoPasswordInfo() == null) {
            DesignerLog.error(TAG, "the taobaoPassword is null in shareContent");
            if (listener != null) {
                listener.onShortLinkGenerateFailed();
            }
            return;
        }
        String longLink = shareContent.getTaoPasswordInfo().url;
        // An empty long link yields "" without calling SharePublicMethodsService.b.
        String shortLink = "";
        if (!TextUtils.isEmpty(longLink)) {
            shortLink = SharePublicMethodsService.b(longLink);
        }
        DesignerLog.info(TAG, "the generated short link is: " + shortLink);
        if (listener != null) {
            listener.onShortLinkGenerateSucceed(shortLink);
        }
    }

    /**
     * Derives the link exactly as generateShortLink does, then encodes it straight into a 512-px
     * QR code. Unlike generateShortLink, the derived link is never handed to a callback.
     */
    public static void generateQrCodeForContent(DesignerShareContent shareContent, Bitmap logo, QrCodeGeneratorCallBack listener) {
        if (shareContent.getTaoPasswordInfo() == null) {
            DesignerLog.error(TAG, "the taobaoPassword is null in shareContent");
            if (listener != null) {
                listener.onQrCodeGenerateFailed();
            }
            return;
        }
        String s = shareContent.getTaoPasswordInfo().url;
        if (!TextUtils.isEmpty(s)) {
            s = SharePublicMethodsService.b(s);
        } else {
            s = "";
        }
        createQrCodeBitmap(s, null, listener, 0);
    }

    /**
     * A null or empty link is rejected before any encoding; any other link is encoded at the
     * default 512 px.
     */
    public static void generateQrCodeForLink(String shortLink, Bitmap logo, QrCodeGeneratorCallBack listener) {
        if (TextUtils.isEmpty(shortLink)) {
            listener.onQrCodeGenerateFailed();
            return;
        }
        createQrCodeBitmap(shortLink, null, listener, 0);
    }

    /**
     * Sends businessId as the request channel. An empty result is turned into onError with a new
     * Exception, so callers handle a single failure path and onSuccess always receives a non-empty
     * key.
     */
    public static void generateKey(String businessId, final IRequestCallback<String> listener) {
        PullNewKeyCreateRequest request = new PullNewKeyCreateRequest();
        request.channel = businessId;
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<PullNewKeyCreateResponse>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.info(TAG, "in doGenerateKey onError, key generate failed: " + throwable.getMessage());
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onSuccess(PullNewKeyCreateResponse pullNewKeyCreateResponse) {
                if (pullNewKeyCreateResponse == null || TextUtils.isEmpty(pullNewKeyCreateResponse.result)) {
                    DesignerLog.info(TAG, "in doGenerateKey onError, key generate respnse null");
                    if (listener != null) {
                        listener.onError(new Exception("response is null"));
                    }
                } else {
                    DesignerLog.info(TAG, "in doGenerateKey onSuccess");
                    if (listener != null) {
                        listener.onSuccess(pullNewKeyCreateResponse.result);
                    }
                }
            }
        });
    }

    public static void requestTransLink(long itemId, long skuId, final IRequestCallback<TransLinkResponse> listener) {
        TransLinkRequest request;
        // -1 is the value that means no SKU: the request is then built from the item id alone. Any
        // other value, including 0, is passed to the two-argument constructor.
        if (skuId == -1) {
            request = new TransLinkRequest(itemId);
        } else {
            request = new TransLinkRequest(itemId, skuId);
        }
        // requestShopTransLink sends the same kind of call with scene "shopPromote".
        request.scene = "itemPromote";
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<TransLinkResponse>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.info(TAG, "doTransLink onError, the msg is: " + throwable.getMessage());
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onSuccess(TransLinkResponse transLinkResponse) {
                // Success needs successAndHasValue to equal "true" ignoring case, so "TRUE"
                // passes, while "false" or any other text is turned into onError with a new
                // Exception.
                if (transLinkResponse == null || !transLinkResponse.successAndHasValue.equalsIgnoreCase("true")) {
                    DesignerLog.info(TAG, "doTransLink onSuccess, the response returns null or invalid!");
                    if (listener != null) {
                        listener.onError(new Exception("the translink response invalid!"));
                    }
                } else {
                    DesignerLog.info(TAG, "doTransLink onSuccess");
                    if (listener != null) {
                        listener.onSuccess(transLinkResponse);
                    }
                }
            }
        });
    }

    /**
     * Follows requestTransLink for a shop id and applies the same case-insensitive "true" check to
     * the reply.
     */
    public static void requestShopTransLink(long shopId, final IRequestCallback<ShopTransLinkResponse> listener) {
        ShopTransLinkRequest request = new ShopTransLinkRequest(shopId);
        request.scene = "shopPromote";
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<ShopTransLinkResponse>() {
            @Override
            public void onError(Throwable throwable) {
                DesignerLog.info(TAG, "doShopTransLink onError, the msg is: " + throwable.getMessage());
                if (listener != null) {
                    listener.onError(throwable);
                }
            }

            @Override
            public void onSuccess(ShopTransLinkResponse shopTransLinkResponse) {
                if (shopTransLinkResponse == null || !shopTransLinkResponse.successAndHasValue.equalsIgnoreCase("true")) {
                    DesignerLog.info(TAG, "doShopTransLink onSuccess, the response returns null or invalid!");
                    if (listener != null) {
                        listener.onError(new Exception("the translink response invalid!"));
                    }
                } else {
                    DesignerLog.info(TAG, "doShopTransLink onSuccess");
                    if (listener != null) {
                        listener.onSuccess(shopTransLinkResponse);
                    }
                }
            }
        });
    }

    /**
     * Opens the installed app of the package at its launch screen; false when it is not installed
     * or has no launch screen.
     */
    public static boolean openPackage(android.content.Context context, String packageName) {
        android.content.Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // This flag lets startActivity work when context is not an Activity, such as the
        // application context.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * 根据尺寸加载对应的Bitmap
     *
     * @param url         图片url
     * @param maxSize     图片Size
     * @param maxFileSize 图片最大的字节数
     * @return Bitmap
     */
    public static Bitmap loadBitmapUnderSize(String url, int maxFileSize, int maxSize) {
        // Arguments are taken as maxFileSize first, then maxSize. Each pass loads the image at
        // maxSize, measures its JPEG size and cuts maxSize to 80% for the next pass. For example,
        // with maxSize 1000, the passes try 1000, then 800, then 640, and so on, until the encoded
        // size is no more than maxFileSize.
        Bitmap bitmap;
        do {
            // blockingGet blocks the calling thread until the load finishes, and it rethrows the
            // Single's error, such as the IllegalStateException emitted on a failed load, to the
            // caller.
            bitmap = loadBitmapSingle(url, maxSize).blockingGet();
            if (bitmap == null) break;
            int bitmapSize = getBitmapByteSize(bitmap);
            // The cut happens before the size check, so the bitmap returned is the one loaded at
            // the value in use before this reduction.
            maxSize = (int) (maxSize * 0.8F);
            DesignerLog.info(TAG, "the bitmap size is: " + bitmapSize + " the required max file size is: " + maxFileSize);
            if (bitmapSize <= maxFileSize) {
                break;
            }
        } while (true);

        return bitmap;
    }

    /**
     * Measures by compressing the bitmap to JPEG at quality 85 in memory, so the figure is the
     * encoded byte count rather than the pixel memory.
     */
    private static int getBitmapByteSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        return baos.toByteArray().length;
    }

    /**
     * 加载图片
     *
     * @param url  图片url
     * @param size 图片大小
     * @return Single<Bitmap>
     */
    public static Single<Bitmap> loadBitmapSingle(String url, int size) {
        // Wraps the callback-driven image load in a Single, requesting the https form of url at
        // size by size. One listener handles success events and two handle failure-side events,
        // and each checks isDisposed so nothing is emitted after the subscriber has gone.
        return Single.create(new SingleOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final SingleEmitter<Bitmap> emitter) throws Exception {
                String httpsUrl = ImageStrategyUtil.toHttpsUrl(url);
                Phenix.v().y(httpsUrl).B(null, size, size)
                        .P(new IPhenixListener<SuccPhenixEvent>() {
                            @Override
                            public boolean onHappen(SuccPhenixEvent event) {
                                BitmapDrawable drawable = event.f();
                                if (drawable instanceof ReleasableBitmapDrawable) {
                                    ((ReleasableBitmapDrawable) drawable).j();
                                }
                                if (!emitter.isDisposed()) {
                                    emitter.onSuccess(drawable.getBitmap());
                                }
                                return false;
                            }
                        })
                        .l(new IPhenixListener<FailPhenixEvent>() {
                            @Override
                            public boolean onHappen(FailPhenixEvent event) {
                                if (!emitter.isDisposed()) {
                                    // Both error listeners emit an IllegalStateException with no
                                    // message or cause, so callers cannot tell the two failure
                                    // events apart.
                                    emitter.onError(new IllegalStateException());
                                }
                                return false;
                            }
                        })
                        .i(new IPhenixListener<PhenixEvent>() {
                            @Override
                            public boolean onHappen(PhenixEvent event) {
                                if (!emitter.isDisposed()) {
                                    emitter.onError(new IllegalStateException());
                                }
                                return false;
                            }
                        })
                        .m();
            }
        });
    }

    /**
     * Maps a cover type to pixels: 2 gives 119dp, 3 gives 76dp, 4 gives 34dp, and any other value,
     * 0 and 1 included, gives 30dp, each converted through DimensionUtil.dpToPx.
     */
    public static int getCoverSizeByType(int coverType) {
        switch (coverType) {
            case 2:
                return DimensionUtil.dpToPx(119.0F);
            case 3:
                return DimensionUtil.dpToPx(76.0F);
            case 4:
                return DimensionUtil.dpToPx(34.0F);
            default:
                return DimensionUtil.dpToPx(30.0F);
        }
    }

    /**
     * When info is already stored, the callback runs at once with it and no request is made.
     * Otherwise it is fetched and stored, and the callback runs from the network reply. After one
     * success, later calls on the same content answer from the stored value.
     */
    public static void ensureTaoPassword(DesignerShareContent shareContent, TaoPasswordGenCallBack callBack) {
        if (shareContent.getTaoPasswordInfo() == null) {
            generateTaoPasswordAndStore(shareContent, callBack);
        } else {
            if (callBack != null) {
                callBack.onTaoPasswordGenerateSucceed(shareContent.getTaoPasswordInfo());
            }
        }
    }

    /**
     * Success and failure are each reported to AppMonitor under the same page and point, after the
     * caller's callback runs.
     */
    private static void generateTaoPasswordAndStore(DesignerShareContent shareContent, TaoPasswordGenCallBack callBack) {
        generateTaoPassword(shareContent, new TaoPasswordGenCallBack() {
            @Override
            public void onTaoPasswordGenerateFailed() {
                DesignerLog.errorWithTag("recommend", TAG, "onTaoPasswordGenFailed");
                if (callBack != null) {
                    callBack.onTaoPasswordGenerateFailed();
                }
                AppMonitor.Alarm.commitFail("Page_Recommend", "recommend_create_tao_password", "0", "taopassword create  is error");
            }

            @Override
            public void onTaoPasswordGenerateSucceed(TaoPasswordInfo taoPasswordInfo) {
                DesignerLog.errorWithTag("recommend", TAG, "onTaoPasswordGenSucceed");
                // The info is stored before detailLogId and bizType are copied onto it. The
                // callback and later ensureTaoPassword calls therefore see the same object
                // carrying both fields.
                shareContent.setTaoPasswordInfo(taoPasswordInfo);
                TaoPasswordInfo info = shareContent.getTaoPasswordInfo();
                info.detailLogId = shareContent.getDetailLogId();
                info.bizType = shareContent.getBizType();
                if (callBack != null) {
                    callBack.onTaoPasswordGenerateSucceed(info);
                }
                AppMonitor.Alarm.commitSuccess("Page_Recommend", "recommend_create_tao_password");
            }
        });
    }

    /**
     * A null shareContent returns the background unchanged, with no layout inflated. With no ext
     * params the hint is hidden; otherwise the room values are joined with nothing between them.
     * For example, bedroomNum "3" and livingRoomNum "2" with no bathRoomNum give "32", which is
     * formatted together with area.
     */
    public static Bitmap createDesignworkCover(Bitmap background, DesignerShareContent shareContent, int width, int height) {
        if (shareContent == null) {
            return background;
        }
        LayoutDesignworkCoverBinding coverBinding = LayoutDesignworkCoverBinding.inflate(LayoutInflater.from(AppGlobals.getApplication()));
        coverBinding.backgroundImage.setImageBitmap(background);
        if (shareContent.getExtParams() == null) {
            coverBinding.hintText.setVisibility(View.GONE);
        } else {
            coverBinding.hintText.setVisibility(View.VISIBLE);
            String bedroom = shareContent.getExtParams().get("bedroomNum");
            String livingroom = shareContent.getExtParams().get("livingRoomNum");
            String bathroom = shareContent.getExtParams().get("bathRoomNum");
            int amount = 0;
            try {
                amount = Integer.valueOf(shareContent.getExtParams().get("itemTotal"));
            } catch (Exception e) {
                // a missing or malformed total counts as zero
            }
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(bedroom)) {
                buffer.append(bedroom);
            }
            if (!TextUtils.isEmpty(livingroom)) {
                buffer.append(livingroom);
            }
            if (!TextUtils.isEmpty(bathroom)) {
                buffer.append(bathroom);
            }
            String area = shareContent.getExtParams().get("area");
            String hint;
            // Only a positive itemTotal selects share_designer_work_tip. Zero, negative, missing
            // or malformed totals select share_designer_work_tip_less.
            if (amount > 0) {
                hint = AppGlobals.getApplication().getString(R.string.share_designer_work_tip, buffer.toString(), area);
            } else {
                hint = AppGlobals.getApplication().getString(R.string.share_designer_work_tip_less, buffer.toString(), area);
            }
            coverBinding.hintText.setText(hint);
        }
        return PicturialUtil.createBitmapFromView(coverBinding.getRoot(), width, height);
    }

    /**
     * A null shareContent returns the background unchanged. The count shown is the size of
     * getItemInfos, so a list of 5 formats 5 into mini_cover_total_items; a null or empty list
     * hides the count text.
     */
    public static Bitmap createMiniListCover(Bitmap background, DesignerShareContent shareContent, int width, int height) {
        if (shareContent == null) {
            return background;
        }

        LayoutMiniListCoverBinding coverBinding = LayoutMiniListCoverBinding.inflate(LayoutInflater.from(AppGlobals.getApplication()));
        coverBinding.backgroundImage.setImageBitmap(background);
        if (shareContent.getItemInfos() != null && shareContent.getItemInfos().size() > 0) {
            coverBinding.itemAmountText.setVisibility(View.VISIBLE);
            int itemAmount = shareContent.getItemInfos().size();
            coverBinding.itemAmountText.setText(AppGlobals.getApplication().getString(R.string.mini_cover_total_items, itemAmount));
        } else {
            coverBinding.itemAmountText.setVisibility(View.GONE);
        }

        return PicturialUtil.createBitmapFromView(coverBinding.getRoot(), width, height);
    }

    public static Bitmap createMiniSingleCover(Bitmap background, DesignerShareContent shareContent, int width, int height) {
        if (shareContent == null) {
            return background;
        }
        LayoutMiniSingleCoverBinding coverBinding = LayoutMiniSingleCoverBinding.inflate(LayoutInflater.from(AppGlobals.getApplication()));
        coverBinding.backgroundImage.setImageBitmap(background);
        if (shareContent.getItemInfos() != null && shareContent.getItemInfos().size() > 0) {
            // Only the first item's price is shown. It is cast to int before formatting, which
            // drops any fractional part. A price of 0 or less leaves priceText at the layout's own
            // visibility.
            ItemInfoBean infoBean = shareContent.getItemInfos().get(0);
            if (infoBean.price > 0) {
                coverBinding.priceText.setVisibility(View.VISIBLE);
                SpannableString spannable = ItemUtils.buildPriceSpanWithSpace((int) infoBean.price, DimensionUtil.dpToPx(10.0F), DimensionUtil.dpToPx(16.0F));
                coverBinding.priceText.setText(spannable);
            }
        }

        // A bizType of "1" selects the take-coupon image. Any other value, null included, selects
        // the add-to-cart image, because equalsIgnoreCase on a literal with a null argument
        // returns false.
        if ("1".equalsIgnoreCase(shareContent.getBizType())) {
            coverBinding.actionImage.setImageResource(R.drawable.mini_cover_take_coupon);
        } else {
            coverBinding.actionImage.setImageResource(R.drawable.mini_cover_add_to_cart);
        }

        // The filled layout root is passed to PicturialUtil.createBitmapFromView with the
        // requested width and height.
        return PicturialUtil.createBitmapFromView(coverBinding.getRoot(), width, height);
    }

    /**
     * A null or empty url returns "" rather than null, and calling with no names returns the url
     * untouched. The remaining parameters are rebuilt from a HashMap, so their order may change,
     * and a repeated name keeps only its first value. For example, removing y from "?x=1&y=2&x=3"
     * leaves only x=1.
     */
    public static String removeQueryParams(String url, String... paramNames) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (paramNames == null || paramNames.length == 0) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return url;
        }
        Set<String> names = uri.getQueryParameterNames();
        Map<String, String> params = extractQueryParams(uri, names);
        for (String name : paramNames) {
            params.remove(name);
        }

        Uri.Builder builder = uri.buildUpon();
        // Clearing first drops the old query string entirely, so only the filtered entries are
        // written back, re-encoded by appendQueryParameter.
        builder.clearQuery();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /**
     * getQueryParameter returns only the first value for a name, so repeated names collapse to one
     * entry, and names that yield null are skipped.
     */
    public static HashMap<String, String> extractQueryParams(Uri uri, Set<String> names) {
        HashMap<String, String> params = new HashMap<>();
        for (String name : names) {
            if (uri.getQueryParameter(name) == null) {
                continue;
            }
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }

    /**
     * Returns true only when the config value under "taoPasswordBizIdWhiteList" is a non-null list
     * containing the share's businessId. Any exception from the lookup or the cast, such as a
     * value that is not a List, is printed and yields false.
     */
    public static boolean isTaoPasswordBizWhitelisted(TBShareContent shareContent) {
        String bizId = shareContent.businessId;
        try {
            List<String> taoPasswordBizIds = (List<String>) DesignerConfig.getInstance().getConfigValue("taoPasswordBizIdWhiteList");
            if (taoPasswordBizIds != null && taoPasswordBizIds.contains(bizId)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
