/*
 * Holds the feedback and sharing configuration as public mutable fields with defaults, so other
 * code reads and writes them directly without accessors. Among the shown code, the upload helper
 * reads the OSS fields, and the image compressor reads shareImageQuality and clamps it to 1..100.
 */
package com.taobao.pink.feedback;

import java.util.List;
import java.util.Map;

/**
 * The list and map fields have no initialiser and start as null, so code that reads them must
 * check for null before iterating or looking up a page.
 */
public class FeedbackPojo {
    ///管控初始化状态，在完成组件能力配置获取并初始化完成后需要将其标记为true
    public boolean isInit = false;

    ///管控开关
    public boolean isOpen = false;

    ///管控名单模式，true为白名单，false为黑名单
    public boolean isWhiteList = true;

    ///白名单/黑名单页面
    public List<String> urlPages;

    ///原生页面
    public List<String> nativePages;

    ///全局分享文案
    public String shareTitle = "";

    ///全局分享描述
    public String shareDescription = "";

    ///全局分享口令
    public String shareToken = "";

    ///指定页面分享文案,以key-value形式，其中key为页面pageName，value为分享文案
    public Map<String, String> shareTitleMap;

    ///指定页面分享描述,以key-value形式，其中key为页面pageName，value为分享描述
    public Map<String, String> shareDescriptionMap;

    ///指定页面分享图片url,以key-value形式，其中key为页面pageName，value为分享图片url
    public Map<String, String> shareImageMap;

    ///全局分享图片url
    public String shareImage = "";

    ///分享图片质量，1~100，数字越大品质越高，生成图片内存越大
    public int shareImageQuality = 50;

    ///反馈地址
    public String feedbackUrl = "";

    ///指定页面反馈地址,以key-value形式，其中key为页面pageName，value为页面反馈url
    public Map<String, String> feedbackUrlMap;

    ///分享成功后提示时间
    public int displayTime = 3000;

    ///oss bucket名称
    public String ossBucketName = "pink-feedback";

    ///oss 访问域名
    public String ossEndpoint = "oss-cn-beijing.aliyuncs.com";

    ///oss 访问协议
    public String ossScheme = "https://";

    ///oss 存储biz type
    public String ossBizType = "pink_feedback_oss";
}
