/*
 * Reads and writes model data through a remote data channel, with a local database cache in front
 * of reads. A read is rejected if the model is unknown. It first looks for an unexpired cache row
 * keyed by user, api and a hash of the request. On a miss it calls fetchRemote, which sends the
 * request through DataSender and stores the raw response in the background when expiresIn is
 * positive. readDataSync wraps this callback flow and blocks on a latch until a result or error
 * arrives. Writes never touch the cache: "delayTime" models are queued in DataUploadMgr, and other
 * models are sent directly.
 */
package com.tmall.android.dai.internal.datachannel;

import android.text.TextUtils;

import com.taobao.mrt.utils.LogUtil;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.tmall.android.dai.DAI;
import com.tmall.android.dai.DAICallback;
import com.tmall.android.dai.DAIError;
import com.tmall.android.dai.adapter.DAIUserAdapter;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.adapter.AdapterBinder;
import com.tmall.android.dai.internal.config.OrangeSwitchManager;
import com.tmall.android.dai.internal.database.WhereCondition;
import com.tmall.android.dai.internal.database.WhereConditionCollector;
import com.tmall.android.dai.internal.util.Analytics;
import com.tmall.android.dai.internal.util.JsonUtil;
import com.tmall.android.dai.internal.util.Md5;
import com.tmall.android.dai.internal.util.TaskExecutor;
import com.tmall.android.dai.model.DAIModel;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 数据渠道通信服务
 */
public class DataChannelService {

    /**
     * Volatile so that the double-checked locking in getCacheDao publishes a fully built DAO to
     * other threads.
     */
    private volatile DataChannelCacheDao cacheDao;

    public DataChannelService() {
        Analytics.registerDataChannel();
    }

    /**
     * 同步读取数据。调用线程会一直阻塞到读取完成，不可以放在UI主线程中调用。<br>
     * 模型不存在或请求出错时抛出异常信息{@link DAIError}。<br><br>
     *
     * @param request 读取数据请求
     * @return 数据请求返回值的JSON字符串数组
     * @throws {@link com.tmall.android.dai.DAIError} 数据请求错误时，抛出异常
     */
    public List<String> readDataSync(DataChannelRequest request) throws DAIError {
        LogUtil.logModel(request.modelName, "同步读取数据, request=" + request);

        final long startTime = System.currentTimeMillis();
        // An unknown model fails with code 209 before any cache or network work, so no counters or
        // analytics are recorded for it.
        if (DAI.getModel(request.modelName) == null) {
            throw new DAIError(209,
                    "Model " + request.modelName + " not exists.");
        }

        // A one-element array lets the callbacks hand back either the List result or the DAIError.
        // The latch of one is released by whichever callback fires first.
        final Object[] result = new Object[1];
        final CountDownLatch latch = new CountDownLatch(1);
        DAICallback callback = new DAICallback() {
            @Override
            public void onSuccess(Object... datas) {
                // A success with no arguments leaves result[0] null, so readDataSync then returns
                // null rather than throwing.
                if (datas != null && datas.length > 0) {
                    result[0] = datas[0];
                }
                Analytics.commitDataChannel(request, null, System.currentTimeMillis() - startTime);
                LogUtil.logModel(request.modelName, "同步读取数据成功，耗时："
                        + (System.currentTimeMillis() - startTime) + "毫秒, 结果="+ result[0]);
                latch.countDown();
            }

            @Override
            public void onError(DAIError error) {
                // A null error also leaves result[0] null, so the read returns null instead of
                // throwing.
                if (error != null) {
                    result[0] = error;
                    LogUtil.logModel(request.modelName, "同步读取数据失败，耗时："
                            + (System.currentTimeMillis() - startTime) + "毫秒, 错误码="+ error.errorCode);
                }
                Analytics.commitDataChannel(request, error, System.currentTimeMillis() - startTime);
                latch.countDown();
            }
        };

        // The latch is released only from inside the callbacks. On a cache hit the callback is
        // posted through TaskExecutor; on a miss it comes from the network listener.
        performReadData(SdkContext.Api.DATA_CHANNEL, request, callback);

        // If the wait is interrupted, the interrupt flag is restored and the read fails with a
        // DAIError.
        try {
            // await has no timeout, so the calling thread waits until one of the two callbacks
            // counts down.
            latch.await();
        } catch (InterruptedException e) {
            LogUtil.logException("DataChannelService", e.getMessage(), e);
            Thread.currentThread().interrupt();
            throw new DAIError(114, "Interrupted while reading data.");
        }
        // An error stored by onError is rethrown on the calling thread, so callers see it as a
        // thrown DAIError.
        if (result[0] != null && result[0] instanceof DAIError) {
            throw (DAIError) result[0];
        }
        // An unchecked cast: on success the stored value is ReadDataResponseData.result, which is
        // a List<String>.
        return (List<String>) result[0];
    }

    /**
     * 异步写入数据。如果模型不存在，则不会写入数据，将错误通过{@link DAICallback#onError(DAIError)}返回。
     */
    public void writeDataAsync(DataChannelRequest request, final DAICallback callback) {
        LogUtil.logModel(request.modelName, "异步写入数据, request=" + request);

        final long startTime = System.currentTimeMillis();
        DAIModel model = DAI.getModel(request.modelName);
        if (model == null) {
            // The missing-model error is delivered through notifyError, so it reaches the callback
            // asynchronously rather than being thrown.
            notifyError(callback, new DAIError(209,
                    "Model " + request.modelName + " not exists."));
            return;
        }

        Analytics.commitCounter("DataChannelCounter", "writeData");
        DAICallback callbackProxy = new DAICallback() {
            @Override
            public void onSuccess(Object... datas) {
                Analytics.commitDataChannel(request, null, System.currentTimeMillis() - startTime);
                LogUtil.logModel(request.modelName, "异步写入数据成功，耗时：" + (System.currentTimeMillis() - startTime) + "毫秒。");
                if (callback != null) {
                    callback.onSuccess(datas);
                }
            }

            @Override
            public void onError(DAIError error) {
                Analytics.commitDataChannel(request, error, System.currentTimeMillis() - startTime);
                LogUtil.logModel(request.modelName, "异步写入数据失败，耗时："
                        + (System.currentTimeMillis() - startTime) + "毫秒，错误码："+ error.errorCode);
                if (callback != null) {
                    callback.onError(error);
                }
            }
        };

        // For "delayTime" models the request is only queued. The caller gets onSuccess with no
        // data before any upload has happened.
        if (isDelayTime(model)) {
            DataUploadMgr.getInstance().addRequest(request);
            callbackProxy.onSuccess();
        } else {
            // isNeedCache is false, so responses to writes are never stored in the read cache.
            fetchRemote(SdkContext.Api.DATA_CHANNEL, request, callbackProxy, false);
        }
    }

    /**
     * 读取缓存。
     * 同一个用户、同一个api、同一个参数，在数据渠道中发送通讯请求获取的数据，缓存到本地DAIDatabase数据库中，后续相同请求将在有效期内直接使用本地数据。<br><br>
     * 缓存有效期由请求返回数据中的expiresIn决定，只有大于0时才会写入缓存。
     */
    private DataChannelCache readCache(MtopApi api, DataChannelRequest param) {
        // Any exception is logged and turns into a null return, which performReadData treats as a
        // cache miss and goes to the network.
        try {
            WhereConditionCollector whereCondition = new WhereConditionCollector();

            DAIUserAdapter userAdapter = AdapterBinder.getUserAdapter();
            // Without a user adapter or user id, the owner falls back to "0". All such requests
            // share cache rows under that owner.
            String userId = "0";
            if (userAdapter != null && !TextUtils.isEmpty(userAdapter.getUserId())) {
                userId = userAdapter.getUserId();
            }
            whereCondition.add(new WhereCondition("owner_id=?", userId));
            // The api key is "name:version", matching the key fetchRemote builds from
            // response.getApi() and response.getV() when it writes a row.
            whereCondition.add(new WhereCondition("api=?", api.getApiName() + ":" + api.getVersion()));
            whereCondition.add(new WhereCondition("param=?", buildParamKey(param)));
            // Expiry is checked in SQL. For example, create_time 1000 and expire_in 500 still
            // match at time 1400, since 1500 > 1400, but stop matching at time 1500.
            whereCondition.add(
                    new WhereCondition("create_time+expire_in>" + System.currentTimeMillis()));
            WhereCondition searchCondition = whereCondition.build();
            // queryFirst returns one row. writeCache always inserts, so several live rows may
            // exist for the same key.
            DataChannelCache cacheData = getCacheDao()
                    .queryFirst(null, searchCondition.getSql(), searchCondition.getValues());
            Analytics.commitSuccess("LocalStorage", "readData");
            return cacheData;

        } catch (Exception e) {
            LogUtil.logException("DataChannelService", e.getMessage(), e);
            Analytics.commitFail("LocalStorage", "readData", "dataChannel",
                    e.getMessage());
        }

        return null;
    }

    /**
     * Lazily creates the DAO with double-checked locking. The expired-row purge runs inside the
     * lock whenever the unlocked check saw no DAO yet.
     */
    private DataChannelCacheDao getCacheDao() {
        if (cacheDao == null) {
            synchronized (this) {
                if (cacheDao == null) {
                    cacheDao = new DataChannelCacheDao();
                }

                // 清理已过期的缓存
                try {
                    // This purge condition is the exact complement of readCache's validity test,
                    // so it removes only rows that reads would already skip.
                    WhereCondition expCondition
                            = new WhereCondition(
                            "create_time+expire_in<=" + System.currentTimeMillis());
                    cacheDao.delete(expCondition.getSql(), expCondition.getValues());
                    Analytics.commitSuccess("LocalStorage", "removeData");
                } catch (Exception e) {
                    LogUtil.logException("DataChannelService", e.getMessage(), e);
                    Analytics.commitFail("LocalStorage", "removeData", "dataChannel",
                            e.getMessage());
                }
            }
        }
        return cacheDao;
    }

    private String buildParamKey(DataChannelRequest param) {
        // A null request yields "" without hashing. Non-null requests yield the MD5 of their JSON
        // form.
        if (param == null) {
            return "";
        }
        String json = JsonUtil.toJson(param);
        // When this switch is on, a copy with modelName set to "" is hashed instead. Different
        // models sending identical arguments then share one cache entry.
        if(OrangeSwitchManager.getInstance().isModelNameExcludedFromCacheKey()) {
            // 入参中的modelName不参与缓存key的构建
            DataChannelRequest param0 = new DataChannelRequest();
            param0.arg1 = param.arg1;
            param0.arg2 = param.arg2;
            param0.arg3 = param.arg3;
            param0.arg4 = param.arg4;
            param0.command = param.command;
            param0.modelName = "";
            param0.source = param.source;
            json = JsonUtil.toJson(param0);
        }
        // getBytes() uses the platform default charset, so the key depends on that encoding of the
        // JSON.
        return  Md5.md5(json.getBytes());
    }

    private boolean isDelayTime(DAIModel model) {
        // Requires a non-null model. Only the exact type string "delayTime" selects deferred
        // upload.
        return TextUtils.equals(model.getType(), "delayTime");
    }

    private void notifyError(final DAICallback callback, final  DAIError error) {
        if (callback != null) {
            // Posting means the callback never runs on the caller's stack, which matches the
            // asynchronous contract of writeDataAsync. A null callback is silently ignored.
            TaskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }

    private void writeCache(DataChannelCache cacheData) {
        try {
            DAIUserAdapter userAdapter = AdapterBinder.getUserAdapter();
            String userId = "0";
            if (userAdapter != null && !TextUtils.isEmpty(userAdapter.getUserId())) {
                userId = userAdapter.getUserId();
            }

            // Owner and creation time are stamped at insert time. The expiry window therefore
            // starts when the row is written, not when the response arrived.
            cacheData.setOwnerId(userId);
            cacheData.setCreateTime(System.currentTimeMillis());
            getCacheDao().insert(cacheData);
            Analytics.commitSuccess("LocalStorage", "writeData");

        } catch (Exception e) {
            LogUtil.logException("DataChannelService", e.getMessage(), e);
            Analytics.commitFail("LocalStorage", "writeData", "dataChannel",
                    e.getMessage());
        }
    }

    private void fetchRemote(final MtopApi api, final DataChannelRequest request,
                             final DAICallback callback, final boolean isNeedCache) {
        // Request fields are sent under short keys: s, cmd, and a1 to a4. The numeric source is
        // converted with String.valueOf.
        HashMap<String, String> params = new HashMap<>();
        params.put("s", String.valueOf(request.source));
        params.put("cmd", request.command);
        params.put("a1", request.arg1);
        params.put("a2", request.arg2);
        params.put("a3", request.arg3);
        params.put("a4", request.arg4);
        DataSender.getInstance().send(api, params, new IRemoteBaseListener() {

            @Override
            public void onSuccess(int requestSeq, MtopResponse response, BaseOutDo baseOutDo, Object o) {
                // Assumes DataSender delivers a ReadDataResponse. A null body results in null data
                // and a success callback with a null list.
                ReadDataResponse readDataResponse = (ReadDataResponse) baseOutDo;
                final ReadDataResponseData data =
                        readDataResponse != null ? readDataResponse.getData() : null;
                LogUtil.logD("DataChannelService", "onSuccess, responseData=" + data);

                // Only reads (isNeedCache) with a positive expiresIn are cached. The insert runs
                // on TaskExecutor.execute, so the callback below is not held up by database work.
                if (isNeedCache && data != null) {
                    final long expireIn = data.expiresIn;
                    if (expireIn > 0) {
                        TaskExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    DataChannelCache cacheData = new DataChannelCache();
                                    // The whole raw response body is stored as UTF-8 text, which
                                    // is why a cache hit parses it back into a ReadDataResponse.
                                    cacheData.setData(new String(response.getBytedata(), 0,
                                            response.getBytedata().length, "UTF-8"));
                                    // Empty bodies are skipped, so no row exists that would decode
                                    // to nothing.
                                    if (!TextUtils.isEmpty(cacheData.getData())) {
                                        cacheData
                                                .setApi(response.getApi() + ":" + response.getV());
                                        // The key is rebuilt from the same request with
                                        // buildParamKey, so a later readCache for an identical
                                        // request finds it.
                                        cacheData.setParam(buildParamKey(request));
                                        cacheData.setExpireIn(expireIn);
                                        writeCache(cacheData);
                                    }
                                } catch (Exception e) {
                                    LogUtil.logWarning("DataChannelService", e.getMessage(), e);
                                }
                            }
                        });
                    }
                }

                // The caller is notified right away on the listener thread, whether or not the
                // background cache write succeeds.
                if (callback != null) {
                    List<String> ret = data != null ? data.result : null;
                    callback.onSuccess(ret);
                }
            }

            @Override
            public void onError(int requestSeq, MtopResponse response, Object o) {
                LogUtil.logE("DataChannelService", "onError, " + response.getRetCode()+":"+ response.getRetMsg());
                if (callback != null) {
                    // Business errors and system errors both become code 114, with the text
                    // "retCode:retMsg".
                    callback.onError(new DAIError(114, response.getRetCode() + ":" + response.getRetMsg()));
                }
            }

            @Override
            public void onSystemError(int requestSeq, MtopResponse response, Object o) {
                LogUtil.logE("DataChannelService", "onSystemError, " + response.getRetCode()+":"+ response.getRetMsg());
                if (callback != null) {
                    callback.onError(new DAIError(114, response.getRetCode() + ":" + response.getRetMsg()));
                }
            }
        });
    }

    private void performReadData(final MtopApi api, final DataChannelRequest request,
                                 final DAICallback callback) {
        // "readData" is counted for every read, and "localData" additionally for cache hits, so
        // the difference between them gives the number of network reads.
        Analytics.commitCounter("DataChannelCounter", "readData");
        DataChannelCache cacheData = readCache(api, request);
        if (cacheData == null) {
            fetchRemote(api, request, callback, true);
        } else {
            Analytics.commitCounter("DataChannelCounter", "localData");
            LogUtil.logModel(request.modelName, "读取数据时发现缓存，request=" + request
                    + ", 缓存数据内容=" + cacheData);

            if (callback != null) {
                // The cached JSON is parsed on the calling thread. Only delivery of the result is
                // posted through TaskExecutor.
                final ReadDataResponse readResponse = JsonUtil.fromJson(cacheData.getData(), ReadDataResponse.class);
                TaskExecutor.post(new Runnable() {
                    @Override
                    public void run() {
                        ReadDataResponseData data =
                                readResponse != null ? readResponse.getData() : null;

                        List<String> ret = data != null ? data.result : null;
                        callback.onSuccess(ret);
                    }
                });
            }
        }
    }
}
