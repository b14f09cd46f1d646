package com.taobao.android.bifrost.protocal.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * AdapterGuide supplies null by default, so Protocal.getVideoAdapter can return null.
 */
public interface IVideoAdapter extends IBaseAdapter{

    /**
     * 生成视频View
     * @param context
     * @param attrs
     * @return
     */
    public View getVideoView(Context context, AttributeSet attrs);

    /**
     * 设置视频渲染器配置
     * @param initType
     * @param params
     */
    public void setVideoConfig(String initType,HashMap<String, Object> params);


}
