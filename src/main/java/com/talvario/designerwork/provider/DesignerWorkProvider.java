/*
 * Supplies the designer-work category tag data as an RxJava stream that can combine a locally
 * cached copy with a fresh network response. The network path runs the request on the io scheduler
 * and writes each non-null result into the default cache under one fixed key, which the cache path
 * reads back. getCategoryTags joins the two sources unless networkOnly is set. It then drops any
 * result whose JSON form hashes to a value already seen, so a network response equal to the cached
 * copy reaches the caller only once.
 */
package com.talvario.designerwork.provider;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryEntry;
import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.cache.CacheManager;
import com.talvario.designerwork.request.DesignerWorkCategoryRequest;
import com.talvario.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * 作品分类数据提供者
 *
 */
public class DesignerWorkProvider {

    private static final String TAG = "DesignerWorkProvider";

    /**
     * Lazily created single instance handed out by getInstance.
     */
    private static DesignerWorkProvider instance;

    private DesignerWorkProvider() {
    }


    public static DesignerWorkProvider getInstance() {
        // The outer null check skips the class lock once the instance exists, and the inner check
        // stops two threads that both passed the outer check from each creating one.
        if (instance == null) {
            synchronized (DesignerWorkProvider.class) {
                if (instance == null) {
                    instance = new DesignerWorkProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 获取作品分类数据
     *
     * @param networkOnly true为强制从网络获取
     */
    public Observable<DesignerWorkCategoryEntry.DesignerWorkCategoryData> getCategoryTags(
            final boolean networkOnly) {
        Observable<DesignerWorkCategoryEntry.DesignerWorkCategoryData> observable;
        if (networkOnly) {
            observable = getNetworkCategoryTags();
        } else {
            // The cache and network sources are subscribed eagerly and run in parallel, but their
            // items are emitted in order, so a cached copy always comes before fresh network data.
            observable = Observable.concatArrayEager(getCachedCategoryTags(), getNetworkCategoryTags());
        }
        return observable.filter(new Predicate<DesignerWorkCategoryEntry.DesignerWorkCategoryData>() {
            @Override
            public boolean test(DesignerWorkCategoryEntry.DesignerWorkCategoryData list) throws Exception {
                return list != null;
            }
        }).distinct(new Function<DesignerWorkCategoryEntry.DesignerWorkCategoryData, Object>() {
            @Override
            public Object apply(DesignerWorkCategoryEntry.DesignerWorkCategoryData list) throws Exception {
                return MD5Util.md5(JSON.toJSONString(list));
            }
        });
    }

    public Observable<DesignerWorkCategoryEntry.DesignerWorkCategoryData> getNetworkCategoryTags() {
        return TalvarioBusinessMtopfit.requestObservable(new DesignerWorkCategoryRequest(),
                DesignerWorkCategoryEntry.DesignerWorkCategoryData.class)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<DesignerWorkCategoryEntry.DesignerWorkCategoryData>() {
                    @Override
                    public void accept(DesignerWorkCategoryEntry.DesignerWorkCategoryData list) throws Exception {
                        // Stores the response before it moves downstream, so the next call to
                        // getCategoryTags without networkOnly can emit it from the cache. The key
                        // takes no parameters, so each response replaces the previous one.
                        if (list != null) {
                            String cacheKey = getCategoryTagsCacheKey();
                            CacheManager.getDefaultCache().put(cacheKey, list);
                        }
                    }
                });
    }

    public Observable<DesignerWorkCategoryEntry.DesignerWorkCategoryData> getCachedCategoryTags() {
        return Observable.create(new ObservableOnSubscribe<DesignerWorkCategoryEntry.DesignerWorkCategoryData>() {
            @Override
            public void subscribe(ObservableEmitter<DesignerWorkCategoryEntry.DesignerWorkCategoryData> emitter)
                    throws Exception {
                // On a cache miss or a failed read the source completes without emitting, so the
                // stream still ends with the network result.
                try {
                    String cacheKey = getCategoryTagsCacheKey();
                    DesignerWorkCategoryEntry.DesignerWorkCategoryData list
                            = (DesignerWorkCategoryEntry.DesignerWorkCategoryData) CacheManager.getDefaultCache().get(cacheKey);
                    if (list != null) {
                        emitter.onNext(list);
                    }
                } catch (Exception e) {
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Gives the fixed key "DesignerWorkProvider_getCategoryTags", which the writer in
     * getNetworkCategoryTags and the reader in getCachedCategoryTags must both use.
     */
    private String getCategoryTagsCacheKey() {
        return TAG + "_" + "getCategoryTags";
    }

}
