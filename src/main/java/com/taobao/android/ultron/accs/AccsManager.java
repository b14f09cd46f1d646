/*
 * Routes pushed ACCS payloads to registered receivers. dispatchData returns at once while the
 * switch is off. Otherwise it parses the raw bytes into an AccsMessageEntry and drops the entry
 * when parsing fails or it has expired. A valid entry's data object goes to the first live
 * IAccsBridge under the same tag whose instance id matches. Outcomes are reported through
 * UserTrackProxy, failures also through UMLLUtils. Receivers are held as weak references in a
 * tag-keyed map guarded by a read-write lock.
 */
package com.taobao.android.ultron.accs;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.accs.base.TaoBaseService;
import com.taobao.android.AliConfigInterface;
import com.taobao.android.AliConfigServiceFetcher;
import com.taobao.android.ultron.UserTrackProxy;
import com.taobao.android.ultron.common.utils.UnifyLog;
import com.taobao.android.ultron.utils.UMLLUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import mtopsdk.mtop.global.SDKUtils;

/**
 * accs数据分发管理器
 *
 */
public class AccsManager {
    /**
     * Guards bridges; dispatch takes only the read lock, so concurrent dispatches may iterate at
     * the same time.
     */
    private ReadWriteLock lock;
    /**
     * Maps a tag to its receivers; cleared weak references are skipped during dispatch.
     */
    private Map<String, List<WeakReference<IAccsBridge>>> bridges;
    // 接收到accs数据后局部刷新功能开关
    private boolean accsOpen;


    /**
     * Reports one arrival event; any exception is swallowed so tracking cannot interrupt dispatch.
     */
    private void trackArrival(AccsMessageEntry messageEntry, boolean isExpired) {
        try {
            UserTrackProxy.getInstance().track(
                    "Ultron",
                    "19999",
                    "ultron_accs_data_arrival",
                    null,
                    null,
                    buildTrackArgs(messageEntry, isExpired));

        } catch (Throwable e) {
        }
    }

    /**
     * Builds alternating key/value pairs as IUserTrack expects, e.g. [isExpired, false,
     * instanceId, ..., currentTimestamp, now]; a null entry gives null args, and missing global
     * fields show as null or 0.
     */
    private String[] buildTrackArgs(AccsMessageEntry messageEntry, boolean isExpired) {
        if (messageEntry != null) {
            String[] args = new String[] {
                    "isExpired",
                    String.valueOf(isExpired),
                    "instanceId",
                    messageEntry.getInstanceId(),
                    "expires",
                    String.valueOf(messageEntry.getExpires()),
                    "requestTime",
                    String.valueOf(messageEntry.getRequestTime()),
                    "bizId",
                    messageEntry.getBizId(),
                    "currentTimestamp",
                    String.valueOf(System.currentTimeMillis())
            };
            return args;
        } else {
            return null;
        }
    }

    private AccsManager() {
        lock = new ReentrantReadWriteLock();
        bridges = new HashMap<>();
        // Defaults to on and the config may turn it off; it is read only here, so later config
        // changes are not seen by this instance.
        accsOpen = true;
        loadConfig();
    }

    public static AccsManager getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final AccsManager instance = new AccsManager();
    }

    private void loadConfig() {
        AliConfigInterface configInterface = AliConfigServiceFetcher.getConfigService();
        if(configInterface!=null){
            String config = configInterface.getConfig("ultron_switch", "ultron_accs_open", "true");
            // Only the exact string "true" enables dispatch; "TRUE" or "1" disable it.
            accsOpen = TextUtils.equals(config, "true");

        }

    }

    public void dispatchData(String tag, String s, String dataId, byte[] bytes, final TaoBaseService.ExtraInfo extraInfo){
        if (!accsOpen) {
            UnifyLog.log("AccsManager","accs is not open when onData.");
            return;
        }
        AccsMessageEntry messageEntry = null;
        try {
            // A parse failure is tracked and logged with the raw bytes, decoded with the platform
            // default charset, and leaves the entry null.
            messageEntry = JSON.parseObject(bytes, AccsMessageEntry.class);
        } catch (Throwable t) {
            UnifyLog.log("AccsManager","uncaught exception when accs onData callback.", t.getMessage());
            trackArrival(null, false);
            Map<String, String> map = new HashMap<>(2);
            map.put("dataId", dataId);
            map.put("data", bytes == null ? "null" : new String(bytes));
            UMLLUtils.logError("ULTRON_ACCS", "ULTRON_ACCS",
                    "ultron_container", tag, map,
                    "accs_parse_error", "parse accs json error.");
        }
        // A null entry, such as after a failed parse, is tracked with no arguments and dropped.
        if (messageEntry == null) {
            UnifyLog.log("AccsManager","messageEntry is null and return.");
            trackArrival(null, false);
            return;
        }
        if (messageEntry != null && messageEntry.isValid()) {
            final String instanceId = messageEntry.getInstanceId();
            // A valid entry without an instance id is dropped with no tracking or logging.
            if (!TextUtils.isEmpty(instanceId)) {
                lock.readLock().lock();
                try {
                    List<WeakReference<IAccsBridge>> bridgeList = bridges.get(tag);
                    if (bridgeList != null ) {
                        // Delivery stops at the first live bridge whose id matches, so at most one
                        // receiver gets each message even when several share the id.
                        for (WeakReference<IAccsBridge> bridge : bridgeList) {
                            if (bridge == null || bridge.get() == null) {
                                continue;
                            }
                            IAccsBridge bridgeBottom = bridge.get();
                            if (bridgeBottom != null) {
                                if (TextUtils.equals(bridge.get().getInstanceId(), instanceId)) {
                                    bridgeBottom.receiveData(messageEntry.getData());
                                    break;
                                }
                            }
                        }
                    }
                } catch (Throwable t) {
                    UnifyLog.log("AccsManager","uncaught exception when unbind accs.", t.getMessage());
                    UMLLUtils.logException("AccsManager", "AccsManager#unbind", t);
                } finally{
                    // Tracking sits in finally, so a valid entry is reported as arrived even when
                    // no bridge matched or delivery threw.
                    trackArrival(messageEntry, false);
                    lock.readLock().unlock();
                }
            }

        } else {
            // Entries with a missing global or a past expiry are tracked with isExpired true and
            // logged with the raw payload.
            UnifyLog.log("AccsManager","messageEntry is not valid.");
            trackArrival(messageEntry, true);
            Map<String, String> map = new HashMap<>(2);
            map.put("dataId", dataId);
            map.put("data", bytes == null ? "null" : new String(bytes));
            UMLLUtils.logError("ULTRON_ACCS", "ULTRON_ACCS",
                    "ultron_container", tag, map,
                    "accs_message_is_valid", "parse accs is valid.");
        }
    }


    /**
     * 用于把accs下发数据转化为entry
     * {
     *            "global":{"expires":4813223076009,"instanceId":"xxx"},
     *            "data":{}
     * }
     */
    @Keep
    private static class AccsMessageEntry {
        /**
         * Bound by fastjson from the payload's "data" and "global" objects through the setters.
         */
        private JSONObject data;
        private Global global;

        /**
         * Getters return null or 0 when global is absent, so tracking still gets values.
         */
        public String getBizId() {
            return global == null ? null : global.getBizId();
        }

        public JSONObject getData() {
            return data;
        }

        public long getExpires() {
            return global == null ? 0L : global.getExpires();
        }

        public Global getGlobal() {
            return global;
        }

        @Nullable
        public String getInstanceId() {
            return global == null ? null : global.getInstanceId();
        }

        public long getRequestTime() {
            return global == null ? 0L : global.getRequestTime();
        }

        public boolean isValid() {
            // Valid only when global is present and its expires is at least SDKUtils.b(); a global
            // without expires defaults to 0.
            return global != null && global.expires >= SDKUtils.b();
        }

        public void setData(JSONObject data) {
            this.data = data;
        }

        public void setGlobal(Global global) {
            this.global = global;
        }

        @Keep
        private static class Global {
            private String bizId;
            private long expires;
            private String instanceId;
            private long requestTime;

            /**
             * fastjson needs this no-arg constructor to instantiate Global.
             */
            public Global() {
            }

            public String getBizId() {
                return bizId;
            }

            public long getExpires() {
                return expires;
            }

            public String getInstanceId() {
                return instanceId;
            }

            public long getRequestTime() {
                return requestTime;
            }

            public void setBizId(String bizId) {
                this.bizId = bizId;
            }

            public void setExpires(long expires) {
                this.expires = expires;
            }

            public void setInstanceId(String instanceId) {
                this.instanceId = instanceId;
            }

            public void setRequestTime(long requestTime) {
                this.requestTime = requestTime;
            }
        }
    }
}
