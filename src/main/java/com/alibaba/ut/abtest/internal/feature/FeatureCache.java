/*
 * Keeps an in-memory map of Crowd-type feature records, keyed by feature value, and fills it from
 * the database for the current user. initialize loads the rows and passes each one to addItem,
 * which stores it only if its type and expiry allow. getItem and removeItem work only on Crowd
 * keys and return null for other types. Expiry is checked against server time, and an expired time
 * of zero or below means the record never expires.
 */
package com.alibaba.ut.abtest.internal.feature;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ut.abtest.bucketing.feature.FeatureType;
import com.alibaba.ut.abtest.internal.database.WhereCondition;
import com.alibaba.ut.abtest.internal.database.WhereConditionCollector;
import com.alibaba.ut.abtest.internal.util.Analytics;
import com.alibaba.ut.abtest.internal.util.LogUtils;
import com.alibaba.ut.abtest.internal.util.ServerClock;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class FeatureCache {

    /**
     * Keyed by feature value, so a later record with the same value replaces the earlier one.
     */
    private ConcurrentHashMap<String, FeatureDO> crowdCache = new ConcurrentHashMap<>();

    public void initialize() {
        try {
            WhereConditionCollector conditionCollector = new WhereConditionCollector();
            // Loads only Crowd rows whose expiry is later than server time or that never expire.
            // Any failure is reported, and the cache stays as filled so far.
            conditionCollector.whereAnd(new WhereCondition("(expired_time>? OR expired_time<=0)", ServerClock.now()));
            conditionCollector.whereAnd(new WhereCondition("feature_type=?", FeatureType.Crowd.name()));

            FeatureDao featureDao = new FeatureDao();
            ArrayList<FeatureDO> features = featureDao.queryByCurrentUser(null, null, 0, 0, conditionCollector);
            if (features == null || features.isEmpty()) {
                return;
            }

            for (FeatureDO featureDO : features) {
                addItem(featureDO);
            }
        } catch (Throwable t) {
            Analytics.commitFail("FeatureService", "FeatureCache.initialize", t.getMessage(), Log.getStackTraceString(t));
            LogUtils.logE("FeatureCache", t.getMessage(), t);
        }
    }

    public void addItem(FeatureDO featureDO) {
        if (TextUtils.equals(featureDO.getFeatureType(), FeatureType.Crowd.name())) {
            // Repeats the expiry rule so records added after initialize are filtered the same way.
            if (featureDO.getExpiredTime() <= 0 || featureDO.getExpiredTime()  > ServerClock.now()) {
                crowdCache.put(featureDO.getFeatureValue(), featureDO);
            }
        }
    }

    public FeatureDO removeItem(FeatureDO featureDO) {
        if (TextUtils.equals(featureDO.getFeatureType(), FeatureType.Crowd.name())) {
            // Gives back the removed record, or null when nothing was stored under that value.
            return crowdCache.remove(featureDO.getFeatureValue());
        }

        return null;
    }

    public FeatureDO getItem(FeatureType featureType, String featureValue) {
        if (featureType == FeatureType.Crowd) {
            FeatureDO featureDO = crowdCache.get(featureValue);
            // Expired entries are evicted on read. With an expiry of 1000 at server time 1500, the
            // entry is removed and null returned. At time 1000 exactly it is still returned,
            // though addItem would reject it then.
            if (featureDO != null && featureDO.getExpiredTime() > 0 && featureDO.getExpiredTime() < ServerClock.now()) {
                crowdCache.remove(featureValue);
                featureDO = null;
            }

            return featureDO;
        }

        return null;
    }
}
