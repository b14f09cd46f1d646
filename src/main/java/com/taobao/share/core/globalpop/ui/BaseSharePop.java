/*
 * Abstract base for floating share pops. It stores an application context, the content view and a
 * click listener. All pop events go through one Handler bound to the main looper. dismiss() queues
 * a dedicated message that the handler turns into onDismiss(). Any other message code is offered
 * to the subclass's onMessage and falls back to default handling when that returns false. show,
 * setCancelable and setContentWithAction are empty here for subclasses to override.
 */
package com.taobao.share.core.globalpop.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.taobao.share.core.globalpop.ISharePop;

public abstract class BaseSharePop implements ISharePop {

    /**
     * 渲染对应pop类型上下文
     */
    protected Context context = null;

    /**
     * 渲染对应pop的视图内容
     */
    protected View contentView = null;

    protected View.OnClickListener clickListener = null;

    /**
     * 处理对应pop事件的handler
     */
    protected Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The dismiss code is checked first, so a subclass can never intercept it in
            // onMessage.
            if (Pop_MESSAGE_KIND == msg.what) {
                onDismiss();
            } else {
                if (!onMessage(msg)) {
                    super.handleMessage(msg);
                }
            }
        }
    };

    /**
     * 触发onDismiss()函数的消息
     */
    private static final int Pop_MESSAGE_KIND = 0x545354;

    /**
     * @param context ApplicationContext
     */
    public BaseSharePop(Context context) {
        // A null context is rejected at construction rather than failing later in
        // getApplicationContext.
        if (null == context) {
            throw new IllegalArgumentException("BaseSharePopcontext is null");
        }
        // Only the application context is kept, so the pop does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public void dismiss() {
        Log.e("BaseSharePop", "dismiss");
        // Removing any pending dismiss before sending a new one leaves a single queued dismiss.
        // Repeated dismiss() calls therefore cause one onDismiss() per handler turn.
        this.handler.removeMessages(Pop_MESSAGE_KIND);
        this.handler.sendEmptyMessage(Pop_MESSAGE_KIND);
    }

    @Override
    public void show() {
    }

    @Override
    public void setCancelable(boolean isCancelable) {
    }

    @Override
    public void setContentWithAction(String url, String desc, View.OnClickListener listener) {
    }

    /**
     * 处理个性化的事件
     *
     * @param msg
     * @return 返回true，则不走父类的handleMessage;返回false,将会走父类的handleMessage
     */
    abstract protected boolean onMessage(Message msg);

    abstract protected void onDismiss();

}
