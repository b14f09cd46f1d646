/*
 * Runs one remote API call off the main thread and hands the outcome back on the main thread.
 * request() starts a fresh ApiTask on AsyncTask's thread pool. doInBackground turns the
 * BaseRequest into an MtopRequest, picks a ttid and sends it synchronously, then folds the
 * response or any Exception into a BaseResponse whose isApiSuccess and mtopResponse describe the
 * result. onPostExecute sends that result to the listener's onSuccess with getData() or to onError
 * with the mtopResponse. Subclasses choose the response class through getResponseClazz, and that
 * class sets the JSON mapping and what getData returns.
 */
package com.taobao.android.alimedia.ui.network.mtop;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taobao.android.alimedia.ui.adapter.AliMediaAdapterManager;

import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

public abstract class BaseBusiness {
    /**
     * Holds the task from the latest request() call; a new call overwrites it without cancelling
     * the earlier task, which keeps running.
     */
    private ApiTask mTask;
    private Context mContext;

    public BaseBusiness(Context context) {
        mContext = context;
    }

    /**
     * AsyncTask must be started from the main thread; THREAD_POOL_EXECUTOR lets several requests
     * run at once instead of queuing one after another.
     */
    protected void request(BaseRequest paramsRpc, IBusinessListener listener) {
        mTask = new ApiTask();
        mTask.setBusinessListener(listener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paramsRpc);
    }

    private class ApiTask extends AsyncTask<BaseRequest, Void, BaseResponse> {
        /**
         * Receives the result on the main thread; when null, the outcome is computed but dropped.
         */
        private IBusinessListener listenerWeakReference = null;

        public ApiTask setBusinessListener(IBusinessListener listener) {
            listenerWeakReference = listener;
            return this;
        }

        @Override
        protected void onPostExecute(BaseResponse baseModel) {
            super.onPostExecute(baseModel);
            // isApiSuccess is true only when Mtop reported success and the subclass getData()
            // returned non-null, so a plain BaseResponse always ends in onError.
            if (baseModel.isApiSuccess) {
                if (listenerWeakReference != null) {
                    listenerWeakReference.onSuccess(baseModel.getData());
                }
            } else {
                if (listenerWeakReference != null) {
                    listenerWeakReference.onError(baseModel.mtopResponse);
                }
            }
        }

        @Override
        protected BaseResponse doInBackground(BaseRequest... params) {
            BaseResponse responModel;
            try {
                MtopRequest mtopMtopRequest = params[0].toMtopRequest();
                // The adapter's TTID wins; Mtop's own ttid is used when no adapter is set or the
                // adapter returns an empty string.
                String ttid = "";
                if (AliMediaAdapterManager.appAdapter != null) {
                    ttid = AliMediaAdapterManager.appAdapter.getTTID();
                }
                if (TextUtils.isEmpty(ttid)) {
                    ttid = Mtop.instance(mContext).getTtid();
                }
                MtopBuilder build = Mtop.instance(mContext)
                        .build(mtopMtopRequest, ttid)
                        .reqMethod(params[0].post ? MethodEnum.POST : MethodEnum.GET);
                if (params[0].wua) {
                    build = build.useWua();
                }

                // Blocks this pool thread until the Mtop call completes.
                MtopResponse mtopresponse = build.syncRequest();

                responModel = new BaseResponse();
                responModel.mtopResponse = mtopresponse;
                // Network error
                if (mtopresponse == null) {
                    // Builds a synthetic response with code ANDROID_SYS_NETWORK_ERROR, so onError
                    // gets a non-null MtopResponse here.
                    responModel.isApiSuccess = false;
                    responModel.mtopResponse = new MtopResponse("ANDROID_SYS_NETWORK_ERROR", "网络错误");
                    return responModel;
                }

                if (mtopresponse.getBytedata() == null) {
                    // The bytedata is blank
                    responModel.isApiSuccess = false;
                    responModel.mtopResponse = new MtopResponse("ANDROID_SYS_JSONDATA_BLANK", "返回JSONDATA为空");
                } else {
                    // Provisional flag; if parseObject throws, responModel keeps this object,
                    // skips the parse-error branch and reaches the else branch, where a plain
                    // BaseResponse's null getData() turns it into a failure that carries the real
                    // mtopResponse.
                    responModel.isApiSuccess = mtopresponse.isApiSuccess();
                    try {
                        String content = new String(mtopresponse.getBytedata(), "UTF-8");
                        // The parsed object replaces responModel entirely, which drops the fields
                        // set above; that is why they are assigned again below.
                        responModel = JSON.parseObject(content, getResponseClazz());
                    } catch (Exception e) {
                        Log.e("GoldenEye", "BaseBusiness parse JSON", e);
                    }
                    // json 数据解析失败
                    if (responModel == null) {
                        responModel = new BaseResponse();
                        responModel.isApiSuccess = false;
                        responModel.mtopResponse = new MtopResponse("ANDROID_SYS_JSONDATA_PARSE_ERROR", "解析JSONDATA错误");
                    } else {
                        responModel.mtopResponse = mtopresponse;
                        responModel.isApiSuccess = mtopresponse.isApiSuccess();
                        // A successful API call with no payload is still reported through onError.
                        if (responModel.getData() == null) {
                            responModel.isApiSuccess = false;
                        }
                    }
                }
            } catch (Exception e) {
                // Any Exception, including one thrown by toMtopRequest or Mtop.instance, ends as a
                // SYSTEM_ERROR response.
                responModel = new BaseResponse();
                responModel.isApiSuccess = false;
                responModel.mtopResponse = new MtopResponse("SYSTEM_ERROR", "SYSTEM_ERROR");
            }
            return responModel;
        }
    }

    /**
     * fastjson instantiates this class from the response body; it must override getData to return
     * non-null, or every call is routed to onError.
     */
    protected abstract Class<? extends BaseResponse> getResponseClazz();
}
