/*
 * Decides which remote image URLs should get OSS image processing parameters, and builds or reads
 * those parameters. matchStrategy rejects empty, local, unlisted-domain or already-processed URLs,
 * and useWebP adds a WebP format directive only to URLs that pass. getFinalUrl upgrades http to
 * https and always adds a width snapped to a preset size plus WebP. getSizeFromUrl reads that
 * width back out of a processed URL. One shared instance is used through getInstance.
 */
package com.allemex.businessimpl.common;

import android.net.Uri;
import android.text.TextUtils;

import com.talvario.utils.ImageStrategyUtil;
import com.taobao.phenix.request.SchemeInfo;

public class HSImageStrategy extends ImageStrategyUtil.ImageStrategy {

    /**
     * Domains whose images get the OSS image processing parameters
     */
    public static final String[] MATCH_DOMAINS =
            {"valrinor.com", "backend-filemanager.oss", "prod-ketang.oss", "tpsjj-publish-pub-backend-filemanager", "aliyuncs.com"};

    private HSImageStrategy() {
    }

    /**
     * The holder class is initialized on first access, so the JVM's class initialization builds
     * INSTANCE exactly once without explicit locking.
     */
    public static HSImageStrategy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public boolean matchStrategy(String url) {
        //local file and assets file should be ignored
        if (TextUtils.isEmpty(url) ||
                SchemeInfo.parse(url).isLocalUri() ||
                !matchDomains(url) ||
                url.contains("x-oss-process")) {
            // URLs that already carry x-oss-process are skipped so the parameter is never added
            // twice.
            return false;
        }
        return true;
    }

    public String useWebP(String url) {
        if (!matchStrategy(url)) {
            return url;
        }
        // The separator depends on an existing query, e.g. "a.jpg?v=1" becomes
        // "a.jpg?v=1&x-oss-process=image/format,webp".
        if (url.contains("?")) {
            return new StringBuilder(url).append("&").append("x-oss-process").append("=").append("image").append("/format,webp").toString();
        } else {
            return new StringBuilder(url).append("?").append("x-oss-process").append("=").append("image").append("/format,webp").toString();
        }
    }

    @Override
    public String getFinalUrl(String imageUrl, int displayImageSize, int displayImageHeight) {
        // force https
        if (imageUrl != null && imageUrl.startsWith("http://")) {
            imageUrl = imageUrl.replace("http://", "https://");
        }
        // Unlike useWebP, this does not consult matchStrategy. The resize and format parameters
        // are appended to whatever non-null URL is passed.
        if (imageUrl == null) {
            return null;
        }
        // Only the width is snapped to a preset; for example, a display width of 400 gives w_360.
        int desiredSize = findBestSize(displayImageSize);
        if (imageUrl.contains("?")) {
            // Spaces are turned into %20 only after the whole URL is built, so any spaces in the
            // original URL are encoded too.
            return new StringBuilder(imageUrl).append("&").append("x-oss-process").append("=").append("image").append("/resize,w_").append(desiredSize).append("/format,webp")
                    .toString().replaceAll(" ", "%20");
        } else {
            return new StringBuilder(imageUrl).append("?").append("x-oss-process").append("=").append("image").append("/resize,w_").append(desiredSize).append("/format,webp")
                    .toString().replaceAll(" ", "%20");
        }
    }

    public boolean matchDomains(String url) {
        if (!TextUtils.isEmpty(url)) {
            for (String domain : MATCH_DOMAINS) {
                // This is a plain substring test, so a listed domain appearing anywhere in the
                // path or query also matches.
                if (url.contains(domain)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static class InstanceHolder {
        public static final HSImageStrategy INSTANCE = new HSImageStrategy();
    }

    /**
     * findBestSize depends on these values being in ascending order.
     */
    public int[] presetSizes = new int[] { 72, 150, 360, 480, 720, 1080};

    public int findBestSize(int desiredSize) {
        int index = 0;

        int closest;
        // The loop stops at the first preset that is strictly closer than the next one. For 400:
        // 328 vs 78, then 250 vs 210, then 40 vs 80, which gives 360. A tie goes to the larger
        // size, so 111 gives 150.
        for (closest = Integer.MAX_VALUE; index < presetSizes.length - 1; ++index) {
            int preD = Math.abs(desiredSize - presetSizes[index]);
            int postD = Math.abs(desiredSize - presetSizes[index + 1]);
            if(preD < postD) {
                closest = presetSizes[index];
                break;
            }
        }
        // If the loop never breaks, as with 2000, the largest preset, 1080, is returned.
        return closest == Integer.MAX_VALUE ? presetSizes[presetSizes.length - 1] : closest;
    }

    //获取当前请求后端的图片大小 如果url为空或者url不包含匹配的字符串 则返回0
    public int getSizeFromUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.contains("x-oss-process")) {
            return 0;
        }
        try {
            int result = 0;
            Uri uri = Uri.parse(url);
            // getQueryParameter returns the decoded value, so "image/resize,w_500/format,webp"
            // yields 500.
            String pairs = uri.getQueryParameter("x-oss-process");// image/resize,w_500/format,webp
            if (!TextUtils.isEmpty(pairs)) {
                String[] params = pairs.split("/");
                for (String param : params) {
                    if (param.contains("resize,")) {
                        String[] size = param.split(",");
                        for (String wh : size) {
                            int i = wh.indexOf("w_");
                            if (i >= 0) {
                                // If there are several w_ entries, the last one wins. A
                                // non-numeric width throws, and the catch below then returns 0.
                                result = Integer.parseInt(wh.substring(i + 2));
                            }
                        }
                    }
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
