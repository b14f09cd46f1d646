/*
 * Singleton that picks one vendor interactor when it is constructed and routes every submit and
 * cancel through it, by default on a single background thread. The choice comes from
 * Build.MANUFACTURER, falling back to MTKResourceInteractor on matching hardware and to
 * DefaultResourceInteractor otherwise. doSubmit and doCancel run only while isAvailable holds;
 * they time the vendor call and report the outcome to UT analytics and DataHub. doSubmit also
 * resets or increments the shared failure counter, and once it reaches maxFailures every later
 * vendor call is blocked. The public submit and cancel always return null.
 */
package com.taobao.android.hresource.interactors;

import android.os.Build;

import androidx.annotation.NonNull;

import com.ali.ha.datahub.DataHub;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HResourceManager代理，先走线程池，记录ABTest分桶，UT埋点，市面方案区分
 * 连续失败达到最大次数后，将不再进行处理，监听到错误会增加次数
 *
 */
public class AgentResourceInteractor implements ResourceInteractor {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile AgentResourceInteractor instance;               //单例
    private final ResourceInteractor interactor;                            //接口对象

    /**
     * Starts false, and isAvailable requires it, so no vendor call runs while it stays false.
     */
    private static final AtomicBoolean opened = new AtomicBoolean(false);   //开关状态置位
    /**
     * Counts consecutive failed submits. Any SUCCESS or SKIP from doSubmit resets it to 0, and
     * cancel results never change it.
     */
    private static final AtomicInteger failureCount = new AtomicInteger(0);  //错误次数计数器
    private static final AtomicBoolean tracingEnabled = new AtomicBoolean(false); //跟踪使能位

    private static final AtomicBoolean asyncEnabled = new AtomicBoolean(true);   //异步任务使能位
    /**
     * With 3, three failed submits in a row make isAvailable false. After that doSubmit returns
     * SWITCH_CLOSED without calling the vendor, so the counter can no longer reset.
     */
    private static int maxFailures = 3;                                       //最大错误次数
    //大小为1，执行统一方案，UTAnalytics，DataHub
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
        @Override
        public Thread newThread(final @NonNull Runnable r) {
            return new Thread(r, "HResManager");
        }
    });
    //ABTestID
    private long abBucketId = 0;

    //实例化马上开始处理判断
    private AgentResourceInteractor() {
        // Upper-cased so the comparisons match whatever case the device reports, e.g. "Xiaomi"
        // becomes "XIAOMI".
        String rom = Build.MANUFACTURER.toUpperCase();
        ResourceInteractor interactor = null;       //ResourceInteractor接口

        //通过机型选用不同方案
        if ("OPPO".equals(rom)) {
            interactor = new OppoResourceInteractor();
        } else if ("XIAOMI".equals(rom)) {
            interactor = new MiResourceInteractor();
        } else if ("HUAWEI".equals(rom)) {
            interactor = new HuaWeiResourceInteractor();
        }

        //MTK平台且厂商方案不可用时走MTK方案，否则无方案时走默认方案
        if (isMtkPlatform() && (interactor == null || !interactor.isSupported())) {
            interactor = new MTKResourceInteractor();
        } else if (interactor == null) {
            interactor = new DefaultResourceInteractor();
        }
        this.interactor = interactor;
    }

    //取消
    private ErrorCodeMsg doCancel(int sceneId, Object... extra) {
        // Same gate as doSubmit, but a cancel result never affects failureCount.
        if (isAvailable()) {
            long beginTime = System.currentTimeMillis();
            ErrorCodeMsg errorCodeMsg = interactor.cancel(sceneId,extra);
            long endTime = System.currentTimeMillis();
            //UT埋点
            try {
                if (tracingEnabled.get()) {
                    UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("hresource_performence");
                    builder.setProperty("resourceInteractor", interactor.getName());
                    builder.setProperty("method", "cancel");
                    builder.setProperty("performence", String.valueOf(endTime - beginTime));
                    builder.setProperty("errorCode", String.valueOf(errorCodeMsg.code));
                    builder.setProperty("errorMsg", errorCodeMsg.message);
                    builder.setProperty("sceneId", sceneId + "");
                    builder.setProperty("abBucketId", String.valueOf(abBucketId));
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //DataHub埋点(abBucketId转换为字符串版本)
            try {
                HashMap<String, String> params = new HashMap<>(1);
                params.put("abBucketId", String.valueOf(abBucketId));
                // Sent on every available cancel, whatever tracingEnabled says, unlike the
                // performance event above.
                DataHub.a().f("hresource", params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return errorCodeMsg;
        }

        //返回关闭状态
        return new ErrorCodeMsg(ErrorCodeMsg.SWITCH_CLOSED);
    }

    //双检查锁实例化
    public static AgentResourceInteractor getInstance() {
        // The unsynchronized first check avoids locking once the instance exists; the second check
        // stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized(AgentResourceInteractor.class) {
                if (instance == null) {
                    instance = new AgentResourceInteractor();
                }
            }
        }

        return instance;
    }

    //可用
    private boolean isAvailable() {
        // All three must hold. With maxFailures 3, a count of 0, 1 or 2 passes and 3 blocks.
        return opened.get() && interactor != null && failureCount.get() < maxFailures;
    }

    //判断是否MTK平台
    private boolean isMtkPlatform() {
        // matches() tests the whole string, so Build.HARDWARE must be "mt" followed only by
        // digits: "mt6765" matches, but "mt6765v" does not.
        if (Build.HARDWARE.matches("mt[0-9]*")) {
            // Leaves out devices that report manufacturer "SAMSUNG" on API 28 or higher, even when
            // the hardware string matches.
            return !("SAMSUNG".equals(Build.MANUFACTURER.toUpperCase()) && Build.VERSION.SDK_INT > 27);
        } else {
            return false;
        }
    }

    //接口提交--UT埋点，DataHub埋点
    private ErrorCodeMsg doSubmit(int sceneId, String description, String pageClassName, String page, Object... extra) {
        if (isAvailable()) {
            // Only the vendor call is timed, in milliseconds.
            long beginTime = System.currentTimeMillis();
            ErrorCodeMsg errorCodeMsg = interactor.submit(sceneId, description, pageClassName, page, extra);
            long endTime = System.currentTimeMillis();
            //UT埋点
            try {
                if (tracingEnabled.get()) {
                    UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("hresource_performence");
                    builder.setEventPage(pageClassName);
                    builder.setProperty("resourceInteractor", interactor.getName());
                    builder.setProperty("method", "submit");
                    builder.setProperty("performence", String.valueOf(endTime - beginTime));
                    builder.setProperty("errorCode", String.valueOf(errorCodeMsg.code));
                    builder.setProperty("errorMsg", errorCodeMsg.message);
                    builder.setProperty("page", page);
                    builder.setProperty("sceneId", sceneId + "");
                    builder.setProperty("abBucketId", String.valueOf(abBucketId));
                    UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // This summary event goes out on every available submit, whether or not tracing is
                // on.
                UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("hresource");
                builder.setEventPage(pageClassName);
                builder.setProperty("resourceInteractor", interactor.getName());
                builder.setProperty("errorCode", String.valueOf(errorCodeMsg.code));
                builder.setProperty("errorMsg", errorCodeMsg.message);
                builder.setProperty("page", page);
                builder.setProperty("sceneId", sceneId + "");
                builder.setProperty("method", "submit");
                builder.setProperty("abBucketId", String.valueOf(abBucketId));
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
            //DataHub埋点(abBucketId转换为字符串版本)
            try {
                HashMap<String, String> params = new HashMap<>(1);
                params.put("abBucketId", String.valueOf(abBucketId));
                DataHub.a().f("hresource", params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //成功或跳过时错误数清零，否则错误数加一
            if (errorCodeMsg.isSuccess() || errorCodeMsg.isSkip()){
                failureCount.set(0);
            } else {
                failureCount.incrementAndGet();
            }

            return errorCodeMsg;
        }

        return new ErrorCodeMsg(ErrorCodeMsg.SWITCH_CLOSED);
    }

    //接口提交
    @Override
    public ErrorCodeMsg submit(final int sceneId, final String description, final String pageClassName, final String page, final Object... extra) {
        // Asynchronous by default: the work is queued and this returns at once. The doSubmit
        // result is discarded in both branches.
        if (asyncEnabled.get()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    doSubmit(sceneId, description, pageClassName, page, extra);
                }
            });
        } else {
            doSubmit(sceneId, description, pageClassName, page, extra);
        }

        return null;
    }

    //取消
    @Override
    public ErrorCodeMsg cancel(final int sceneId, final Object... extra) {
        // Uses the same queue as submit, so cancels and submits keep their relative order.
        if (asyncEnabled.get()) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    doCancel(sceneId, extra);
                }
            });
        } else {
            doCancel(sceneId, extra);
        }

        return null;
    }

    @Override
    public boolean isSupported() {
        // The agent never claims support itself; support is judged per vendor interactor in the
        // constructor.
        return false;
    }

    @Override
    public String getName() {
        return "AgentResourceInteractor";
    }

}
