/*
 * Loads a JSON payload either from a local cache file or through a remote request, and refreshes
 * that cache after a successful fetch. Remote loads are queued on one background thread, which
 * builds an extension JSON string, sends a blocking request and reports success or failure through
 * the callback when a response comes back. Local reads and remote writes use the same
 * "artisan_cache" file name. Errors go to tracking events and are not thrown.
 */
package com.taobao.android.artisan.data;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.taobao.android.artisan.network.ILoadDataCallback;
import com.taobao.android.artisan.network.mtop.ArtisanRequest;
import com.taobao.android.artisan.utils.ArtisanTrackUtils;
import com.taobao.android.artisan.utils.ArtisanUtils;
import com.taobao.android.artisan.utils.FileUtils;
import com.taobao.android.editionswitcher.EditionPositionSwitcher;
import com.taobao.application.common.ApmManager;
import com.taobao.location.client.TBLocationClient;
import com.taobao.location.common.TBLocationDTO;
import com.taobao.login4android.api.Login;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class DataLoader implements IDataLoader {

    private Context mContext;
    /**
     * A single-thread executor runs queued remote loads one at a time, in the order they were
     * submitted, so their callbacks and cache writes never overlap.
     */
    private ExecutorService mExecutor;


    public DataLoader(Context context) {
        mContext = context;
        mExecutor = Executors.newSingleThreadExecutor();
    }

    @Override
    @Nullable
    public JSONObject loadLocalData() {
        // When no cached bytes come back, the method falls through and returns null.
        byte[] bytes = FileUtils.readFile(mContext, "artisan_cache");
        if (bytes != null) {
            try {
                String data = new String(bytes, "utf-8");
                return new JSONObject(data);
            } catch (JSONException e) {
                ArtisanTrackUtils.commitParseDataFailed();
                ArtisanTrackUtils.commitControlEvent("-151", null);
            } catch (Exception ignore) { }
        }

        return null;
    }

    @Override
    public void loadRemoteData(final long previewTime, ILoadDataCallback callback) {
        // Delegates with longitude and latitude both set to zero.
        loadRemoteData(previewTime, 0, 0, callback);
    }

    public void loadRemoteData(final long previewTime, final float longitude, final float latitude, final ILoadDataCallback callback) {
        if (mExecutor != null) {
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    RequestParams params = new RequestParams(previewTime, longitude, latitude);
                    // Runs on the executor thread, so the callback is invoked on that worker
                    // thread rather than the caller's.
                    request(mContext, params, callback);
                }
            });
        }
    }

    @WorkerThread
    private void request(Context context, RequestParams params, ILoadDataCallback callback) {
        // Init request.
        ArtisanRequest request = new ArtisanRequest();
        if (params != null) {
            request.extension = getExtensionParams(params);
            request.app = "IHOMED";
            ArtisanTrackUtils.performanceBegin("request", "requestTime");
            // The synchronous call blocks the worker thread, and the performance begin and end
            // calls around it measure that wait.
            MtopResponse response = RemoteBusiness.build(request).syncRequest();
            ArtisanTrackUtils.performanceEnd("request", "requestTime");

            // When the response is null, neither the callback nor any tracking runs.
            if (response != null) {
                if (response.isApiSuccess()) {
                    JSONObject jsonObject = response.getDataJsonObject();
                    if (jsonObject != null && callback != null) {
                        // The callback fires before the cache write, so a failed write cannot
                        // change the reported success; it is only tracked.
                        callback.onSuccess(jsonObject);
                        try {
                            // Cache data locally.
                            FileUtils.writeFile(context, "artisan_cache",
                                    jsonObject.toString());
                        } catch (Throwable e) {
                            ArtisanTrackUtils.commitControlEvent("writeCacheError", null);
                        }
                    } else if (jsonObject == null && callback != null) {
                        callback.onFailed();
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed();
                    }

                    // The failure event records the response code and the return code, alongside
                    // the return message.
                    ArtisanTrackUtils.commitRequestFailed(response.getRetMsg());
                    HashMap<String, String> args = new HashMap<>();
                    args.put("responseCode", String.valueOf(response.getResponseCode()));
                    args.put("retCode", response.getRetCode());
                    ArtisanTrackUtils.commitControlEvent("request_failed", args);
                }
            }
        }
    }

    /**
     * Gather extra params for this request,
     * including preview time stamp, location, old device score, current edition code, etc.
     */
    private String getExtensionParams(RequestParams params) {
        // If any step below throws, every collected param is discarded and the request is sent
        // with an empty extension string.
        String extension = "";
        try {
            JSONObject paramMap = new JSONObject();

            // Preview time
            if (params != null) {
                // A preview time of zero or less, such as the zero passed by callers without a
                // preview, is left out.
                if (params.previewTime > 0) {
                    paramMap.put("previewTime", params.previewTime);
                }
            }
            // Getting location.
            TBLocationDTO locationDTO = TBLocationClient.getCacheLocation();
            if (locationDTO != null) {
                String longitude = locationDTO.getLongitude(); // 经度
                String latitude = locationDTO.getLatitude(); // 纬度
                // Location is added only when both coordinates are non-empty strings.
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    paramMap.put("longitude", longitude);
                    paramMap.put("latitude", latitude);
                }
            }

            // Old device score
            int oldDeviceScore = ApmManager.getAppPreferences().getInt("oldDeviceScore", -1);
            // Sends -1 when no score has been stored in the preferences.
            paramMap.put("score", oldDeviceScore);

            paramMap.put("editionCode", EditionPositionSwitcher.getSelectedPosition(mContext).editionCode);

            String resolution = ArtisanUtils.getScreenSize(mContext);
            paramMap.put("screenSize", resolution);

            String userId = Login.getUserId();
            // Logged-out or empty user ids are omitted from the map.
            if (!TextUtils.isEmpty(userId)) {
                paramMap.put("userId", userId);
            }

            extension = paramMap.toString();
        } catch (Exception ignore) {}

        return extension;
    }

    /**
     * Carries the arguments of a remote load from the calling thread into the queued task.
     */
    private static class RequestParams {
        long previewTime;
        float longitude;
        float latitude;

        public RequestParams(long previewTime, float longitude, float latitude) {
            this.previewTime = previewTime;
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }
}
