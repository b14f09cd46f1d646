/*
 * Supplies a live room's information and its recommend lists as RxJava streams through a lazily
 * created singleton, with every network request subscribed on the io scheduler. Recommend results
 * for page 1 are written to the default cache in the network path and read back in the cache path.
 * Both paths share the key built by buildCacheKey. getRecommend merges the two paths, drops null
 * items, and drops any item whose JSON form hashes the same as one already emitted, so an
 * unchanged network page after a cached one reaches the subscriber only once.
 */
package com.talvario.android.live.provider;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.android.live.entry.DesignerLiveInformationEntry;
import com.talvario.android.live.entry.DesignerLiveRecommendEntry;
import com.talvario.android.live.requeset.DesignerLiveInformationRequest;
import com.talvario.android.live.requeset.DesignerLiveRecommendRequest;
import com.talvario.cache.CacheManager;
import com.talvario.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

public class DesignerLiveProvider {

    private DesignerLiveProvider() {
    }

    /**
     * Builds the key from the class's simple name, the live id and the type, e.g. liveId "abc" and
     * type 2 give "DesignerLiveProvider_abc_2". The page is not part of the key, so only one page
     * per live id and type can be stored, which is why both the reader and the writer restrict
     * themselves to page 1.
     */
    private String buildCacheKey(String liveId, int type ) {
        StringBuilder cacheKey = new StringBuilder();
        cacheKey.append(DesignerLiveProvider.class.getSimpleName())
                .append("_")
                .append(liveId)
                .append("_")
                .append(type);
        return cacheKey.toString();
    }

    /**
     * volatile is what makes the double-checked locking in getInstance valid: without it another
     * thread could see a non-null reference to an object whose construction it cannot yet observe
     * as finished.
     */
    private static volatile DesignerLiveProvider instance;

    public static DesignerLiveProvider getInstance() {
        if (instance == null) {
            synchronized (DesignerLiveProvider.class) {
                // Checked again under the lock because two threads can both pass the outer check
                // before either enters the synchronized block.
                if (instance == null) {
                    instance = new DesignerLiveProvider();
                }
            }
        }
        return instance;
    }

    public Observable<DesignerLiveInformationEntry.DesignerLiveInfomationData>
    observeLiveInformation(String liveId) {
        // distinct keeps the hash of every item emitted during the subscription, so a later item
        // with identical JSON content is suppressed even though it is a different instance.
        return fetchLiveInformation(liveId)
                .filter(new Predicate<DesignerLiveInformationEntry.DesignerLiveInfomationData>() {
                    @Override
                    public boolean test(DesignerLiveInformationEntry.DesignerLiveInfomationData liveInfomation) throws Exception {
                        return liveInfomation != null;
                    }
                })
                .distinct(new Function<DesignerLiveInformationEntry.DesignerLiveInfomationData, String>() {
                    @Override
                    public String apply(DesignerLiveInformationEntry.DesignerLiveInfomationData liveInfomation) throws Exception {
                        return MD5Util.md5(JSON.toJSONString(liveInfomation));
                    }
                });
    }

    public Observable<DesignerLiveInformationEntry.DesignerLiveInfomationData>
    fetchLiveInformation(String liveId) {
        // TextUtils.isEmpty is true for both null and "", so either fails the stream with an error
        // and sends no request.
        if (TextUtils.isEmpty(liveId)) {
            return Observable.error(new Exception("request params invalid"));
        }
        final DesignerLiveInformationRequest request = new DesignerLiveInformationRequest();
        request.setLiveId(liveId);
        return TalvarioBusinessMtopfit.requestObservable(request, DesignerLiveInformationEntry.DesignerLiveInfomationData.class)
        .subscribeOn(Schedulers.io());
    }

    public Observable<DesignerLiveRecommendEntry.DesignerLiveRecommendData> getCachedRecommend(final int type, final String liveId, final int page) {
        // This stream never signals an error: a null live id, any page other than 1, a cache miss
        // and an exception while reading all end in a plain onComplete with no item. An empty but
        // non-null live id still performs a cache lookup.
        return Observable.create(new ObservableOnSubscribe<DesignerLiveRecommendEntry.DesignerLiveRecommendData>() {

            @Override
            public void subscribe(ObservableEmitter<DesignerLiveRecommendEntry.DesignerLiveRecommendData> e) throws Exception {
                if (liveId == null) {
                    e.onComplete();
                    return;
                }
                // only the first page is cached
                if (page == 1) {
                    try {
                        String cacheKey = buildCacheKey(liveId, type);
                        // The cast throws if something of another type is stored under this key;
                        // the catch below turns that into an empty completion as well.
                        DesignerLiveRecommendEntry.DesignerLiveRecommendData cachedRecent = (DesignerLiveRecommendEntry.DesignerLiveRecommendData) CacheManager.getDefaultCache().get(cacheKey);
                        if (cachedRecent != null) {
                            e.onNext(cachedRecent);
                        }
                        e.onComplete();
                    } catch (Exception e1) {
                        e.onComplete();
                    }

                } else {
                    e.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<DesignerLiveRecommendEntry.DesignerLiveRecommendData> getRecommend(int type, final String liveId, int page) {
        // concatArrayEager runs the cache read and the network request concurrently, but the cached
        // page is always emitted before the network one. A network error still fails the whole
        // stream after any cached item.
        return Observable.concatArrayEager(
                getCachedRecommend(type, liveId, page),
                fetchRecommendFromNetwork(type, liveId, page)
        )
                .filter(new Predicate<DesignerLiveRecommendEntry.DesignerLiveRecommendData>() {
                    @Override
                    public boolean test(DesignerLiveRecommendEntry.DesignerLiveRecommendData liveInfomation) throws Exception {
                        return liveInfomation != null;
                    }
                })
                .distinct(new Function<DesignerLiveRecommendEntry.DesignerLiveRecommendData, Object>() {
                    @Override
                    public Object apply(DesignerLiveRecommendEntry.DesignerLiveRecommendData data) throws Exception {
                        String content = JSON.toJSONString(data);
                        return MD5Util.md5(content);
                    }
                });
    }

    public Observable<DesignerLiveRecommendEntry.DesignerLiveRecommendData> fetchRecommendFromNetwork(final int type, final String liveId, final int page) {
        if (TextUtils.isEmpty(liveId)) {
            return Observable.error(new Exception("request params invalid"));
        }
        DesignerLiveRecommendRequest request = new DesignerLiveRecommendRequest();
        // Each request asks for at most 20 entries, and the page number itself is sent as the
        // offset without any scaling.
        request.setLimit(20);
        request.setType(type);
        request.setOffset(page);
        request.setLiveId(liveId);
        return TalvarioBusinessMtopfit.requestObservable(request, DesignerLiveRecommendEntry.DesignerLiveRecommendData.class).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<DesignerLiveRecommendEntry.DesignerLiveRecommendData>() {
                    @Override
                    public void accept(DesignerLiveRecommendEntry.DesignerLiveRecommendData liveRecommendData) throws Exception {
                        // Runs before the item reaches downstream operators. Only page 1 results
                        // with a non-empty data list are stored, so an empty or null response
                        // leaves any previously cached page in place.
                        if (page == 1) {
                            if (liveRecommendData != null && liveRecommendData.data != null && liveRecommendData.data.size() > 0) {
                                String cacheKey = buildCacheKey(liveId, type);
                                CacheManager.getDefaultCache().put(cacheKey, liveRecommendData);
                            }
                        }
                    }
                });
    }
}
