/*
 * Static helpers around one process-wide image-free snapshot of an ad bundle and the rule for a
 * valid ad. cacheWithoutBitmaps sets the snapshot, while isSameAsCurrent, getCacheTimeForUrl and
 * hasCurrentAdWithIfs compare against it or search it; isValidAd needs a click URL and a pid, and
 * optionally image content.
 */
package com.taobao.alimama.cpm;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class CpmAdHelper {

    /**
     * Static, so every SDK instance shares it; null until cacheWithoutBitmaps gets a non-empty
     * bundle.
     */
    private static CpmAdvertiseBundle currentBundle;


    /**
     * 查找点击链接中 eurl 参数与传入链接相同的广告，并提取缓存时间<br>
     *
     * @param curBundle 当前缓存<br>
     * @param url       待检查的第三方链接<br>
     * @return <bundle timeStamp, cacheTime in millis>, null if current bundle not contains the <code>url</code>
     */
    public static Pair<Long, Long> getCacheTimeByEurl(CpmAdvertiseBundle curBundle, String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if ((curBundle == null || curBundle.advertises == null)) {
            return null;
        }

        // Ads without a click URL or pid are skipped, which is why clickUrl can be parsed below.
        for (CpmAdvertise advertise : curBundle.advertises.values()) {
            if (!isValidAd(advertise, false)) {
                continue;
            }

            // 跳转链接不可能为null
            Uri clickUri = Uri.parse(advertise.clickUrl);
            String eurl = clickUri.getQueryParameter("eurl");

            if (TextUtils.isEmpty(eurl))
                continue;

            if (eurl.equals(url)) {
                // cachetime is multiplied by 1000L, so the product is a long; example: cachetime
                // 300 gives 300000 ms.
                return new Pair<>(curBundle.timeStamp, advertise.cachetime * 1000L);
            }
        }

        return null;
    }

    public static Pair<Long, Long> getCacheTimeForUrl(String url) {
        return getCacheTimeByEurl(currentBundle, url);
    }

    public static boolean isSameAsCurrent(Map<String, CpmAdvertise> advertises) {
        if (currentBundle == null || advertises == null) {
            return false;
        }

        // 检查是否和之前缓存的数据一样
        if (advertises.size() != currentBundle.advertises.size()) {
            return false;
        }

        Iterator<Map.Entry<String, CpmAdvertise>> iterator = advertises.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, CpmAdvertise> entry = iterator.next();
            CpmAdvertise oldAdvertise = currentBundle.advertises.get(entry.getKey());
            if (!entry.getValue().dataEquals(oldAdvertise)) {
                return false;
            }
        }

        return true;
    }

    /**
     * With checkContent either a bitmap or an animatedDrawable is enough.
     */
    public static boolean isValidAd(CpmAdvertise data, boolean checkContent) {
        return !TextUtils.isEmpty(data.clickUrl)
                && !TextUtils.isEmpty(data.pid)
                && (!checkContent || data.bitmap != null || data.animatedDrawable != null);
    }

    /**
     * 检查广告数据实体是否完整
     *
     * @param advertises 广告实体
     * @param checkContent 是否检查素材完整性
     *
     * @return 广告数据是否可用
     */
    public static boolean allAdsValid(Collection<CpmAdvertise> advertises, boolean checkContent) {
        // An empty collection passes, which is how empty bundles count as valid.
        Iterator<CpmAdvertise> iterator = advertises.iterator();
        while (iterator.hasNext()) {
            CpmAdvertise cpmAdvertise = iterator.next();
            if (!isValidAd(cpmAdvertise, checkContent)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasAdWithIfs(CpmAdvertiseBundle curBundle, String ifs) {
        if (TextUtils.isEmpty(ifs)) {
            return false;
        }

        if ((curBundle == null || curBundle.advertises == null)) {
            return false;
        }

        for (CpmAdvertise advertise : curBundle.advertises.values()) {
            if (!isValidAd(advertise, false)) {
                continue;
            }
            if (ifs.equals(advertise.ifs)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasCurrentAdWithIfs(String ifs) {
        return hasAdWithIfs(currentBundle, ifs);
    }

    public static void cacheWithoutBitmaps(CpmAdvertiseBundle bundle) {
        // An empty bundle leaves the earlier snapshot in place.
        if (bundle.advertises.isEmpty()) {
            return;
        }

        // The snapshot holds no images, since bitmap and animatedDrawable are set to null on the
        // clone's ads.
        currentBundle = bundle.clone();
        for (CpmAdvertise ad : currentBundle.advertises.values()) {
            ad.bitmap = null;
            ad.animatedDrawable = null;
        }
    }
}
