/*
 * Fetches one page of courses for a category and passes each item on only once.
 * requestCategoryData builds the paged request with a fixed page size and runs it on the IO
 * scheduler. getDistinctCategoryData adds a null filter to that stream, then a distinct step keyed
 * on an MD5 of each item's JSON form. The lazily created single instance keeps no state, so calls
 * on it do not affect each other.
 */
package com.talvario.designercollege.provider;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.entry.DesignerCollegeCategoryDataEntry;
import com.talvario.android.designerbusiness.mtop.TalvarioBusinessMtopfit;
import com.talvario.designercollege.requeset.CollegeCategoryDataRequest;
import com.talvario.utils.MD5Util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

/**
 * 二级子列表数据请求
 * - 去除重复数据
 */

public class CollegeChildProvider {
    /**
     * Created on the first getInstance call and shared after that; it holds nothing per request.
     */
    private static CollegeChildProvider instance;

    private CollegeChildProvider() {
    }

    public static CollegeChildProvider getInstance() {
        if (instance == null) {
            synchronized (CollegeChildProvider.class) {
                if (instance == null) {
                    instance = new CollegeChildProvider();
                }
            }
        }
        return instance;
    }

    /**
     * distinct remembers keys only for the life of one subscription, so duplicates are dropped
     * within a single page stream. A second call, even with the same offset, starts with an empty
     * key set.
     */
    public Observable<DesignerCollegeCategoryDataEntry.DataBeanX> getDistinctCategoryData(String categoryId, int offset) {
        return requestCategoryData(categoryId, offset)
                // 去除空数据
                .filter(new Predicate<DesignerCollegeCategoryDataEntry.DataBeanX>() {
                    @Override
                    public boolean test(DesignerCollegeCategoryDataEntry.DataBeanX dataBeanX) throws Exception {
                        return dataBeanX != null;
                    }
                })
                // 根据 MD5 去除重复对象
                .distinct(new Function<DesignerCollegeCategoryDataEntry.DataBeanX, Object>() {
                    @Override
                    public Object apply(DesignerCollegeCategoryDataEntry.DataBeanX dataBeanX) throws Exception {
                        // Equal field values give equal JSON text, so two separately built objects
                        // with the same content are treated as duplicates even if equals would
                        // tell them apart.
                        return MD5Util.md5(JSON.toJSONString(dataBeanX));
                    }
                });
    }

    public Observable<DesignerCollegeCategoryDataEntry.DataBeanX> requestCategoryData(String categoryId, int offset) {
        CollegeCategoryDataRequest request = new CollegeCategoryDataRequest();
        request.setCategoryId(categoryId);
        request.setOffset(offset);
        // The page size is always 20. Callers pick the offset of each page themselves; nothing
        // here advances it.
        request.setLimit(20);
        return TalvarioBusinessMtopfit.requestObservable(request, DesignerCollegeCategoryDataEntry.DataBeanX.class)
                .subscribeOn(Schedulers.io());
    }

}
