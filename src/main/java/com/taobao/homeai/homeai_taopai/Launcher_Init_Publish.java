/*
 * Forwards UGC publisher startup to InitUgcPublisher4HomeAi, passing the application and launch
 * params unchanged.
 */
package com.taobao.homeai.homeai_taopai;

import android.app.Application;

import com.taobao.android.publisher.InitUgcPublisher4HomeAi;

import java.io.Serializable;
import java.util.HashMap;

public class Launcher_Init_Publish implements Serializable{

    /**
     * 内部不要做耗时操作
     */
    public void init(Application application, HashMap<String, Object> params) {
        InitUgcPublisher4HomeAi initUgcPublisher4ihome = new InitUgcPublisher4HomeAi();
        initUgcPublisher4ihome.init(application, params);
    }

}
