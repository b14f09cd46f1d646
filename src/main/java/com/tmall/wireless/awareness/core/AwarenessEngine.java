/*
 * Process-wide engine that, once initialized, sets up the trigger, collector and executor
 * factories and a dedicated worker thread. addRule and removeRule return immediately and post
 * activation or deactivation of the rule to that thread, so rule changes run one at a time in the
 * order they were posted. Both calls do nothing until initialize has run.
 */
package com.tmall.wireless.awareness.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.ArrayMap;

import com.tmall.awareness_sdk.rule.CollectorFactory;
import com.tmall.awareness_sdk.rule.ExecutorFactory;
import com.tmall.awareness_sdk.rule.TriggerFactory;
import com.tmall.awareness_sdk.rule.datatype.TriggerInfo;
import com.tmall.wireless.awareness_api.awareness.Rule;

/**
 * 感算引擎单例
 */
public class AwarenessEngine {

    /**
     * Static and volatile so the flag set inside initialize is seen by addRule and removeRule when
     * they are called from other threads.
     */
    private static volatile boolean sInited = false;
    private Context mContext;
    private ArrayMap<String, TriggerInfo> mRemoteRules;

    private TriggerFactory mTriggerFactory;
    private CollectorFactory mCollectorFactory;

    private Handler mWorkerHandler;


    /**
     * Holder idiom: INSTANCE is built when this class is first loaded by getInstance, and the JVM
     * guarantees that happens once.
     */
    private static class SingleInstanceHolder {
        public static final AwarenessEngine INSTANCE = new AwarenessEngine();
    }

    /**
     * get inst of AwarenessEngine
     * @return the single instance
     */
    public static final AwarenessEngine getInstance(){
        return SingleInstanceHolder.INSTANCE;
    }


    /**
     * constructor method to init AwarenessEngine inst
     */
    private AwarenessEngine() {

        mRemoteRules = new ArrayMap<>();
    }

    /**
     * 初始化接口
     * @param context 上下文
     * @param fetcher 配置
     */
    public void initialize(Context context, AbsConfigFetcher fetcher){

        // The check and set happen under the lock, so only the first caller proceeds; any later
        // call returns at once and ignores its own arguments.
        synchronized (this){
            if(sInited){
                return;
            } else {
                sInited = true;
            }
        }

        mContext = context.getApplicationContext();

        mTriggerFactory = TriggerFactory.getInstance();
        mCollectorFactory = CollectorFactory.getInstance();
        ExecutorFactory executorFactory = ExecutorFactory.getInstance();

        mTriggerFactory.init(context);
        mCollectorFactory.init(context);
        executorFactory.init(context);

        HandlerThread thread = new HandlerThread("awareness_worker_thread");
        thread.start();
        mWorkerHandler = new Handler(thread.getLooper());

        try {
            utReport();
        } catch (Throwable e){
        }
    }

    /**
     * 添加一条规则，该调用是异步的。
     * @param rule rule inst
     */
    public void addRule(final Rule rule) {

        if(!sInited){
            return;
        }

        // sInited turns true before the handler is created, so this covers a call made while
        // initialize is still running; such a rule is dropped, not queued.
        if(mWorkerHandler == null){
            return;
        }


        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                if(rule!=null) {
                    rule.activate();
                }
            }
        });

    }

    /**
     * 删除一条规则，该调用是异步的。
     * @param rule rule inst
     */
    public void removeRule(final Rule rule){

        if(!sInited){
            return;
        }

        if(mWorkerHandler == null){
            return;
        }

        mWorkerHandler.post(new Runnable() {
            @Override
            public void run() {
                if(rule!=null) {
                    rule.deactivate();
                }
            }
        });
    }

    private void utReport(){
        Context context = mContext;
        if(context == null){
            return;
        }
    }
}
