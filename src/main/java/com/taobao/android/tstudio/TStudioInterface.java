package com.taobao.android.tstudio;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

/**
 * TStudio主入口
 */
@Keep
public interface TStudioInterface {

    void onCreate();

    void onResume();

    void onPause();

    void destroy();

    /**
     * 注册
     *
     * @param tStudioSubscriber the t studio subscriber
     */
    void register(TStudioSubscriber tStudioSubscriber);

    /**
     * 解绑
     */
    void unregister();

    /**
     * 向TStudio发消息
     *
     * @param localProtocol data message
     */
    void sendMessage(@NonNull LocalProtocol localProtocol);

    /**
     * 是否可用
     *
     * @return boolean result
     */
    boolean isEnabled();
    /**
     * 开启可用协同工具
     */
    void enableAssistant(boolean enableAssistant);

    /**
     * 添加一个View
     * @param type 类型
     * @param view view
     * @param isTakeEffect 添加后是否立即生效
     * @param <T> 泛型
     * @return 是否添加成功
     */
    <T> boolean addDecorView(Class<T> type, @NonNull Object view, boolean isTakeEffect);

    /**
     * Marker type with no methods; any implementation can be registered.
     */
    interface TStudioSubscriber {
    }
}
