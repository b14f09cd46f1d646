/*
 * Wraps the WeChat SDK client used to share messages from the app. A lazily built singleton holds
 * the app id, which is read from config under "wx_appid" while it is still null. It also holds a
 * WxApi client that register creates and that isWxInstalled and getApi create when it is absent.
 * share trims the title and text and maps the ShareData type to a music, video, image or webpage
 * builder. Each builder starts with the app icon as a 100x100 thumbnail. A background thread then
 * tries to download the image URL, swaps in the result on success, and sends the request with the
 * caller's scene and a timestamped transaction id.
 */
package com.taobao.ihomed.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.taobao.ihomed.R;
import com.taobao.ihomed.ScaffoldApplication;

import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import tb.ErrorReporter;
import tb.ImageObject;
import tb.MusicObject;
import tb.SendRequest;
import tb.ShareMessage;
import tb.VideoObject;
import tb.WebpageObject;
import tb.WxApi;
import tb.WxApiFactory;

/**
 * 微信分享工具类
 */
public class WRKShareUtil {
    /**
     * Singleton, assigned only inside the synchronized block of getInstance.
     */
    private static WRKShareUtil instance;
    /**
     * Static, so the id loaded in getInstance is the one the constructor stores and every client
     * creation uses.
     */
    private static String appId;
    /**
     * Null until register, isWxInstalled or getApi first builds it. register replaces any client
     * made earlier.
     */
    private WxApi api;

    private WRKShareUtil(String appId) {
        WRKShareUtil.appId = appId;
    }

    /**
     * Double-checked creation. The outer null test skips the lock once the instance is built, and
     * the inner test keeps two racing callers from both constructing it.
     */
    public static WRKShareUtil getInstance() {
        if (instance == null) {
            synchronized (WRKShareUtil.class) {
                if (instance == null) {
                    if (appId == null) {
                        appId = ConfigUtil.getValue(ScaffoldApplication.getContext(), "wx_appid");
                    }
                    instance = new WRKShareUtil(appId);
                }
            }
        }
        return instance;
    }

    /**
     * Builds a client with the extra true flag and registers the app id with it. Unlike the lazy
     * paths, this always replaces the current client.
     */
    public void register() {
        api = WxApiFactory.createApi(ScaffoldApplication.getContext(), appId, true);
        api.registerApp(appId);
    }

    /**
     * Shows a short toast whenever WeChat is not installed, so each false result also gives the
     * user visible feedback.
     */
    public boolean isWxInstalled() {
        boolean result = false;
        if (null == api) {
            api = WxApiFactory.createApi(ScaffoldApplication.getContext(), appId);
        }
        result = api.isWxAppInstalled();
        if (!result) {
            Toast.makeText(ScaffoldApplication.getContext(), R.string.no_install_wx, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    /**
     * When WeChat is missing, the && stops before the level check. When it is installed, the
     * reported supported API value must be at least TIMELINE_SUPPORTED_VERSION.
     */
    public boolean isTimelineSupported() {
        return isWxInstalled() && (api.getWxAppSupportedApi() >= TIMELINE_SUPPORTED_VERSION);
    }

    /**
     * Minimum value getWxAppSupportedApi must return for isTimelineSupported to pass.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    /**
     * Builds a transaction id from the message and the current millis: "img" at millis 12345 gives
     * "img12345". A null message yields the millis alone.
     */
    public String appendTimestamp(String message) {
        return message == null ? String.valueOf(System.currentTimeMillis()) : message + System.currentTimeMillis();
    }

    /**
     * Same lazy creation as isWxInstalled, without the installed check. The send threads use it to
     * reach the client.
     */
    public WxApi getApi() {
        if (null == api) {
            api = WxApiFactory.createApi(ScaffoldApplication.getContext(), appId);
        }
        return api;
    }

    /**
     * 图片
     */
    private void shareImage(String imagValue, String shareTitle, String shareContent, int currentShare) {
        // The app icon is the fallback image and thumbnail. The image fetched from imagValue
        // replaces both.
        Bitmap srcBitmap = BitmapFactory.decodeResource(ScaffoldApplication.getContext().getResources(), R.drawable.icon);
        ImageObject imageObject = new ImageObject(srcBitmap);
        ShareMessage message = new ShareMessage();
        message.mediaObject = imageObject;
        message.title = shareTitle;
        message.description = shareContent;
        // Fallback thumbnail: the icon scaled to 100x100 with filtering.
        Bitmap bitmap = Bitmap.createScaledBitmap(srcBitmap, 100, 100, true);
        srcBitmap.recycle();
        // One-element array because the anonymous Runnable can only capture effectively final
        // locals. The thread overwrites slot 0 when a download succeeds and reads it back
        // afterwards.
        Bitmap[] bmpArray = {bitmap};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This runs on a new thread because it does network I/O. If the download fails
                    // or no stream is returned, decoding yields null and the scale call throws.
                    // The error is reported and the icon stays as the image and thumbnail.
                    Bitmap thumb = BitmapFactory.decodeStream(openStream(imagValue));
                    bmpArray[0] = Bitmap.createScaledBitmap(thumb, 100, 100, true);
                    message.mediaObject = new ImageObject(thumb);
                    thumb.recycle();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                // Reached whether or not the download worked, so the request is sent with either
                // the downloaded thumbnail or the icon.
                message.thumbData = BitmapUtil.toByteArray(bmpArray[0]);
                SendRequest.Req req = new SendRequest.Req();
                req.transaction = appendTimestamp("img");
                req.message = message;
                req.scene = currentShare;
                getApi().sendReq(req);
            }
        }).start();
    }

    /**
     * 音乐
     */
    private void shareMusic(String musicValue, String shareTitle, String shareContent, String thumb, int currentShare) {
        // The music, video and webpage builders share one flow. The media object carries the link,
        // and thumb is the image URL, used only for the thumbnail.
        MusicObject music = new MusicObject();
        music.url = musicValue;
        ShareMessage message = new ShareMessage();
        message.mediaObject = music;
        message.title = shareTitle;
        message.description = shareContent;
        Bitmap srcBitmap = BitmapFactory.decodeResource(ScaffoldApplication.getContext().getResources(), R.drawable.icon);
        Bitmap bitmap = Bitmap.createScaledBitmap(srcBitmap, 100, 100, true);
        srcBitmap.recycle();
        Bitmap[] bmpArray = {bitmap};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A non-200 response, a null or malformed URL, or a network failure throws
                    // here or in the scale call. Slot 0 then keeps the icon thumbnail.
                    Bitmap bmp = BitmapFactory.decodeStream(openStream(thumb));
                    bmpArray[0] = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    bmp.recycle();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                message.thumbData = BitmapUtil.toByteArray(bmpArray[0]);
                SendRequest.Req req = new SendRequest.Req();
                req.transaction = appendTimestamp("music");
                req.message = message;
                req.scene = currentShare;
                getApi().sendReq(req);
            }
        }).start();
    }

    /**
     * 视频
     */
    private void shareVideo(String videValue, String shareTitle, String shareContent, String thumb, int currentShare) {
        // The video object is passed to the ShareMessage constructor instead of being assigned to
        // mediaObject afterwards.
        VideoObject video = new VideoObject();
        video.url = videValue;
        ShareMessage message = new ShareMessage(video);
        message.title = shareTitle;
        message.description = shareContent;
        Bitmap srcBitmap = BitmapFactory.decodeResource(ScaffoldApplication.getContext().getResources(), R.drawable.icon);
        Bitmap bitmap = Bitmap.createScaledBitmap(srcBitmap, 100, 100, true);
        srcBitmap.recycle();
        Bitmap[] bmpArray = {bitmap};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(openStream(thumb));
                    bmpArray[0] = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    bmp.recycle();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                message.thumbData = BitmapUtil.toByteArray(bmpArray[0]);
                SendRequest.Req req = new SendRequest.Req();
                req.transaction = appendTimestamp("video");
                req.message = message;
                req.scene = currentShare;
                getApi().sendReq(req);
            }
        }).start();
    }

    /**
     * 网页  Webpage
     */
    private void shareWebpage(String webpageValue, String shareTitle, String shareContent, String thumb, int currentShare) {
        // share also uses this builder for an empty, null or unrecognized type, besides "link".
        WebpageObject webpage = new WebpageObject();
        webpage.url = webpageValue;
        ShareMessage message = new ShareMessage(webpage);
        message.title = shareTitle;
        message.description = shareContent;
        Bitmap srcBitmap = BitmapFactory.decodeResource(ScaffoldApplication.getContext().getResources(), R.drawable.icon);
        Bitmap bitmap = Bitmap.createScaledBitmap(srcBitmap, 100, 100, true);
        srcBitmap.recycle();
        Bitmap[] bmpArray = {bitmap};
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bmp = BitmapFactory.decodeStream(openStream(thumb));
                    bmpArray[0] = Bitmap.createScaledBitmap(bmp, 100, 100, true);
                    bmp.recycle();
                } catch (Exception e) {
                    ErrorReporter.report(e);
                }
                message.thumbData = BitmapUtil.toByteArray(bmpArray[0]);
                SendRequest.Req req = new SendRequest.Req();
                req.transaction = appendTimestamp("webpage");
                req.message = message;
                req.scene = currentShare;
                getApi().sendReq(req);
            }
        }).start();
    }

    /**
     * 分享的数据结构为：
     * {
     * "title":"微信分享测试",
     * "text":"描述内容。",
     * "link":"https://weixin.qq.com/",
     * "type":"link"
     * }
     *
     * @param shareData   分享的数据
     * @param context     上下文，可以用this来传入
     * @param currentShare 指定分享类型：有朋友圈、微信好友，目前支持这两个，具体看SendRequest
     */
    public void share(ShareData shareData, Context context, int currentShare) {
        // A null shareData only shows a toast on the given context, and no request is sent.
        if (shareData != null) {
            String shareTitle = shareData.getTitle();
            // Titles over 512 chars are cut to the first 511. A 600-char title becomes 511 chars,
            // while one of exactly 512 is left as is.
            if (shareTitle != null && shareTitle.length() > 512) {
                //过滤超过长度的文字，自动截取
                shareTitle = shareTitle.substring(0, 511);
            }

            //详细描述，可空
            String shareContent = shareData.getText();
            // Same rule for the description with the limits 1024 and 1023. A null description
            // passes through unchanged.
            if (shareContent != null && shareContent.length() > 1024) {
                //过滤超过长度的文字，自动截取
                shareContent = shareContent.substring(0, 1023);
            }
            // Music, video and webpage shares all use the same link. The image URL is the image
            // for "img" shares and the thumbnail source otherwise.
            String webpageValue = shareData.getLink();
            String videValue = shareData.getLink();
            String musicValue = shareData.getLink();
            String imagValue = shareData.getImageUrl();
            String shareType = shareData.getType();
            int currentType = -1;
            // A null or empty type goes straight to a webpage share without entering the switches.
            if (TextUtils.isEmpty(shareType)) {
                instance.shareWebpage(webpageValue, shareTitle, shareContent, imagValue, currentShare);
            } else {
                // Maps the type string to a code: "music" 0, "video" 1, "img" 2, "link" 3. Any
                // other string leaves -1.
                switch (shareType) {
                    case "link":
                        currentType = 3;
                        break;
                    case "music":
                        currentType = 0;
                        break;
                    case "img":
                        currentType = 2;
                        break;
                    case "video":
                        currentType = 1;
                        break;
                }
                switch (currentType) {
                    case 0:
                        instance.shareMusic(musicValue, shareTitle, shareContent, imagValue, currentShare);
                        break;
                    case 1:
                        instance.shareVideo(videValue, shareTitle, shareContent, imagValue, currentShare);
                        break;
                    case 2:
                        instance.shareImage(imagValue, shareTitle, shareContent, currentShare);
                        break;
                    case 3:
                        instance.shareWebpage(webpageValue, shareTitle, shareContent, imagValue, currentShare);
                        break;
                    // Reached for -1, so an unrecognized type such as "text" is shared as a
                    // webpage.
                    default:
                        instance.shareWebpage(webpageValue, shareTitle, shareContent, imagValue, currentShare);
                }
            }
        } else {
            Toast.makeText(context, "分享的数据为空，无法分享", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses a 5000 ms connect timeout and returns the body stream only for HTTP 200. Any other
     * status returns null, so the caller's decode yields null and its scale call throws.
     */
    private InputStream openStream(String src) throws Exception {
        URL url = new URL(src);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setRequestMethod("GET");
        if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return connection.getInputStream();
        }
        return null;
    }

    /**
     * 分享的数据结构为：
     * {
     * "title":"微信分享测试",
     * "text":"描述内容。",
     * "link":"https://weixin.qq.com/",
     * "imageUrl":"url-img"
     * "type":"link"
     * }
     */
    public static class ShareData implements Serializable {
        /**
         * Plain holder filled through setters. Every field may stay null, and share accepts a null
         * title, text or type.
         */
        private String title;
        private String text;
        private String link;
        private String imageUrl;
        private String type;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {

            return title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
