/*
 * Collects DataChannelRequest entries in a shared list and sends them as one batched mtop call.
 * The call happens once the list reaches a configured count or after a configured delay.
 * addRequest appends under the DataUploadMgr.class lock and uses two flags to keep at most one
 * count-triggered and one timer-triggered runnable pending. Each runnable, under the same lock,
 * converts the list to maps, clears it and resets its own flag. It then sends outside the lock
 * through requestUpdateDatas and sendCommonMtopData, which wrap the data twice in JSON and record
 * analytics for each response.
 */
package com.tmall.android.dai.internal.datachannel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.mrt.utils.LogUtil;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;
import com.tmall.android.dai.DAICallback;
import com.tmall.android.dai.DAIError;
import com.tmall.android.dai.adapter.DAIUserAdapter;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.adapter.AdapterBinder;
import com.tmall.android.dai.internal.util.Analytics;
import com.tmall.android.dai.internal.util.TaskExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;

/**
 * 数据聚合上报管理类
 * 满足聚合数量或者指定时间内，进行聚合上报
 */
class DataUploadMgr {
    /**
     * Volatile so a thread that sees a non-null value in the unlocked first check of getInstance
     * also sees the fully constructed object.
     */
    private volatile static DataUploadMgr instance;

    /**
     * True from the moment addRequest submits numberUploadRunnable until that runnable takes the
     * list; while true, addRequest only appends, so later items join that batch.
     */
    private boolean numberUploadScheduled = false;

    /**
     * True while timeUploadRunnable waits; a count-triggered flush does not reset it, so the timer
     * still fires and sends whatever accumulated since, or finds the list empty.
     */
    private boolean timeUploadScheduled = false;

    /**
     * Every access happens inside synchronized (DataUploadMgr.class), so batching relies on that
     * class lock rather than on the Vector's per-call locking.
     */
    private Vector<DataChannelRequest> pendingRequests = new Vector();

    private DataUploadMgr() {
    }

    public static DataUploadMgr getInstance() {
        if (instance == null) { //双重检查
            synchronized (DataUploadMgr.class) {
                if (instance == null) {
                    instance = new DataUploadMgr();
                }
            }
        }
        return instance;
    }

    /**
     * 判断聚合上报的条数
     */
    private int getUploadAggregationNumber() {
        // With the default "0" the threshold parses to 0 and any list size meets it; 100 applies
        // only when parsing fails, for example on "abc".
        String configNum = OrangeConfig.getInstance().getConfig("EdgeComputingIsEnabled", "aggregateNumber", "0");
        int num = 100;
        try {
            LogUtil.a("DataUploadMgr", "getUploadAggregationNumber---->" + configNum);
            num = Integer.parseInt(configNum);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return num;
    }

    /**
     * 判断聚合上报的时间
     */
    private int getUploadAggregationTime() {
        // The value is read as seconds: "5" becomes 5000 and the default "0" becomes 0, while a
        // parse failure returns 2000 from the catch without the ×1000 scaling.
        String configTime = OrangeConfig.getInstance().getConfig("EdgeComputingIsEnabled", "aggregateTime", "0");
        int time = 2000;
        try {
            LogUtil.a("DataUploadMgr", "getUploadAggregationTime---->" + configTime);
            time = Integer.parseInt(configTime);
        } catch (Exception e) {
            e.printStackTrace();
            return time;
        }
        return time * 1000;
    }

    /**
     * 上传数据聚合器runnable
     */
    private Runnable numberUploadRunnable = new Runnable() {
        // Takes the whole pending list at run time, so it also carries requests added between
        // submission and execution.
        @Override
        public void run() {
            List<HashMap<String, String>> uploadDatas = null;

            synchronized (DataUploadMgr.class) {
                // Empty when a timer flush already took the list after this runnable was
                // submitted; the flag is still reset so the next add can schedule again.
                if (instance.pendingRequests == null || instance.pendingRequests.size() <= 0) {
                    numberUploadScheduled = false;
                    return;
                }
                LogUtil.a("DataUploadMgr", "UploadRunnable size=" + instance.pendingRequests.size());

                // A build failure returns from the catch, but the finally block still clears the
                // list, so those requests are dropped rather than retried.
                try {
                    uploadDatas = buildUploadDatas(instance.pendingRequests);
                } catch (Exception e) {
                    return;
                } finally {
                    //无论如何都清掉已经request完成的
                    instance.pendingRequests.clear();
                    numberUploadScheduled = false;
                }
            }

            //这里解锁了，允许外部继续添加request

            try {
                // Runs after the lock is released so addRequest is not held up by the network
                // call; no caller waits, hence the null callback.
                requestUpdateDatas(uploadDatas, null);
            } catch (Exception e) {
                LogUtil.d("DataUploadMgr", "requestUpdateDatas", e);
            }
        }
    };

    /**
     * 在规定时间内上传的数据聚合器runnable
     */
    private Runnable timeUploadRunnable = new Runnable() {
        // Same steps as numberUploadRunnable but resets timeUploadScheduled; it flushes everything
        // pending when the delay ends.
        @Override
        public void run() {
            List<HashMap<String, String>> uploadDatas = null;

            synchronized (DataUploadMgr.class) {
                if (pendingRequests == null || pendingRequests.size() <= 0) {
                    timeUploadScheduled = false;
                    return;
                }
                LogUtil.a("DataUploadMgr", "UploadWaitingRunnable size=" + instance.pendingRequests.size());

                try {
                    uploadDatas = buildUploadDatas(instance.pendingRequests);
                } catch (Exception e) {
                    return;
                } finally {
                    //不管是否出异常，都进行清理
                    instance.pendingRequests.clear();
                    timeUploadScheduled = false;
                }
            }
            //这里解锁了，允许外部继续添加request

            try {
                requestUpdateDatas(uploadDatas, null);
            } catch (Exception e) {
                LogUtil.d("DataUploadMgr", "requestUpdateDatas", e);
            }
        }
    };

    /**
     * 构造DataChannelRequest转换hashMap组成的list
     */
    private List<HashMap<String, String>> buildUploadDatas(List<DataChannelRequest> requests) throws Exception {
        // Each request becomes one map with keys s, cmd and a1 to a4, kept in list order; null
        // args are stored as null values.
        if (requests == null || requests.size() <= 0) {
            return null;
        }
        List<HashMap<String, String>> result = new ArrayList<>();
        for (DataChannelRequest request : requests) {
            HashMap<String, String> item = new HashMap<>();

            item.put("s", String.valueOf(request.source));
            item.put("cmd", request.command);

            item.put("a1", request.arg1);
            item.put("a2", request.arg2);
            item.put("a3", request.arg3);
            item.put("a4", request.arg4);

            result.add(item);
        }
        return result;
    }

    /**
     * 根据list<Map<String,String>>,请求服务端实时数据更新
     */
    private void requestUpdateDatas(final List<HashMap<String, String>> uploadDatas, final DAICallback callback) throws Exception {
        if (uploadDatas == null || uploadDatas.size() <= 0) {
            LogUtil.b("DataUploadMgr", "requestUpdateDatas. uploadDatas is null");
            return;
        }

        // 1. 构建参数
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Produces {"uploadDatas":[{"s":..,"cmd":..},...]}, which sendCommonMtopData then embeds
        // again as a string.
        params.put("uploadDatas", uploadDatas);
        String data = JSON.toJSONString(params);

        // 2. 发送请求
        sendCommonMtopData(SdkContext.Api.UPLOAD_DATA, data, new IRemoteBaseListener() {

            // Both error paths report DAIError 112 with "retCode:retMsg", so the code alone does
            // not separate business from system errors.
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                LogUtil.e("DataUploadMgr", "onError, " + mtopResponse.getRetCode() + ":" + mtopResponse.getRetMsg());
                if (callback != null) {
                    callback.onError(new DAIError(112, mtopResponse.getRetCode() + ":" + mtopResponse.getRetMsg()));
                }
            }

            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDO, Object o) {
                ReadDataResponseData responseData = null;
                // A null body passes null to the callback; otherwise the body is cast to
                // ReadDataResponse and its result field is passed on.
                if (baseOutDO != null) {
                    ReadDataResponse response = (ReadDataResponse) baseOutDO;
                    responseData = response.getData();
                }
                LogUtil.b("DataUploadMgr", "onSuccess, responseData=" + (responseData));
                if (callback != null) {
                    callback.onSuccess(responseData != null ? responseData.result : null);
                }
            }

            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                LogUtil.e("DataUploadMgr", "onSystemError, " + mtopResponse.getRetCode() + ":" + mtopResponse.getRetMsg());
                if (callback != null) {
                    callback.onError(new DAIError(112, mtopResponse.getRetCode() + ":" + mtopResponse.getRetMsg()));
                }
            }
        });
    }

    /**
     * 通过mtop request发送数据请求
     */
    private void sendCommonMtopData(MtopApi mtopApi, String data, IRemoteBaseListener listener) throws Exception {
        if (TextUtils.isEmpty(data)) {
            LogUtil.b("DataUploadMgr", "sendCommonMtopData. data is empty");
            return;
        }
        MtopRequest request = new MtopRequest();
        request.setApiName(mtopApi.getApiName());
        request.setVersion(mtopApi.getVersion());
        request.setNeedEcode(mtopApi.isNeedEcode());
        request.setNeedSession(mtopApi.isNeedSession());
        HashMap<String, String> realParams = new HashMap<>();
        // For data D the body is {"type":"batchParamService","data":D}, with D kept as an escaped
        // JSON string, not a nested object.
        realParams.put("type", "batchParamService");
        realParams.put("data", data);
        request.setData(JSON.toJSONString(realParams));

        RemoteBusiness remoteBusiness = RemoteBusiness.build(request);
        DAIUserAdapter userAdapter = AdapterBinder.getUserAdapter();
        // ttid is attached only when a user adapter is bound and returns a non-empty value.
        if (userAdapter != null) {
            String ttid = userAdapter.getTtid();
            if (!TextUtils.isEmpty(ttid)) {
                remoteBusiness.ttid(ttid);
            } else {
                LogUtil.v("DataUploadMgr", "TTID为空！");
            }
        }
        remoteBusiness.showLoginUI(mtopApi.isShowLoginUI());
        remoteBusiness.reqMethod(mtopApi.getMethodEnum());
        remoteBusiness.requestContext = mtopApi;
        if (mtopApi.isUseWua()) {
            remoteBusiness.useWua();
        }
        // Every outcome is first recorded under DataChannel/mtop analytics, with
        // api:version,retMsg on failure, and then forwarded to listener if it is not null.
        remoteBusiness.addListener(new IRemoteBaseListener() {
            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                Analytics.commitFail("DataChannel", "mtop", mtopResponse.getRetCode(), mtopResponse.getApi() + ":" + mtopResponse.getV()
                        + "," + mtopResponse.getRetMsg(), true);
                if (listener != null) {
                    listener.onError(i, mtopResponse, o);
                }
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDO, Object o) {
                Analytics.commitSuccess("DataChannel", "mtop");
                if (listener != null) {
                    listener.onSuccess(i, mtopResponse, baseOutDO, o);
                }
            }

            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                Analytics.commitFail("DataChannel", "mtop", mtopResponse.getRetCode(), mtopResponse.getApi() + ":" + mtopResponse.getV()
                        + "," + mtopResponse.getRetMsg(), true);
                if (listener != null) {
                    listener.onSystemError(i, mtopResponse, o);
                }
            }
        });
        remoteBusiness.startRequest(mtopApi.getResponseClass());
    }

    /**
     * 添加request,根据服务端下发的规则进行聚合上报
     */
    void addRequest(DataChannelRequest request) {
        // The request is appended before any check, so it goes into whichever flush runs next even
        // when this call schedules nothing.
        if (request == null) {
            return;
        }
        synchronized (DataUploadMgr.class) {
			//首先缓存到数据结构中,然后判断是否立即上传
            pendingRequests.add(request);

            if (numberUploadScheduled) {//已经启动了数量聚合,直接添加,不做动作
                LogUtil.a("DataUploadMgr", "NumberUploadWaitingStatus:" + numberUploadScheduled);
                return;
            }

            int requestSize = pendingRequests.size();
            // Example with threshold 3: the first add starts the timer and the second only
            // appends. The third reaches 3 and queues the count flush, while the still-pending
            // timer later finds the list empty or holding newer items.
            if (requestSize >= getUploadAggregationNumber()) {//1.执行数量聚合上报
                TaskExecutor.execute(numberUploadRunnable);
                LogUtil.a("DataUploadMgr", "start NumberUploadRunnable size=" + requestSize);
                numberUploadScheduled = true;
            } else {
                if (timeUploadScheduled) {
                    LogUtil.a("DataUploadMgr", "TimeUploadWaitingStatus:" + timeUploadScheduled);
                    return;
                }
                //2.启动定时去上报(已经运行定时了，不重复运行)
                TaskExecutor.executeDelayed(timeUploadRunnable, getUploadAggregationTime());//延迟执行
                LogUtil.a("DataUploadMgr", "start TimeUploadRunnable size=" + requestSize);
                timeUploadScheduled = true;
            }
        }
    }

}
