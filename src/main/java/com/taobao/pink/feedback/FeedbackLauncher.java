/*
 * Watches the media store for new screenshots and, on configured pages, shows a floating layer
 * that offers feedback or sharing. init is gated by the Orange pojo's isInit flag and by running
 * in the main process. It registers an activity lifecycle tracker, starts a background handler
 * thread, and registers a content observer on the external and internal image URIs. Each change is
 * queried on that thread, and a new path that looks like a screenshot and was added within 30
 * seconds triggers tryShowFeedbackView. That method builds the layer lazily and posts attach and
 * detach to the main thread. The tracker supplies the current activity to every page-dependent
 * lookup and re-registers or drops the observer as the app enters or leaves the foreground.
 */
package com.taobao.pink.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.android.nav.Nav;
import com.taobao.pink.feedback.util.ApplicationEnvBridge;
import com.taobao.pink.feedback.util.ImageUploadManager;
import com.taobao.pink.feedback.util.PinkUtils;
import com.taobao.pink.feedback.weex.WeexImageComponent;
import com.taobao.pink.feedback.weex.WeexImagePickerModule;
import com.taobao.weex.WXSDKEngine;
import com.brinoro.export.ITaskListener;
import com.brinoro.export.ITaskResult;
import com.brinoro.export.IUploaderTask;
import com.brinoro.export.TaskError;
import com.ut.device.UTDevice;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;
import com.ut.share.business.ShareBusiness;
import com.ut.share.business.ShareContent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FeedbackLauncher {
    private static volatile FeedbackLauncher mInstance;
    private Context mContext;
    /**
     * Image paths already seen by the observer, guarded by the list's own monitor. It is null
     * until init succeeds, and its non-null value also marks init as done. The last element is the
     * newest screenshot used for sharing.
     */
    private List<String> mCachedList;
    private List<String> mSelectedImgList;
    private FloatingLayer mFloatingLayer;
    private ActivityLifeCycleCallbackImpl mActivityLifeCycleCallbackImpl;
    private ContentObserver mContentObserver;
    private Handler mScreenshotHandler;
    private HandlerThread mHandlerThread;
    /**
     * Records whether the observer is currently registered, so onActivityStarted does not register
     * it a second time. It is set by init and by the lifecycle callbacks.
     */
    private boolean mIsRegistered = false;
    /**
     * With 10, the tenth distinct path clears the list and re-adds only that path, so the list
     * holds between 1 and 9 entries between changes.
     */
    private int SCREEN_SHOT_CACHE_SIZE = 10;
    /**
     * Regex made of the base URI string followed by any suffix, so both the table URI and row URIs
     * such as the base plus "/123" match.
     */
    private static final String EXTERNAL_CONTENT_URI_MATCHER =
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + ".*";
    private static final String INTERNAL_CONTENT_URI_MATCHER =
            MediaStore.Images.Media.INTERNAL_CONTENT_URI.toString() + ".*";
    /**
     * DISPLAY_NAME and DATA feed isScreenShotEvent, and DATE_ADDED feeds isInValidTimeInterval.
     */
    private static final String[] PROJECTION  = new String[]{
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    /**
     * Double-checked singleton; the volatile mInstance makes the published object fully
     * constructed.
     */
    public static FeedbackLauncher getInstance() {
        if (mInstance == null) {
            synchronized (FeedbackLauncher.class) {
                if (mInstance == null) {
                    mInstance = new FeedbackLauncher();
                }
            }
        }
        return mInstance;
    }

    private FeedbackLauncher() { }

    /**
     * 初始化截屏反馈功能。
     * 通过启动阶段传递的context参数获取当前Activity的信息。
     * 通过动态注册系统媒体库变换的回调方法来监听截屏事件。
     * @param  context
     * @return FeedbackLauncher
     */
    public FeedbackLauncher init(Context context) {
        // init replaces mContext on every call but does nothing else when already initialized
        // (mCachedList non-null), when isInit is false, or outside the main process. It returns
        // the singleton either way.
        FeedbackPojo feedbackPojo = FeedbackAdapter.getInstance().getConfigPojo();
        boolean isInit = feedbackPojo.isInit;
        this.mContext = context;
        if (mCachedList == null && isInit && ApplicationEnvBridge.isMainProcess()) {
            mActivityLifeCycleCallbackImpl = new ActivityLifeCycleCallbackImpl();
            // The tracker is registered only for an Application context; otherwise
            // getCurrentActivity always falls back to PinkUtils.getTopActivity.
            if (context instanceof Application) {
                Application application = (Application) context;
                application.registerActivityLifecycleCallbacks(mActivityLifeCycleCallbackImpl);
            }
            if (mHandlerThread == null) {
                mHandlerThread = new HandlerThread("pink_thread");
                mHandlerThread.start();
            }
            if (mScreenshotHandler == null) {
                // Binds the handler to pink_thread, so observer callbacks and the media queries
                // they run happen off the main thread.
                mScreenshotHandler = new Handler(mHandlerThread.getLooper());
            }
            // Must follow handler creation, because the observer dispatches onChange through
            // mScreenshotHandler.
            initScreenShotObserver(this.mContext);
            registerScreenshotObserver(mContentObserver);
            mIsRegistered = true;
            mCachedList = new ArrayList<>();
            mSelectedImgList = new ArrayList<>();
            Log.d("PINK_FLOATING_LAYER", "pink init success");
        }
        return mInstance;
    }

    /**
     * 截屏后，如果需要显示悬浮窗，初始化FloatingLayer相关。
     */
    private void lazyInit() {
        // Runs on the first tryShowFeedbackView, which is on the observer thread. A Weex
        // registration failure is only logged, and the layer stays usable.
        mFloatingLayer = new FloatingLayer(this.mContext);
        initFeedbackClickListener();
        initShareClickListener();
        try {
            WXSDKEngine.registerComponent("pinkImageView", WeexImageComponent.class);
            WXSDKEngine.registerModule("imagePicker", WeexImagePickerModule.class);
        } catch (Exception e) {
            Log.d("PINK_FLOATING_LAYER", e.getLocalizedMessage());
        }
    }

    /**
     * 点击反馈：打开反馈页面并打点，随后关闭悬浮窗。
     */
    private void initFeedbackClickListener() {
        // A feedback click opens the feedback page, sends a UT control hit with the fromPage
        // properties, then detaches the layer 100 ms later on the main looper.
        mFloatingLayer.setFeedBackFloatingLayerListener(
            new FloatingLayer.FeedBackFloatingLayerListener() {
                @Override
                public void onClick() {
                    openFeedbackPage();
                    UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                            "Page_Pink_Screenshot_Feedback_Click_Event", "Button-Pink-Feedback");
                    builder.setProperties(getEventProperties());
                    UTAnalytics.getInstance().getDefaultTracker().send(
                                    builder.build());
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mFloatingLayer.detach();
                        }
                    }, 100);
                }
            });
    }

    /**
     * 点击分享：分享最近一张截屏并打点，随后关闭悬浮窗。
     */
    private void initShareClickListener() {
        mFloatingLayer.setShareFloatingLayerListener(new FloatingLayer.ShareFloatingLayerListener() {
            @Override
            public void onClick() {
                // Shares the newest path in mCachedList, not necessarily the path the layer was
                // attached with.
                shareScreenshot(getLatestScreenShot());
                UTHitBuilders.UTControlHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(
                        "Page_Pink_Screenshot_Share_Click_Event", "Button-Pink-Feedback");
                builder.setProperties(getEventProperties());
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFloatingLayer.detach();
                    }
                }, 100);
            }
        });
    }

    /**
     * 通过Nav跳转到反馈页面。
     */
    private void openFeedbackPage() {
        FeedbackPojo feedbackPojo = FeedbackAdapter.getInstance().getConfigPojo();
        Activity topActivity = mActivityLifeCycleCallbackImpl.getCurrentActivity();
        String dataUrl = "";
        String pageUrl = "";
        if (topActivity != null) {
            pageUrl =  topActivity.getClass().getCanonicalName();
            dataUrl = PinkUtils.getUrlWithoutParameters(
                    PinkUtils.getDataUrlFromActivity(topActivity));
        }
        // 跳转到反馈页面的url
        String feedbackUrl = null;
        if (feedbackPojo.feedbackUrlMap != null && feedbackPojo.feedbackUrlMap.containsKey(pageUrl)) {
            feedbackUrl = feedbackPojo.feedbackUrlMap.get(pageUrl);
        } else if (feedbackPojo.feedbackUrlMap != null && feedbackPojo.feedbackUrlMap.containsKey(dataUrl)) {
            feedbackUrl = feedbackPojo.feedbackUrlMap.get(dataUrl);
        } else {
            feedbackUrl = feedbackPojo.feedbackUrl;
        }
        feedbackUrl = PinkUtils.concatUrl(feedbackUrl, getRequestParam());
        // Prefers the context stored by init; otherwise it uses the current activity's application
        // context, and if there is no activity it does not navigate.
        if (this.mContext != null) {
            Nav.from(this.mContext).toUri(feedbackUrl);
        } else {
            if (mActivityLifeCycleCallbackImpl.getCurrentActivity() != null) {
                Context applicationContext = mActivityLifeCycleCallbackImpl.getCurrentActivity().getApplicationContext();
                Nav.from(applicationContext).toUri(feedbackUrl);
            }
        }
    }

    /**
     * 调用分享sdk。
     */
    private void shareScreenshot(String imgPath) {
        // Does nothing without a current activity. Otherwise it copies and compresses the image,
        // starts an upload, and shares right away with the URL that uploadImageAsync returns,
        // without waiting for a callback. Only onSuccess acts, by deleting the local file the task
        // reports.
        Activity topActivity = mActivityLifeCycleCallbackImpl.getCurrentActivity();
        if (topActivity != null) {
            String newCopiedFilePath = PinkUtils.copyFile(imgPath);
            newCopiedFilePath = PinkUtils.compressImages(newCopiedFilePath);
            String cdnImageUrl = ImageUploadManager.getInstance().uploadImageAsync(
                    newCopiedFilePath, new ITaskListener() {
                        @Override
                        public void onStart(IUploaderTask imgUploaderTask) {
                        }

                        @Override
                        public void onWait(IUploaderTask imgUploaderTask) {
                        }

                        @Override
                        public void onProgress(IUploaderTask imgUploaderTask, int i) {
                        }

                        @Override
                        public void onSuccess(IUploaderTask imgUploaderTask, ITaskResult
                                iTaskResult) {
                            File file = new File(imgUploaderTask.getFilePath());
                            if (file.exists()) {
                                file.delete();
                            }
                        }

                        @Override
                        public void onPause(IUploaderTask imgUploaderTask) {
                        }

                        @Override
                        public void onResume(IUploaderTask imgUploaderTask) {
                        }

                        @Override
                        public void onCancel(IUploaderTask imgUploaderTask) {
                        }

                        @Override
                        public void onFailure(IUploaderTask imgUploaderTask, TaskError taskError) {
                        }
                    });
            // When the returned URL is null, getShareContent falls back to per-page or configured
            // share images.
            ShareContent shareContent = getShareContent(cdnImageUrl);
            ShareBusiness.share(topActivity, shareContent);
        }
    }

    /**
     * 根据不同页面构造分享所需content。
     * @param cdnImageUrl
     * @return ShareContent
     */
    private ShareContent getShareContent(String cdnImageUrl) {
        // Description, title, and image are each resolved independently: by class name, then by
        // stripped data URL, then by the config default. The image also tries cdnImageUrl before
        // its default. businessId comes from shareToken, and url is the full data URL with its
        // parameters.
        Activity topActivity = mActivityLifeCycleCallbackImpl.getCurrentActivity();
        String pageUrl = "";
        String dataUrl = "";
        if (topActivity != null) {
            pageUrl = topActivity.getClass().getCanonicalName();
            dataUrl = PinkUtils.getUrlWithoutParameters(
                    PinkUtils.getDataUrlFromActivity(topActivity));
        }
        FeedbackPojo feedbackPojo = FeedbackAdapter.getInstance().getConfigPojo();
        Map<String, String> descMap = feedbackPojo.shareDescriptionMap;
        Map<String, String> titleMap = feedbackPojo.shareTitleMap;
        Map<String, String> imageMap = feedbackPojo.shareImageMap;
        ShareContent shareContent = new ShareContent();
        if (descMap != null && descMap.containsKey(pageUrl)) {
            shareContent.description = descMap.get(pageUrl);
        } else if (descMap != null && descMap.containsKey(dataUrl)) {
            shareContent.description = descMap.get(dataUrl);
        } else {
            shareContent.description = feedbackPojo.shareDescription;
        }

        if (titleMap != null && titleMap.containsKey(pageUrl)) {
            shareContent.title = titleMap.get(pageUrl);
        } else if (titleMap != null && titleMap.containsKey(dataUrl)) {
            shareContent.title = titleMap.get(dataUrl);
        } else {
            shareContent.title = feedbackPojo.shareTitle;
        }

        if (imageMap != null && imageMap.containsKey(pageUrl)) {
            shareContent.imageUrl = imageMap.get(pageUrl);
        } else if (imageMap != null && imageMap.containsKey(dataUrl)) {
            shareContent.imageUrl = imageMap.get(dataUrl);
        } else if (cdnImageUrl != null) {
            shareContent.imageUrl = cdnImageUrl;
        } else {
            shareContent.imageUrl = feedbackPojo.shareImage;
        }

        shareContent.businessId = feedbackPojo.shareToken;
        shareContent.url = PinkUtils.getDataUrlFromActivity(topActivity);
        return shareContent;
    }

    /**
     * 跳转反馈页面时需要拼接的参数。
     * fromPage标志页面来源，pageUrl为当前页面编码后的url。
     * @return Map<String, String>
     */
    private Map<String, String> getRequestParam() {
        // Returns an empty map without a current activity. Otherwise fromPage is the class name
        // and pageUrl is the UTF-8 URL-encoded data URL, for example "a b?x=1" becomes
        // "a+b%3Fx%3D1". pageUrl is empty when the URL is missing or encoding throws.
        Map<String, String> paramMap = new HashMap<>();
        Activity topActivity = mActivityLifeCycleCallbackImpl.getCurrentActivity();
        if (topActivity != null) {
            paramMap.put("fromPage", topActivity.getClass().getCanonicalName());
            String urlStr = PinkUtils.getDataUrlFromActivity(topActivity);
            try {
                if (urlStr != null && urlStr.length() > 0) {
                    urlStr = URLEncoder.encode(urlStr, "UTF-8");
                } else {
                    urlStr = "";
                }
                paramMap.put("pageUrl", urlStr);
            } catch (Exception e) {
                paramMap.put("pageUrl", "");
            }
        }
        return paramMap;
    }

    /**
     * 初始化截屏事件观察者。
     * @param context
     */
    private void initScreenShotObserver(final Context context) {
        // Built once and reused across re-registrations. Only the two-argument onChange with a URI
        // does any work.
        if (mContentObserver == null) {
            mContentObserver = new ContentObserver(mScreenshotHandler) {
                @Override
                public void onChange(boolean selfChange) {
                    Log.d("PINK_FLOATING_LAYER", "");
                }
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    FeedbackPojo feedbackPojo = FeedbackAdapter.getInstance().getConfigPojo();
                    // isOpen is read on every change, so an Orange update can switch the feature
                    // off without unregistering the observer.
                    boolean isOpen = feedbackPojo.isOpen;
                    if (isOpen) {
                        // 高版本Android需要动态申请权限
                        requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
                        Cursor cursor = null;
                        try {
                            if (uri != null) {
                                String uriStr = uri.toString();
                                // Only URIs under the image tables proceed; any other URI is
                                // ignored.
                                if (uriStr.matches(EXTERNAL_CONTENT_URI_MATCHER)
                                        || uriStr.matches(INTERNAL_CONTENT_URI_MATCHER)) {
                                    cursor = context.getContentResolver().query(uri, PROJECTION,
                                            null, null, "date_added DESC");
                                    if (cursor != null && cursor.moveToFirst()) {
                                        int nameIndex = cursor.getColumnIndex(MediaStore
                                                .Images.ImageColumns.DISPLAY_NAME);
                                        int dataIndex = cursor.getColumnIndex(MediaStore
                                                .Images.ImageColumns.DATA);
                                        String imageName = cursor.getString(nameIndex);
                                        String imagePath = cursor.getString(dataIndex);
                                        // A path already in the cache is skipped, so repeated
                                        // notifications for one image show the layer at most once.
                                        // Non-screenshot paths are cached too.
                                        synchronized (mCachedList) {
                                            if (!mCachedList.contains(imagePath)) {
                                                mCachedList.add(imagePath);
                                                // Requires both a screenshot-like path or name and
                                                // an add time within the last 30 seconds.
                                                if (isScreenShotEvent(imagePath, imageName)
                                                        && isInValidTimeInterval(cursor)) {
                                                    tryShowFeedbackView(imagePath);
                                                }
                                                // Example: once the ninth cached path is followed by
                                                // a tenth distinct one, the size reaches 10, and the
                                                // list is reset to just that tenth path.
                                                if (mCachedList.size() >= SCREEN_SHOT_CACHE_SIZE) {
                                                    mCachedList.clear();
                                                    mCachedList.add(imagePath);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            // Any failure, including a query error, is logged only; the finally
                            // block still closes the cursor.
                            Log.d("PINK_FLOATING_LAYER", "screenshot observer error", th);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                    }
                }
            };
        }
    }

    /**
     * 注册截屏事件监听器。
     * @param contentObserver
     */
    private void registerScreenshotObserver(ContentObserver contentObserver) {
        if (contentObserver != null) {
            // notifyForDescendants is true, so changes to individual rows under each table reach
            // the observer with their row URI.
            mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media
                    .EXTERNAL_CONTENT_URI, true, contentObserver);
            mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media
                    .INTERNAL_CONTENT_URI, true, contentObserver);
            Log.d("PINK_FLOATING_LAYER", "register observer");
        }
    }

    /**
     * 取消注册截屏事件监听器。
     * @param contentObserver
     */
    private void unregisterScreenshotObserver(ContentObserver contentObserver) {
        if (contentObserver != null) {
            // A single unregister call removes the observer from both URIs.
            mContext.getContentResolver().unregisterContentObserver(contentObserver);
            Log.d("PINK_FLOATING_LAYER", "unregister observer");
        }
    }

    /**
     * 判断是否在有效的事件间隔内，防止误触发截屏事件；
     * 比较图片添加时间和当前时间戳。
     * @param cursor
     * @return boolean
     */
    private boolean isInValidTimeInterval(Cursor cursor) {
        // Defaults to true, so a read failure still lets the event through.
        boolean isInterval = true;
        try {
            long dateIndex = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            long currentTimeSeconds = System.currentTimeMillis() / 1000;
            // DATE_ADDED is treated as seconds; a negative gap means it was stored in
            // milliseconds, so it is divided by 1000. Example: now 1000 s and stored 995000 gives
            // a negative gap, 995000 becomes 995, and 1000 - 995 = 5, which is at most 30, so the
            // result is true.
            long gapSeconds = currentTimeSeconds - dateIndex;
            // 添加时间可能以毫秒记录
            if (gapSeconds < 0) {
                dateIndex = dateIndex / 1000;
            }
            Log.d("PINK_FLOATING_LAYER", "fileAddTime = " + dateIndex + ";currentTime = " + currentTimeSeconds);
            isInterval = (currentTimeSeconds - dateIndex) <= 30;
            return isInterval;
        } catch (Throwable e) {
            Log.d("PINK_FLOATING_LAYER", "isInValidTimeInterval error", e);
        }
        return isInterval;
    }

    /**
     * 判断当前是否有截屏事件，排除腾讯、QQ、微信等来源的图片。
     * @param imagePath
     * @param imageName
     * @return boolean
     */
    @SuppressLint("DefaultLocale")
    private boolean isScreenShotEvent(String imagePath, String imageName) {
        boolean result = false;
        // Because && binds tighter than ||, the first group passes when the path is empty or
        // contains none of the four keywords, compared case-insensitively. The second group needs
        // a non-null path and name, and either one must contain "screenshot" or the escaped
        // literal. Example: path ".../Screenshots/Screenshot_1.png" passes, but a path under
        // ".../tencent/..." fails even when it contains "screenshot".
        if ((TextUtils.isEmpty(imagePath) || !imagePath.toLowerCase().contains("tencent")
                && !imagePath.toLowerCase().contains("qq")
                && !imagePath.toLowerCase().contains("weixin")
                && !imagePath.toLowerCase().contains("wechat")) && (imagePath !=
                null && imageName != null && (imageName.toLowerCase().contains("screenshot")
                || imagePath.toLowerCase().contains("screenshot")
                || imageName.toLowerCase().contains("\u622a\u5c4f")
                || imagePath.toLowerCase().contains("\u622a\u5c4f")))) {
            Log.d("PINK_FLOATING_LAYER", "this is a screen shot notify");
            result = true;
        }
        return result;
    }

    /**
     * Returns the most recently cached path, or null when the list is empty. It requires init to
     * have created the list.
     */
    public String getLatestScreenShot() {
        return getLastElement(mCachedList);
    }

    /**
     * Iterates under the collection's monitor, the same lock the observer holds while it mutates
     * mCachedList.
     */
    private String getLastElement(final Collection<String> c) {
        synchronized (c) {
            final Iterator<String> itr = c.iterator();
            String lastElement = null;
            while(itr.hasNext()) {
                lastElement = itr.next();
            }
            return lastElement;
        }
    }

    /**
     * 若当前页面需要展示，则在主线程弹出反馈悬浮窗并曝光打点，
     * 展示时长到后关闭悬浮窗。
     *
     * @param imgPath
     */
    protected void tryShowFeedbackView(final String imgPath) {
        // Called on the observer thread. Both delays count from this call: attach after 10 ms and
        // detach after displayTime ms, so a displayTime of 3000 shows the layer from about 10 ms
        // to 3000 ms. The activity is held weakly, so the pending attach does not keep it alive.
        // UT page tracking uses this launcher object as the page key.
        if (mFloatingLayer == null) {
            lazyInit();
        }
        Activity topActivity = mActivityLifeCycleCallbackImpl.getCurrentActivity();
        if (topActivity != null) {
            final WeakReference<Activity> topActivityRef = new WeakReference<Activity>(topActivity);
            if (isNeedFeedbackTipView(topActivity)) {
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFloatingLayer.attach(topActivityRef, imgPath);
                    }
                }, 10);

                //ut曝光打点
                UTAnalytics.getInstance().getDefaultTracker().pageAppear(this);
                UTAnalytics.getInstance().getDefaultTracker().updatePageName(this,
                        "Page_Pink_Screenshot_Exposure");
                UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this,
                        getPageProperties());
                int displayTime = getFeedbackLayerDisplayTime();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mFloatingLayer.detach();
                        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear
                                (FeedbackLauncher.this);
                    }
                }, displayTime);
            }
        }
    }

    /**
     * Orange tips中下发了白名单或者黑名单的activity和页面url，
     * 在tips的黑名单中说明在此页面不弹出反馈悬浮窗，在tips白名单中说明在此页面会弹出反馈悬浮窗，
     * tips中的isWhiteList项用于判断是黑名单或者是白名单，
     * isWhiteList为true时为白名单，反之为黑名单。
     *
     * @param activity
     * @return boolean
     */
    private boolean isNeedFeedbackTipView(Activity activity) {
        // Whitelist mode returns true when the class name is in nativePages or the stripped data
        // URL is in urlPages. Blacklist mode returns true when it is in neither. If either list is
        // null, or the activity is null, the result is false in both modes.
        boolean isReturn = false;
        if (activity != null) {
            String activityName = activity.getClass().getCanonicalName();
            String pageUrl = PinkUtils.getUrlWithoutParameters(
                    PinkUtils.getDataUrlFromActivity(activity));
            FeedbackPojo feedbackPojo = FeedbackAdapter.getInstance().getConfigPojo();
            boolean isWhiteList = feedbackPojo.isWhiteList;
            if (isWhiteList) {
                // 当前native页面或h5页面在白名单中
                if (feedbackPojo.nativePages != null && feedbackPojo.urlPages != null
                        && (feedbackPojo.nativePages.contains(activityName)
                            || feedbackPojo.urlPages.contains(pageUrl))) {
                    isReturn = true;
                }
            } else {
                //进入的是native page页面或者h5页面，此处配置项均取自orange
                if (feedbackPojo.nativePages != null && feedbackPojo.urlPages != null
                        && !(feedbackPojo.nativePages.contains(activityName)
                            || feedbackPojo.urlPages.contains(pageUrl))) {
                    isReturn = true;
                }
            }
        }
        return isReturn;
    }

    /**
     * 悬浮窗展示时长orange config。
     * @return int
     */
    private int getFeedbackLayerDisplayTime() {
        FeedbackPojo feedbackPojo = FeedbackAdapter.getInstance().getConfigPojo();
        // The value is used directly as the postDelayed delay in milliseconds.
        return feedbackPojo.displayTime;
    }

    private Map<String, String> getPageProperties() {
        return getProperties("currentPage", "currentPageUrl");
    }

    private Map<String, String> getEventProperties() {
        return getProperties("fromPage", "fromPageUrl");
    }

    /**
     * The caller supplies the keys: currentPage/currentPageUrl for exposure and
     * fromPage/fromPageUrl for clicks. The map is empty when there is no current activity.
     */
    private Map<String, String> getProperties(String clazz, String url) {
        Map<String, String> properties = new HashMap<>();
        Activity topActivity = mActivityLifeCycleCallbackImpl.getCurrentActivity();
        if (topActivity != null) {
            properties.put(clazz, topActivity.getClass().getCanonicalName());
            properties.put(url, PinkUtils.getDataUrlFromActivity(topActivity));
        }
        return properties;
    }

    public String getUTDID() {
        String uuid = null;
        if (mContext != null) {
            // Returns null until init has stored a context.
            uuid = UTDevice.getUtdid(mContext);
        }
        return uuid;
    }

    /**
     * 申请权限。
     * @param permissions
     */
    private void requestPermissions(String... permissions) {
        // Requests only when there is a current activity and some permission is missing; any
        // exception from the request is swallowed.
        Activity topActivity = mActivityLifeCycleCallbackImpl.getCurrentActivity();
        if (topActivity != null) {
            try {
                if (!hasPermissions(mContext, permissions)) {
                    ActivityCompat.requestPermissions(topActivity, permissions, 666);
                }
            } catch (Exception e) { }
        }
    }

    private boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, or with a null context or array, all permissions count as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

   /**
    * Tracks the last started activity through a weak reference and ties observer registration to
    * the app's foreground state.
    */
   class ActivityLifeCycleCallbackImpl implements Application.ActivityLifecycleCallbacks {
        private WeakReference<Activity> currentActivityRef = null;

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Each start replaces the tracked activity. If the app is in the foreground and the
            // observer was dropped, it is registered again.
            currentActivityRef = new WeakReference<>(activity);
            if (ApplicationEnvBridge.isApplicationForeground() && !mIsRegistered) {
                registerScreenshotObserver(mContentObserver);
                mIsRegistered = true;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Clears the reference only when the stopping activity is the tracked one, so a stop
            // from an older activity after a newer one started keeps the newer reference.
            if (currentActivityRef != null && currentActivityRef.get() == activity) {
                currentActivityRef.clear();
            }
            // 如果app处于background状态，则取消observer的监听
            if (!ApplicationEnvBridge.isApplicationForeground()) {
                // Once the app is in the background, the observer is dropped until the next
                // onActivityStarted in the foreground.
                unregisterScreenshotObserver(mContentObserver);
                mIsRegistered = false;
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        Activity getCurrentActivity() {
            // Falls back to PinkUtils.getTopActivity when nothing is tracked or the reference has
            // been cleared or collected.
            if (currentActivityRef != null && currentActivityRef.get() != null) {
                return currentActivityRef.get();
            }
            return PinkUtils.getTopActivity();
        }
    }
}
