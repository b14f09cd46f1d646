/*
 * Supplies paged designer-work listings as RxJava streams for two queries: items for one category
 * tag and value, and items with the excellent stratification. Each network method builds a request
 * for 10 items at the given offset and runs it on the io scheduler. Only offset 1 results are
 * written to the default cache, under a key per category and value pair or under one fixed key for
 * the excellent list. getCategoryData and getGoodwork put the cached page before the network one
 * when offset is 1 and use only the network otherwise, then drop results already seen by their
 * JSON hash.
 */
package com.talvario.designerwork.provider;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.entry.DesignerWorkCategoryDataEntry.DataBean;
import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.cache.CacheManager;
import com.talvario.designerwork.request.DesignerWorkCategoryDataRequest;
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
 */
public class DesignerWrokCategoryProvider {

    private static final String TAG = "DesignerWrokCategoryProvider";

    public static final String THROWABLE_NETWORK_ERROR = "network_error";
    public static final String THROWABLE_CACHE_ERROR = "cache_error";

    /**
     * Lazily created single instance handed out by getInstance, with the same double null check as
     * the tag provider.
     */
    private static DesignerWrokCategoryProvider instance;

    private DesignerWrokCategoryProvider() {
    }


    public static DesignerWrokCategoryProvider getInstance() {
        if (instance == null) {
            synchronized (DesignerWrokCategoryProvider.class) {
                if (instance == null) {
                    instance = new DesignerWrokCategoryProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 获取作品分类数据
     *
     * @param networkOnly true为强制从网络获取
     * @param categoryId  作品分类标签id
     * @param filterQuery 标签id对应的值
     */
    public Observable<DataBean> getCategoryData(final boolean networkOnly, final String categoryId,
                                                          final String filterQuery, final int offset) {
        Observable<DataBean> observable;
        // The cache is read here only for offset 1, which matches the network side writing the
        // cache only for offset 1. For example, offset 2 or networkOnly true goes straight to the
        // network.
        if (networkOnly || offset != 1) { // 仅在第一页时读取缓存数据
            observable = getNetworkCategoryData(categoryId, filterQuery, offset);
        } else {
            // The cache and network sources run in parallel. The cached page always reaches the
            // caller first, and the distinct step below drops the network one if it is identical.
            observable = Observable.concatArrayEager(getCachedCategoryData(categoryId, filterQuery), getNetworkCategoryData(categoryId, filterQuery, offset));
        }

        return observable.filter(new Predicate<DataBean>() {
            @Override
            public boolean test(DataBean dataBean) throws Exception {
                return dataBean != null;
            }
        }).distinct(new Function<DataBean, Object>() {
            @Override
            public Object apply(DataBean dataBean) throws Exception {
                return MD5Util.md5(JSON.toJSONString(dataBean));
            }
        });
    }

    /**
     * The cache key holds no offset, so whatever this returns is the page stored by an offset 1
     * network call for the same pair.
     */
    public Observable<DataBean> getCachedCategoryData(final String categoryId,
                                                                final String filterQuery) {
        return Observable.create(new ObservableOnSubscribe<DataBean>() {
            @Override
            public void subscribe(ObservableEmitter<DataBean> emitter) throws Exception {
                // Emits only when an entry exists for this category and filter pair, and always completes.
                try {
                    // 返回缓存Entity
                    String cacheKey = getCategoryDataCacheKey(categoryId, filterQuery);
                    DataBean categoryData = (DataBean) CacheManager.getDefaultCache().get(cacheKey);
                    if (categoryData != null) {
                        emitter.onNext(categoryData);
                    }
                } catch (Exception e) {
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<DataBean> getNetworkCategoryData(
            final String categoryId, final String filterQuery, final int offset) {
        // This check runs before any request is built, and the error stream it returns also ends
        // the combined stream from getCategoryData.
        if (TextUtils.isEmpty(categoryId) || TextUtils.isEmpty(filterQuery)) {
            return Observable.error(new Exception("request params invalid"));
        }
        DesignerWorkCategoryDataRequest request = new DesignerWorkCategoryDataRequest();
        // Joins id and value with a colon. For example, categoryId "style" and filterQuery
        // "modern" send "style:modern", while the cache key becomes
        // "DesignerWrokCategoryProvider_getCategoryData_style_modern".
        request.setFilterQuery(categoryId + ":" + filterQuery);
        request.setLimit(10);
        request.setOffset(offset);
        request.setSort("sort asc,stratification asc,updateDate desc");
        return TalvarioBusinessMtopfit.requestObservable(request, DataBean.class)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<DataBean>() {
                    @Override
                    public void accept(DataBean list) throws Exception {
                        // Only the first page is stored, overwriting the earlier entry for the
                        // same pair, so later pages never touch the cache.
                        if (offset == 1 && list != null) {
                            String cacheKey = getCategoryDataCacheKey(categoryId, filterQuery);
                            CacheManager.getDefaultCache().put(cacheKey, list);
                        }
                    }
                });
    }

    /**
     * Checks offset itself, so any offset other than 1 completes without emitting even when an
     * entry exists.
     */
    public Observable<DataBean> getCachedGoodwork(final int offset) {
        return Observable.create(new ObservableOnSubscribe<DataBean>() {
            @Override
            public void subscribe(ObservableEmitter<DataBean> emitter) throws Exception {
                try {
                    // 返回缓存Entity
                    if (offset == 1) {
                        String cacheKey = getGoodworkCacheKey();
                        DataBean categoryData = (DataBean) CacheManager.getDefaultCache().get(cacheKey);
                        if (categoryData != null) {
                            emitter.onNext(categoryData);
                        }
                    }
                } catch (Exception e) {
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<DataBean> getGoodwork(final int offset) {
        Observable<DataBean> observable;
        // Unlike getCategoryData there is no networkOnly flag, so page 1 always tries the cache
        // first.
        if (offset == 1) {
            observable = Observable.concatArrayEager(getCachedGoodwork(offset), getNetworkGoodwork(offset));
        } else {
            observable = getNetworkGoodwork(offset);
        }

        return observable.filter(new Predicate<DataBean>() {
            @Override
            public boolean test(DataBean dataBean) throws Exception {
                return dataBean != null;
            }
        }).distinct(new Function<DataBean, Object>() {
            @Override
            public Object apply(DataBean dataBean) throws Exception {
                return MD5Util.md5(JSON.toJSONString(dataBean));
            }
        });
    }

    public Observable<DataBean> getNetworkGoodwork(final int offset) {
        // Sets a stratification instead of a filter query. Since no per-call values take part, one
        // cache key serves this whole list.
        DesignerWorkCategoryDataRequest request = new DesignerWorkCategoryDataRequest();
        request.setLimit(10);
        request.setOffset(offset);
        request.setSort("updateDate desc");
        request.setStratification("excellent");
        return TalvarioBusinessMtopfit.requestObservable(request, DataBean.class)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<DataBean>() {
                    @Override
                    public void accept(DataBean list) throws Exception {
                        // Same first-page rule as the category query, stored under the single
                        // goodwork key.
                        if (offset == 1 && list != null) {
                            String cacheKey = getGoodworkCacheKey();
                            CacheManager.getDefaultCache().put(cacheKey, list);
                        }
                    }
                });

    }

    /**
     * Built from id and value but not offset, so each category and value pair has at most one
     * cached page.
     */
    private String getCategoryDataCacheKey(String categoryId, String filterQuery) {
        return TAG + "_" + "getCategoryData_" + categoryId + "_" + filterQuery;
    }

    private String getGoodworkCacheKey() {
        return TAG + "_" + "getGoodwork";
    }

}
