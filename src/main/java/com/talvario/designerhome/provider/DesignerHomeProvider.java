/*
 * Supplies dynamic block data for home keys as an Observable. fetchRemoteHomeData requests the
 * data over the mtop client and writes each non-null result into the default CacheManager cache,
 * and getCachedHomeData reads that entry back. fetchHomeData joins the two, strips empty blocks
 * and components from each item, and drops any item whose JSON form hashes the same as an earlier
 * one, so cached data identical to the network result reaches the subscriber once. Cache reads and
 * writes happen only for the keys "appHome" and "appCollege", under a key prefixed with this
 * class's simple name.
 */
package com.talvario.designerhome.provider;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.entry.BlockEntry;
import com.talvario.android.designerbusiness.entry.ComponmentEntry;
import com.talvario.android.designerbusiness.entry.DynamicBlockDataEntry;
import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.cache.CacheManager;
import com.talvario.designerhome.request.DynamicBlockRequest;
import com.talvario.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DesignerHomeProvider {
    private static DesignerHomeProvider instance;
    /**
     * Prefix for cache keys, taken from the class's simple name.
     */
    private static final String cachePrefix = DesignerHomeProvider.class.getSimpleName();

    private DesignerHomeProvider() {

    }

    /**
     * Created on first call; the synchronized recheck keeps two racing threads from both
     * constructing an instance.
     */
    public static DesignerHomeProvider getInstance() {
        if (instance == null) {
            synchronized (DesignerHomeProvider.class) {
                if (instance == null) {
                    instance = new DesignerHomeProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Example: "appHome" becomes "DesignerHomeProvider_appHome".
     */
    public String buildCacheKey(String requestKey) {
        return cachePrefix + "_" + requestKey;
    }

    public Observable<DynamicBlockDataEntry.DataBean> fetchHomeData(String key, boolean isRefresh) {
        // Refresh goes only to the network. Otherwise cache and remote run in parallel on io
        // threads, and the cache is dropped once the remote emits, so it cannot come last.
        Observable<DynamicBlockDataEntry.DataBean> source = isRefresh ? fetchRemoteHomeData(key) : fetchRemoteHomeData(key).publish(new Function<Observable<DynamicBlockDataEntry.DataBean>, ObservableSource<DynamicBlockDataEntry.DataBean>>() {
            @Override
            public ObservableSource<DynamicBlockDataEntry.DataBean> apply(Observable<DynamicBlockDataEntry.DataBean> remote) throws Exception {
                // publish shares one subscription to the remote stream between the merge and
                // takeUntil, so the network request is sent once. If no cache entry exists, the
                // cache branch emits nothing and only remote items pass.
                return remote.mergeWith(getCachedHomeData(key).takeUntil(remote));
            }
        });
        return source
                .filter(new Predicate<DynamicBlockDataEntry.DataBean>() {
                    @Override
                    public boolean test(DynamicBlockDataEntry.DataBean dataBean) throws Exception {
                        // Null items are removed here because the map below reads their fields.
                        return dataBean != null;
                    }
                })
                .map(new Function<DynamicBlockDataEntry.DataBean, DynamicBlockDataEntry.DataBean>() {
                    @Override
                    public DynamicBlockDataEntry.DataBean apply(DynamicBlockDataEntry.DataBean originData) throws Exception {
                        // A new bean is built instead of editing the original, so the object
                        // fetchRemoteHomeData stored in the cache keeps its unfiltered lists.
                        DynamicBlockDataEntry.DataBean dataBean = new DynamicBlockDataEntry.DataBean();
                        dataBean.chName = originData.chName;
                        dataBean.blockDetailDTOS = new ArrayList<>();
                        List<BlockEntry> blockList = originData.blockDetailDTOS;
                        if (blockList != null) {
                            for (BlockEntry block : blockList) {
                                // Blocks that are null or have no components are dropped.
                                if (block == null || block.componentDTOS == null || block.componentDTOS.size() <= 0) {
                                    continue;
                                }
                                List<ComponmentEntry> componmentList = new ArrayList<>();
                                for (ComponmentEntry componment : block.componentDTOS) {
                                    // Components with null or empty jsonData are skipped. Example:
                                    // a block with two components, one with empty jsonData, is
                                    // kept with one component, and a block whose components are
                                    // all skipped is dropped.
                                    if (componment == null || componment.jsonData == null || componment.jsonData.isEmpty()) {
                                        continue;
                                    }
                                    componmentList.add(componment);
                                }
                                if (componmentList.size() > 0) {
                                    BlockEntry blockFilter = new BlockEntry();
                                    blockFilter.componentDTOS = componmentList;
                                    blockFilter.type = block.type;
                                    blockFilter.id = block.id;
                                    blockFilter.jsonData = block.jsonData;
                                    dataBean.blockDetailDTOS.add(blockFilter);
                                }
                            }
                        }
                        return dataBean;
                    }
                })
                .distinct(new Function<DynamicBlockDataEntry.DataBean, Object>() {
                    @Override
                    public Object apply(DynamicBlockDataEntry.DataBean dataBean) throws Exception {
                        // The key is the MD5 of the fastjson text of the filtered bean. distinct
                        // remembers every key for the life of the subscription, so a network
                        // result equal to the cached one is dropped.
                        return MD5Util.md5(JSON.toJSONString(dataBean));
                    }
                });
    }

    public Observable<DynamicBlockDataEntry.DataBean> getCachedHomeData(final String key) {
        return Observable.create(new ObservableOnSubscribe<DynamicBlockDataEntry.DataBean>() {
            @Override
            public void subscribe(ObservableEmitter<DynamicBlockDataEntry.DataBean> emitter) throws Exception {
                // An empty key fails the stream; on fetchHomeData's non-refresh path the merge
                // passes this error to the subscriber's onError.
                if (TextUtils.isEmpty(key)) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception("request params invalid"));
                    }
                    return;
                }
                // Other keys never touch the cache, so this stream emits nothing for them.
                if (key.equals("appHome") || key.equals("appCollege")) {
                    String cacheKey = buildCacheKey(key);
                    if (!TextUtils.isEmpty(cacheKey)) {
                        // The cast relies on the entry having been stored as a DataBean by
                        // fetchRemoteHomeData.
                        DynamicBlockDataEntry.DataBean cache = (DynamicBlockDataEntry.DataBean) CacheManager.getDefaultCache().get(cacheKey);
                        if (cache != null && !emitter.isDisposed()) {
                            emitter.onNext(cache);
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    public Observable<DynamicBlockDataEntry.DataBean> fetchRemoteHomeData(final String key) {
        if (TextUtils.isEmpty(key)) {
            // An empty key gives a stream that completes without sending a request.
            return Observable.empty();
        }
        DynamicBlockRequest dynamicBlockRequest = new DynamicBlockRequest();
        dynamicBlockRequest.setEnNameOrPreviewName(key);
        dynamicBlockRequest.setType(0);
        return TalvarioBusinessMtopfit.requestObservable(
                dynamicBlockRequest,
                DynamicBlockDataEntry.DataBean.class)
                .subscribeOn(Schedulers.io()).doOnNext(new Consumer<DynamicBlockDataEntry.DataBean>() {
                    @Override
                    public void accept(DynamicBlockDataEntry.DataBean originData) throws Exception {
                            if(originData != null){
                                if (key.equals("appHome") || key.equals("appCollege")) {
                                    String cacheKey = buildCacheKey(key);
                                    if (!TextUtils.isEmpty(cacheKey)) {
                                        // The raw response is cached before filtering;
                                        // fetchHomeData's map filters it again when it is read
                                        // back.
                                        CacheManager.getDefaultCache().put(cacheKey, originData);
                                    }
                                }
                                }
                    }
                });

    }
}
