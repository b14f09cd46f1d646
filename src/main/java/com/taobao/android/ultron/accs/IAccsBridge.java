package com.taobao.android.ultron.accs;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

/**
 * AccsManager delivers a message only to a bridge whose getInstanceId equals the message's
 * instanceId.
 */
public interface IAccsBridge {

    /**
     * 接收accs下发数据
     * @param json 下发的data数据
     */
    void receiveData(@NonNull JSONObject json);

    /**
     * 返回唯一标识
     * @return 唯一标识
     */
    @NonNull
    String getInstanceId();
}
