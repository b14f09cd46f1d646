/*
 * Holds the settings of the cpm ad SDK as public mutable fields whose initializers are the
 * defaults, plus optional login and URL navigation services; toMap flattens the flags, bitmap
 * sizes and services into strings for logging.
 */
package com.taobao.alimama.cpm;

import com.taobao.alimama.services.IUrlNavService;
import com.taobao.tao.image.ImageStrategyConfig;
import com.taobao.utils.ILoginInfoGetter;

import java.util.HashMap;
import java.util.Map;

/**
 * 阿里妈妈 cpm 广告配置
 */
public class AlimamaCpmAdConfig {

    /**
     * Shared fallback that init uses when it is given a null config; because its fields are public
     * and mutable, changing them alters the defaults for every caller that passes null.
     */
    static final AlimamaCpmAdConfig DEFAULT = new AlimamaCpmAdConfig();

    /**
     * 当数据更新完成后，是否需要同时下载图片
     */
    public boolean needDownloadImage = false;


    /**
     * 图片素材获取失败后，在更新被跳过时是否重新获取图片
     */
    public boolean needRetryImageOnUpdate = true;

    /**
     * SDK 初次初始化时是否需要请求广告数据
     */
    public boolean needUpdateAdOnInit = true;

    /**
     * 是否允许接口返回空数据
     */
    public boolean allowEmptyAd = false;

    /**
     * 缓存将广告数据到本地缓存
     */
    public boolean needSerializeCache = true;

    /**
     * 是否将广告素材一同缓存
     */
    public boolean needSerializeImage = true;

    public int bitmapTargetWidth = -1;
    public int bitmapTargetHeight = -1;

    public ImageStrategyConfig imageConfig = null;

    /**
     * 请求额外参数
     */
    public String updaterParam = null;

    /**
     * 登录信息获取模块，为空时使用 LoginManager
     */
    public ILoginInfoGetter loginInfoGetter = null;

    public IUrlNavService urlNavService = null;


    /**
     * String.valueOf turns an unset object into the text null and a set one into its toString, so
     * no value in the map is null; updaterParam is not part of this map.
     */
    Map<String, String> toMap() {
        Map<String, String> map = new HashMap<>(8);
        map.put("isNeedDownloadImage", String.valueOf(needDownloadImage));
        map.put("isNeedRetryImageOnUpdate", String.valueOf(needRetryImageOnUpdate));
        map.put("isNeedUpdateAdOnInit", String.valueOf(needUpdateAdOnInit));
        map.put("isNeedSerializeCache", String.valueOf(needSerializeCache));
        map.put("isNeedSerializeImage", String.valueOf(needSerializeImage));
        map.put("isAllowEmptyAd", String.valueOf(allowEmptyAd));
        map.put("bitmapTargetWidth", String.valueOf(bitmapTargetWidth));
        map.put("bitmapTargetHeight", String.valueOf(bitmapTargetHeight));
        map.put("imageConfig", String.valueOf(imageConfig));

        map.put("loginInfoGetter", String.valueOf(this.loginInfoGetter));
        map.put("urlNavService", String.valueOf(this.urlNavService));
        return map;
    }
}
