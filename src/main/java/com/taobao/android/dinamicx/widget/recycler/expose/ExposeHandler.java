/*
 * Delivers exposure events per adapter position through an Android Handler. sendExposeMessage
 * queues a delayed message whose what is the position and whose obj weakly holds the view.
 * handleMessage drops the message if the view is gone, if its distinct key was already exposed, or
 * if the filter rejects it. A visible view is reported through exposeCallback and its key
 * remembered. For a view not yet visible enough, a copy of its message waits in an 8-entry LRU
 * cache that resendCachedMessages replays on later scrolls.
 */
package com.taobao.android.dinamicx.widget.recycler.expose;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.LruCache;
import android.view.View;

import androidx.annotation.NonNull;

import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeDistinctCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeFilterCallback;
import com.taobao.android.dinamicx.widget.recycler.expose.listener.IExposeViewVisibleCallback;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;

public class ExposeHandler extends Handler {

    private final long exposeDelay;

    private IExposeDistinctCallback distinctCallback;

    private IExposeCallback exposeCallback;

    private IExposeFilterCallback filterCallback;

    private IExposeViewVisibleCallback visibleCallback;

    /**
     * 存已曝光过的去重key
     */
    private final HashSet<String> distinctKeys = new HashSet<>();

    /**
     * 存缓存的曝光message，再次滑动时重新触发
     */
    private LruCache<Integer, Message> messageCache = new LruCache<Integer, Message>(8);

    public ExposeHandler(ExposeHandlerBuilder builder) {
        this(builder.getLooper(), builder.getExposeCallback(), builder.getVisibleCallback(), builder.getDistinctCallback(),
            builder.getFilterCallback(), builder.getExposeDelay());
    }

    /**
     * 处理并展示曝光消息
     */
    private void dispatchExpose(String key, int position, View view, Message msg) {
        if (ExposeUtils.isViewVisible(view, visibleCallback.getVisibleRatio())) {
            //通知曝光
            exposeCallback.onExpose(position);

            // With no distinctCallback the key is the constant noDistinct, which is stored here
            // but never checked, so such items can be exposed again by a later message.
            distinctKeys.add(key);

            //可见的消息消除
            this.cancelExpose(position);
        } else {
            // A copy is cached because Looper recycles msg once handleMessage returns. The cache
            // holds at most 8 positions, so a ninth hidden position evicts the least recently used
            // one.
            Message pendingMessage = Message.obtain(msg);

            //存储这条消息到缓存，等待下次触发
            messageCache.put(position, pendingMessage);
        }
    }

    private View getViewFromMessage(Message msg) {
        Object obj = msg.obj;

        //view作为弱引用防止view不停回收的过程中内存泄露
        if ((obj instanceof WeakReference)) {
            Object view = ((WeakReference)obj).get();
            if (view instanceof View) {
                return (View)view;
            }
        }

        return null;
    }

    /**
     * 重新发送缓存中未曝光的消息
     */
    public void resendCachedMessages() {
        // messageCache is null after release, so this method does nothing then.
        if (messageCache == null || messageCache.size() == 0) {
            return;
        }

        try {
            for (Map.Entry<Integer, Message> entry : messageCache.snapshot().entrySet()) {
                // Copied again, because the sent copy is recycled after dispatch while the cached
                // entry must survive for the next replay. Replays go out without the expose delay.
                sendMessage(Message.obtain(entry.getValue()));
            }
        } catch (Throwable e) {
            ExposeUtils.log(e.toString());
        }
    }

    /**
     * 重置去重的内容和缓存的消息
     */
    public void reset() {
        this.distinctKeys.clear();
        if (messageCache != null) {
            messageCache.evictAll();
        }
    }

    public void cancelExpose(int position) {

        // Message what equals the position, so this removes only that position's pending exposure.
        super.removeMessages(position);

        try {
            //取消时清除缓存
            if (messageCache != null) {
                messageCache.remove(position);
            }
        } catch (Throwable e) {
            ExposeUtils.log(e.toString());
        }
    }

    public void sendExposeMessage(int position, View view) {
        //去重
        super.removeMessages(position);

        // The earlier pending message for this position was removed just above, so repeated
        // attaches restart the delay rather than stacking messages.
        Message msg = Message.obtain(this, position);
        msg.what = position;

        //view作为弱引用防止view不停回收的过程中内存泄露
        msg.obj = new WeakReference<View>(view);

        // Visibility is judged when the delay expires, not at send time.
        sendMessageDelayed(msg, exposeDelay);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg == null) {
            return;
        }
        try {

            int position = msg.what;

            View view = getViewFromMessage(msg);
            // The weak reference was cleared, so the view is gone and nothing is exposed or
            // cached.
            if (view == null) {
                return;
            }

            //曝光去重
            String key = "noDistinct";
            if (distinctCallback != null) {

                key = distinctCallback.getDistinctKey(position);
                if (key == null) {
                    // Every null key maps to this one shared key, so once one such item is
                    // exposed, every other position with a null key is skipped.
                    key = "invalid";
                }

                if (distinctKeys.contains(key)) {
                    return;
                }
            }

            //过滤回调返回true时拦截曝光
            if (filterCallback != null) {
                // isFiltered returning true blocks the exposure.
                if (!filterCallback.isFiltered(position)) {
                    dispatchExpose(key, position, view, msg);
                }
            } else {
                dispatchExpose(key, position, view, msg);
            }

        } catch (Throwable e) {
            ExposeUtils.log(e.toString());
        }

    }

    private ExposeHandler(
        @NonNull Looper looper,
        @NonNull IExposeCallback exposeCallback,
        @NonNull IExposeViewVisibleCallback visibleCallback,
        IExposeDistinctCallback distinctCallback,
        IExposeFilterCallback filterCallback,
        long exposeDelay) {

        super(looper);

        this.distinctCallback = distinctCallback;
        this.exposeCallback = exposeCallback;
        this.filterCallback = filterCallback;
        this.visibleCallback = visibleCallback;
        this.exposeDelay = exposeDelay;
    }

    /**
     * Afterwards the callbacks and cache are null; ExposeHelper.stop removes all queued messages
     * before calling this.
     */
    public void release() {
        this.distinctCallback = null;
        this.exposeCallback = null;
        this.filterCallback = null;
        this.visibleCallback = null;

        messageCache.evictAll();
        this.messageCache = null;

    }
}
