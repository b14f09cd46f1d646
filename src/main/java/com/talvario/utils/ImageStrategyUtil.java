/*
 * Turns an image URL into the address to load for a given display size. getFinalUrl first asks the
 * registered ImageStrategy objects in registration order and returns the first match's answer;
 * when none match, buildResizedUrl adds an https: scheme to protocol-relative URLs and, for URLs
 * containing one of the ossHosts fragments, appends an OSS image resize parameter.
 */
package com.talvario.utils;

import android.text.TextUtils;

public class ImageStrategyUtil {

    public static final String RESIZE_MODE_FILL = "m_fill";

    public static final String OSS_PROCESS = "?x-oss-process=image/resize";

    /**
     * 动态生成缩略图的接口，传入尺寸，返回图片路径. 宽高都未指定时宽度取屏幕尺寸.
     *
     * @param originalPath 原始图片路径
     * @param width        缩略图的宽度
     * @param height       缩略图的高度
     * @return 如果是oss图片并且还没有缩放参数,则返回带缩放参数的图片路径,否则原路返回.
     */
    public static String buildResizedUrl(String originalPath, int width, int height) {
        String path = toHttpsUrl(originalPath);
        // Skips URLs that already carry an x-oss-process=image/resize parameter, so the resize
        // parameter is not appended twice.
        if (isOssUrl(path) && path.indexOf(OSS_PROCESS.substring(1)) < 0) {
            // With neither size given, width takes the value of DimensionUtil.getScreenHeight()
            // and height stays unset, so only w_ is appended.
            if (width <= 0 && height <= 0) {
                width = DimensionUtil.getScreenHeight();
            }
            StringBuffer buffer = new StringBuffer(path);

            buffer.append(path.indexOf('?') < 0 ? OSS_PROCESS : "&" + OSS_PROCESS.substring(1));

            if (width > 0 && height > 0) {
                buffer.append(",").append(RESIZE_MODE_FILL);
            }
            if (width > 0) {
                buffer.append(",").append("w_").append(width);
            }
            if (height > 0) {
                buffer.append(",").append("h_").append(height);
            }
            return buffer.toString();
        }
        return path;
    }


    /**
     * Matched as plain substrings anywhere in the URL, not as exact hosts.
     */
    static String[] ossHosts = new String[]{"rs.assets.example", "rs.media.example",
            "backend-filemanager.oss", "prod-ketang.oss", "pub-backend-filemanager", "aliyuncs.com"};

    private static boolean isOssUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (int i = 0; i < ossHosts.length; i++) {
                if (url.indexOf(ossHosts[i]) >= 0) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 为以 // 开头的 url 补全 https: 前缀, 如 //www.baidu.com 替换为 https://www.baidu.com
     *
     * @param oldUrl
     * @return
     */
    public static String toHttpsUrl(String oldUrl) {
        if (!TextUtils.isEmpty(oldUrl) && oldUrl.startsWith("//")) {
            return "https:" + oldUrl;
        }
        return oldUrl;
    }

    /**
     * 图片地址策略：命中的url由策略给出最终地址
     */
    public abstract static class ImageStrategy {

        public abstract boolean matchStrategy(String url);

        public abstract String getFinalUrl(String imageUrl, int displayImageSize, int displayImageHeight);
    }

    /**
     * Copy-on-write list so getFinalUrl can iterate while another thread registers a strategy
     * without a ConcurrentModificationException.
     */
    private static final java.util.List<ImageStrategy> strategies = new java.util.concurrent.CopyOnWriteArrayList<>();

    /**
     * Strategies are asked in the order they were registered; one registered twice is kept once.
     */
    public static void registerImageStrategy(ImageStrategy strategy) {
        // contains uses equals, so a strategy equal to one already registered is ignored.
        if (strategy != null && !strategies.contains(strategy)) {
            strategies.add(strategy);
        }
    }

    /**
     * 按显示尺寸取图片地址：先问已注册的策略，没有命中时按oss缩略规则处理
     */
    public static String getFinalUrl(String imageUrl, int width, int height) {
        if (TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        }
        for (ImageStrategy strategy : strategies) {
            if (strategy.matchStrategy(imageUrl)) {
                return strategy.getFinalUrl(imageUrl, width, height);
            }
        }
        return buildResizedUrl(imageUrl, width, height);
    }
}
