/*
 * Turns a material id into a zip download URL and fetches the file through FileFetcher, caching
 * the URL in SharedPreferences together with the time it was written. startDownloadMaterial first
 * reads the cache lifetime, in minutes, from the remote config. getSp then returns the cached URL
 * if it is still fresh; otherwise startRequest asks GetTopicByIdBusiness for the topic, reads
 * extraInfo "downloadUrl", stores it with storeToSp and fetches it. As an IRemote, call takes the
 * id from the bundle, starts the download and reports fetch success or failure to its callback. It
 * also prepares the face detection net through preDownloadAliNN, which releases the net once it is
 * delivered.
 */
package com.taobao.android.alimedia.ui.wanfa.downloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.taobao.atlas.remote.IRemote;
import android.taobao.atlas.remote.IRemoteTransactor;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.android.alimedia.processor.NoRxFaceInitializer;
import com.taobao.android.alimedia.ui.adapter.AliMediaAdapterManager;
import com.taobao.android.alimedia.ui.network.adapter.topic.GetTopicByIdBusiness;
import com.taobao.android.alimedia.ui.network.mtop.IBusinessListener;
import com.taobao.android.alimedia.ui.network.mtop.topic.TopicModel;
import com.taobao.android.alimedia.ui.util.FileFetcher;
import com.taobao.android.alimedia.ui.util.FileFetcher.FetchEvent;
import com.taobao.android.alimedia.ui.util.FileFetcher.FetchListener;
import com.taobao.android.alimedia.ui.util.GetTopicCacheInfo;
import com.taobao.android.alimedia.ui.wanfa.AliMediaGlobalCallback;
import com.taobao.android.alinnkit.intf.NetPreparedListener;
import com.taobao.android.alinnkit.net.AliNNKitBaseNet;
import com.taobao.tao.Globals;

import java.lang.ref.WeakReference;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Description : 下载素材功能
 */

public class AliMediaDownloader implements IRemote {

    /**
     * Joins the URL and the write time into one stored value, for example "url_-_12345", which
     * getSp and getSdownloadUrl split apart again.
     */
    public static final String GAP_SYMBOL = "_-_";
    /**
     * Also the name of the SharedPreferences file used by storeToSp, getSp and getSdownloadUrl.
     */
    public static final String FILTER_PREFIX = "alimedia_face_dance";
    public static final String MATERIAL_ID = "materialId";
    private Context context;
    private com.taobao.android.alinnkit.net.FaceDetectionNet detectionNet;
    /**
     * Static, so each call to preDownloadAliNN replaces the listener held here.
     */
    private static NetPreparedListenerImp netPreparedListener;

    public AliMediaDownloader(Context context) {
        this.context = context;
    }

    public AliMediaDownloader() {
        context = Globals.getApplication().getApplicationContext();
    }

    public void startDownloadMaterial(String materialId, AliMediaGlobalCallback aliMediaGlobalCallback, FetchListener fetchListener) {
        Log.d("alimedia", "startDownloadMaterial");
        // An empty id returns without calling any listener.
        if (TextUtils.isEmpty(materialId)) {
            return;
        }

        // A no-op listener is substituted so that the later fetch calls always receive a non-null
        // listener.
        if (fetchListener == null) {
            fetchListener = new FetchListener() {
                @Override
                public void onDownloadStart() {

                }

                @Override
                public void onFetchSuccess(FetchEvent event) {

                }

                @Override
                public void onFetchFailure(FetchEvent event) {

                }

                @Override
                public void onFetchProgress(int progress) {

                }
            };
        }

        final FetchListener finalFetchListener = fetchListener;

        // cache lifetime in minutes, configurable remotely
        long orangeCacheInvalidGapTimeMs = 360;
        // Without a config adapter, the default of 360 minutes is used.
        if (AliMediaAdapterManager.configAdapter != null) {
            String defaultCacheInvalidGapTimeministr = orangeCacheInvalidGapTimeMs + "";
            String orangeCacheInvalidGapTimeministr = AliMediaAdapterManager.configAdapter.getConfig("orangeCacheInvalidGapTimeMinute", defaultCacheInvalidGapTimeministr);

            if (!TextUtils.isEmpty(orangeCacheInvalidGapTimeministr)) {
                try {
                    int temp = Integer.parseInt(orangeCacheInvalidGapTimeministr);
                    // A negative value is clamped to 0, and unparseable text leaves the default of
                    // 360. With 0, getSp treats any entry written earlier than the current
                    // millisecond as expired.
                    if (temp <= 0) {
                        temp = 0;
                    }
                    orangeCacheInvalidGapTimeMs = temp;
                } catch (Throwable e) {
                    e.toString();
                }
            }
        }
        // Converts minutes to milliseconds, so 360 becomes 21,600,000. The same value is passed to
        // FileFetcher as its lifetime.
        final long orangeCacheInvalidGapTime = orangeCacheInvalidGapTimeMs * 60 * 1000;

        long current = System.currentTimeMillis();
        // A fresh cached URL skips the topic request entirely.
        String retStr = getSp(materialId, current, orangeCacheInvalidGapTime);
        if (!TextUtils.isEmpty(retStr)) {
            FileFetcher.getGlobalInstace(context).fetchFileByUrl(retStr, finalFetchListener, true, ".zip", orangeCacheInvalidGapTime);
        } else {
            startRequest(materialId, new IBusinessListener<TopicModel>() {
                @Override
                public void onSuccess(TopicModel data) {
                    // A response without a download URL ends here, and the fetch listener is never
                    // called.
                    if (data == null || data.extraInfo == null || TextUtils.isEmpty((String) data.extraInfo.get("downloadUrl"))) {
                        return;
                    }

                    String downloadUrl = (String) data.extraInfo.get("downloadUrl");
                    Log.d("alimedia", "get url of supposed materalId success: " + downloadUrl);
                    GetTopicCacheInfo getTopicCacheInfo = new GetTopicCacheInfo();
                    getTopicCacheInfo.lastWriteTime = System.currentTimeMillis();
                    getTopicCacheInfo.downloadUrl = downloadUrl;
                    getTopicCacheInfo.materialId = materialId;

                    // The URL is stored with the current time so that later calls within the
                    // lifetime reuse it without a request.
                    storeToSp(materialId, downloadUrl, System.currentTimeMillis());
                    FileFetcher.getGlobalInstace(context).fetchFileByUrl(downloadUrl, finalFetchListener, true, ".zip", orangeCacheInvalidGapTime);
                }

                @Override
                public void onError(MtopResponse response) {
                    // On a network error, only a log line is written; the fetch listener is not
                    // notified.
                    Log.d("alimedia", "net error");
                }
            });
        }

    }

    public void preDownloadAliNN() {
        // The listener holds only a weak reference to this downloader.
        netPreparedListener = new NetPreparedListenerImp<>(this);

        NoRxFaceInitializer aLiNNFaceDetect = new NoRxFaceInitializer(context.getApplicationContext(), com.taobao.android.alinnkit.net.FaceDetectionNet.FaceDetectMode.MOBILE_DETECT_MODE_VIDEO, netPreparedListener);
        // Only the preparation step matters here, because the listener releases the net as soon as
        // it receives it.
        aLiNNFaceDetect.prepareNet();
    }

    public void release() {
    }

    private void storeToSp(final String materialId, final String downloadUrl, final long time) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFIX, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(materialId, downloadUrl + GAP_SYMBOL + time);
        // commit writes synchronously, so a getSp call made right afterwards sees the new entry.
        editor.commit();
    }

    public static class NetPreparedListenerImp<FaceDetectionNet extends AliNNKitBaseNet>
            implements NetPreparedListener<com.taobao.android.alinnkit.net.FaceDetectionNet> {
        WeakReference<AliMediaDownloader> contextReference;

        public NetPreparedListenerImp(AliMediaDownloader context) {
            contextReference = new WeakReference<>(context);
        }

        @Override
        public void onProgressUpdate(int percent) {
        }

        @Override
        public void onSucceeded(com.taobao.android.alinnkit.net.FaceDetectionNet net) {

            // The net is released at once, because nothing here keeps it after preparation.
            if (net != null) {
                try {
                    net.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
        }
    }

    /**
     * Downloads with a do-nothing listener and then also prepares the face detection net.
     */
    public void startDownloadMaterial(final String materialId) {
        startDownloadMaterial(materialId, null, new FetchListener() {
            @Override
            public void onFetchSuccess(FetchEvent event) {

            }

            @Override
            public void onFetchFailure(FetchEvent event) {

            }

            @Override
            public void onFetchProgress(int progress) {

            }

            @Override
            public void onDownloadStart() {

            }
        });
        preDownloadAliNN();
    }

    /* 从sharedPreference里面拿出来
     * */
    public String getSp(String materialId, long current, long orangeCacheInvalidGapTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFIX, Context.MODE_PRIVATE);
        String storeStr = sharedPreferences.getString(materialId, "");

        // An empty or missing entry splits into zero parts, and a URL that itself contains the
        // separator splits into more than two parts; both return "".
        String[] retStr = TextUtils.split(storeStr, GAP_SYMBOL);
        if (retStr.length != 2) {
            return "";
        }

        String downloadUrl = retStr[0];
        String timeStr = retStr[1];
        long time = Long.parseLong(timeStr);
        // Example: with a lifetime of 21,600,000 ms, an entry written 21,600,001 ms ago is
        // expired, while one written exactly 21,600,000 ms ago is still returned.
        if (current - time > orangeCacheInvalidGapTime) {
            return "";
        }

        return downloadUrl;
    }

    /**
     * Returns the stored URL whatever its age, with no lifetime check.
     */
    public String getSdownloadUrl(String materialId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(FILTER_PREFIX, Context.MODE_PRIVATE);
        String storeStr = sharedPreferences.getString(materialId, "");

        String[] retStr = TextUtils.split(storeStr, GAP_SYMBOL);
        if (retStr.length != 2) {
            return "";
        }

        return retStr[0];
    }

    private void startRequest(String id, IBusinessListener<TopicModel> iBusinessListener) {
        GetTopicByIdBusiness getTopicByIdBusiness = new GetTopicByIdBusiness(context);
        getTopicByIdBusiness.getTopicById(id, iBusinessListener);
    }

    /**
     * Builds the bundle sent to remote callers under the keys "state" and "result_info"; a null or
     * empty state becomes "".
     */
    private Bundle fastReturnCall(String state, String errorMsg) {

        if (TextUtils.isEmpty(errorMsg)) {
        }

        if (TextUtils.isEmpty(state)) {
            state = "";
        }

        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        bundle.putString("result_info", errorMsg);
        return bundle;
    }

    @Override
    public Bundle call(String method, Bundle args, IRemoteTransactor.IResponse callback) {
        final IRemoteTransactor.IResponse iResponse = callback;
        // A missing key yields a null id, which startDownloadMaterial ignores, so the callback is
        // never invoked.
        java.lang.String materialId = args.getString(MATERIAL_ID);

        startDownloadMaterial(materialId, null, new FetchListener() {
            @Override
            public void onFetchSuccess(FetchEvent event) {
                if (iResponse != null) {
                    iResponse.OnResponse(fastReturnCall("success", "onFetchSuccess"));
                }
            }

            @Override
            public void onFetchFailure(FetchEvent event) {

                if (iResponse != null) {
                    iResponse.OnResponse(fastReturnCall("failure", "onFetchFailure"));
                }
            }

            @Override
            public void onFetchProgress(int progress) {

            }

            @Override
            public void onDownloadStart() {

            }
        });
        // Returns null; the outcome reaches the caller only through the callback.
        preDownloadAliNN();
        return null;
    }

    @Override
    public <T> T getRemoteInterface(Class<T> aClass, Bundle bundle) {
        // No remote interface is offered; every class requested gets null.
        return null;
    }

}
