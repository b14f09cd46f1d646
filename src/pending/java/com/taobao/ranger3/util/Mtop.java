/*
 * Sends mtop requests built from IDataObject values and reports their outcome through
 * Mtop.Listener callbacks; monitoring strings go out through the same path. start takes a
 * sequential id under the class lock, then queues the network work on BackgroundWorker, so the
 * request runs after start has returned. The queued work takes one of two routes. The default
 * route registers an IRemoteBaseListener and lets the SDK decode the response. The background
 * route registers an IRemoteParserListener and classifies and parses the response itself with
 * fastjson. monitor and monitorException pack a label string into a GrayDeployRequest and send it
 * with a listener whose hooks do nothing.
 */
package com.taobao.ranger3.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.ranger.RangerEnv;
import com.taobao.ranger.util.BackgroundWorker;
import com.taobao.ranger.util.IOUtils;
import com.taobao.ranger.util.RangerConfig;
import com.taobao.ranger3.biz.GrayDeployRequest;
import com.taobao.ranger3.biz.GrayDeployResponse;
import com.taobao.ranger3.biz.IDataObject;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.IRemoteParserListener;
import com.taobao.tao.remotebusiness.RemoteBusiness;

import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.MtopBuilder;

/**
 *
 * Mtop请求辅助类
 *
 */
public class Mtop {
    public static <T extends BaseOutDo> int start(IDataObject req, final Class<T> type, final Listener<T> listener) {
        return start(req, type, listener, false);
    }

    /**
     * Last id handed out; it is read and written only inside the synchronized block in start, so
     * concurrent callers get distinct ids, and the first id is 1.
     */
    private static int generator = 0;

    public static <T extends BaseOutDo> int start(final IDataObject req, final Class<T> type, final Listener<T> listener, final boolean inBackgroundworker) {
        final int id;
        synchronized (Mtop.class) {
            // At Integer.MAX_VALUE the counter wraps explicitly to Integer.MIN_VALUE, so ids
            // continue through the negative range.
            if (generator >= Integer.MAX_VALUE) {
                generator = Integer.MIN_VALUE;
            } else {
                generator++;
            }
            id = generator;
        }
        String apiName = req.toString();

        BackgroundWorker.Put(new BackgroundWorker.SimpleWork("mtop[" + apiName + "]") {
            @Override public Object run() throws Exception {
                // In background mode the id is not used, because the parser route starts the
                // request without it.
                if (inBackgroundworker) {
                    requestInBackgroundWorker(req, type, listener);
                } else {
                    doStartRequest(id, req, type, listener);
                }
                return null;
            }
        });
        // The id comes back before the queued work has run; callbacks arrive later.
        return id;
    }

    private static <T extends BaseOutDo> void doStartRequest(final int id, IDataObject req, final Class<T> type, final Listener<T> listener) {
        RemoteBusiness biz = RemoteBusiness.build(req);
        // The TTID is applied only when the compat layer reports a non-empty one.
        if (!TextUtils.isEmpty(RangerEnv.getCompat().getTTID())) {
            ((MtopBuilder)biz).ttid(RangerEnv.getCompat().getTTID());
        }
        // Each callback refills the listener's fields through init before calling the hook, so one
        // Listener instance holds only the most recent result.
        biz.registeListener((MtopListener) new IRemoteBaseListener() {
            @Override public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                listener.init(i, mtopResponse, null, o).onSystemError();
            }

            @SuppressWarnings("unchecked")
            @Override public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                // The SDK decodes the body into the class passed to startRequest, which is why the
                // unchecked cast to T matches.
                listener.init(i, mtopResponse, (T) baseOutDo, o).onSuccess();
            }

            @Override public void onError(int i, MtopResponse mtopResponse, Object o) {
                listener.init(i, mtopResponse, null, o).onError();
            }
        }).startRequest(id, type);
    }

    /**
     * Checks run in a fixed order. A system, network, server or SDK error goes to onSystemError.
     * Any other response that is not API-success goes to onError. Any ret entry containing "FAIL" goes to
     * onError. Only a response that passes all three is parsed. The request code passed to the
     * listener is always 0.
     */
    public static <T extends BaseOutDo> void requestInBackgroundWorker(IDataObject req, final Class<T> type, final Listener<T> listener) {
        RemoteBusiness biz = RemoteBusiness.build(req);
        if (!TextUtils.isEmpty(RangerEnv.getCompat().getTTID())) {
            ((MtopBuilder)biz).ttid(RangerEnv.getCompat().getTTID());
        }
        biz.registeListener(new IRemoteParserListener() {
            @Override
            public void parseResponse(MtopResponse response) {
                try {
                    if (response.isSystemError() || response.isNetworkError() ||
                            response.isMtopServerError() || response.isMtopSdkError()) {
                        listener.init(0, response, null, null).onSystemError();
                        return;
                    }
                    if (!response.isApiSuccess()) {
                        listener.init(0, response, null, null).onError();
                        return;
                    }
                    // A null ret array makes the loop throw, and the catch below turns that into
                    // onSystemError.
                    String[] retArray = response.getRet();
                    for (String s : retArray) {
                        if (s.contains("FAIL")) {
                            listener.init(0, response, null, null).onError();
                            return;
                        }
                    }
                    // Only the raw body bytes are parsed, straight into the requested type, and
                    // the whole response is passed on as the context object.
                    T outDo = JSONObject.parseObject(response.getBytedata(), type);
                    listener.init(0, response, outDo, response).onSuccess();
                } catch (Throwable e) {
                    // Any throwable lands here, including a parse failure or one thrown from the
                    // listener's own hooks; it arrives with a null response and the Throwable as
                    // the context object.
                    listener.init(0, null, null, e).onSystemError();
                }
            }
        }).startRequest(type);
    }

    /**
     * Callback base with no-op hooks, so subclasses override only what they need; init stores one
     * call's values in the public fields and returns this so the hook call can be chained.
     */
    public static class Listener<T extends BaseOutDo> {
        public Listener<T> init(int i, MtopResponse response, T data, Object o) {
            this.i = i;
            this.response = response;
            this.data = data;
            this.o = o;
            return this;
        }

        public int i;
        public MtopResponse response;
        public T data;
        public Object o;

        public void onSuccess() { }

        public void onError() { }

        /**
         * By default a system error is reported as a plain error, so overriding onError alone
         * covers both kinds of failure.
         */
        public void onSystemError() {
            this.onError();
        }
    }

    public static void monitorException(String pos, String key, Throwable e) {
        try {
            String val = "";
            // Level 1 sends the exception's simple class name, and level 2 adds its message. Level
            // 3 sends the full stack trace. Any other level leaves val empty but still sends pos.
            switch (RangerConfig.getRangerExceptionMonitorLevel()) {
                case 1:
                    val = key + "," + (e == null ? "null" : e.getClass().getSimpleName());
                    break;
                case 2:
                    // 采集 CLASS + 错误信息
                    val = key + "," + (e == null ? "null" : e.getClass().getSimpleName() + ":" + e.getMessage());
                    break;
                case 3:
                    // Runs of line breaks become a literal backslash-n, then whitespace runs
                    // collapse to one space, so the trace stays on one line.
                    val = key + "," + (e == null ? "null" : IOUtils.getStacktrace(e).replaceAll("[\\r\\n]+", "\\\\n").replaceAll("\\s+", " "));
                    break;
            }
            monitor("ranger_exception", pos, val);
        } catch (Throwable ee) {
            RangerLog.e("monitorException", ee);
        }
    }

    public static void monitor(String page, String... kv) {
        try {
            GrayDeployRequest request = new GrayDeployRequest();
            // Page and values are flattened into one id: monitor("ranger_exception", "p", "k,Err")
            // gives "ranger_exception/p,k,Err".
            request.expId = page + "/" + TextUtils.join(",", kv);
            RangerLog.e("monitor: " + request.expId);
            // The empty Listener ignores every outcome; the call only delivers the string.
            Mtop.start(request, GrayDeployResponse.class, new Listener<GrayDeployResponse>() {});
        } catch (Throwable e) {
            RangerLog.e("monitor error", IOUtils.getStacktrace(e));
        }
    }
}
