/*
 * Supplies the designer college top-level category list by merging a cache read with a network
 * fetch, both subscribed on the IO scheduler. getCategoryList joins the cached and remote streams
 * and drops any list whose JSON hash was already emitted. The remote stream writes each fetched
 * list back under the same fixed key that the cached stream reads. One lazily created shared
 * instance holds the network proxy.
 */
package com.talvario.designercollege.provider;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.entry.DesignerCollegeCategoryEntry;
import com.talvario.cache.CacheManager;
import com.talvario.designercollege.requeset.CollegeCategoryRequest;
import com.talvario.network.TalvarioMtopRxfit;
import com.talvario.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 设计家课堂 一级分类
 * 提供 分类列表数据
 * 加载缓存数据与网络数据，网络数据加载完毕后，覆盖缓存
 * 内容相同的列表只发送一次
 */

public class CollegeProvider {
    /**
     * With this prefix the cache key built below is CollegeProvider_getCollegeCategoryList.
     */
    private static final String keyPrefix = CollegeProvider.class.getSimpleName();
    /**
     * volatile keeps other threads from seeing a partly constructed instance through the unlocked
     * first check in getInstance.
     */
    private static volatile CollegeProvider instance;
    private final CategoryApi api;

    private CollegeProvider() {
        api = TalvarioMtopRxfit.createProxy(CategoryApi.class);
    }

    /**
     * The cached reader and the remote writer both use this key, so changing it makes the existing
     * cached list unreachable.
     */
    private String getCacheKey() {
        return keyPrefix + "_" + "getCollegeCategoryList";
    }

    public static CollegeProvider getInstance() {
        if (instance == null) {
            synchronized (CollegeProvider.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (instance == null) {
                    instance = new CollegeProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Cached and remote lists are read in parallel, but the cached one always comes first. A list
     * whose JSON MD5 matches one already emitted is dropped, so an unchanged remote list causes no
     * second emission.
     */
    public Observable<List<DesignerCollegeCategoryEntry.DataBean>> getCategoryList() {
        // If the remote fetch fails, the error reaches the subscriber after any cached list has
        // been delivered.
        return Observable.concatArrayEager(getCachedCategoryList(), getRemoteCategoryList())
                .distinct(list -> MD5Util.md5(JSON.toJSONString(list)));
    }

    public Observable<List<DesignerCollegeCategoryEntry.DataBean>> getCachedCategoryList() {
        return Observable
                .create(new ObservableOnSubscribe<List<DesignerCollegeCategoryEntry.DataBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<DesignerCollegeCategoryEntry.DataBean>> e) throws Exception {
                        String cacheKey = getCacheKey();
                        // Both branches below end in onComplete, and only that completion lets the
                        // eager concatenation release the remote list.
                        if (!TextUtils.isEmpty(cacheKey)) {
                            try {
                                @SuppressWarnings("unchecked")
                                List<DesignerCollegeCategoryEntry.DataBean> list
                                        = (List<DesignerCollegeCategoryEntry.DataBean>) CacheManager.getDefaultCache().get(cacheKey);
                                // A cache miss gives null, so the stream completes empty and only
                                // the remote list can arrive.
                                if (list != null) {
                                    e.onNext(list);
                                }
                                e.onComplete();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                e.onComplete();
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io());
    }

    public Observable<List<DesignerCollegeCategoryEntry.DataBean>> getRemoteCategoryList() {
        CollegeCategoryRequest request = new CollegeCategoryRequest();
        return api.fetch(request)
                .subscribeOn(Schedulers.io())
                .doOnNext(list -> {
                    String cacheKey = getCacheKey();
                    if (!TextUtils.isEmpty(cacheKey) && list != null) {
                        try {
                            CacheManager.getDefaultCache().put(cacheKey, list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * The proxy built in the constructor implements this interface.
     */
    interface CategoryApi {
        Observable<List<DesignerCollegeCategoryEntry.DataBean>> fetch(CollegeCategoryRequest request);
    }
}
