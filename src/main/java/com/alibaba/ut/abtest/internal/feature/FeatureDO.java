/*
 * Row object for the features table. The Cursor constructor reads the type, value, expiry and
 * version columns after the base class reads its own, and toContentValues adds the same four
 * columns to the base class's values for writing back. The ext_* column names are declared here
 * but not mapped by this class.
 */
package com.alibaba.ut.abtest.internal.feature;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.ut.abtest.internal.database.ABDataObject;

public class FeatureDO extends ABDataObject {

    private static final long serialVersionUID = 4243454305876140781L;

    /**
     * These names must match the columns created by FeatureDao.createTable and the conditions used
     * in FeatureCache's query.
     */
    public static final String COLUMN_FEATURE_TYPE = "feature_type";
    public static final String COLUMN_FEATURE_VALUE = "feature_value";
    public static final String COLUMN_EXPIRED_TIME = "expired_time";
    public static final String COLUMN_VERSION = "version";
    public static final String COLUMN_EXT_INT1 = "ext_int1";
    public static final String COLUMN_EXT_INT2 = "ext_int2";
    public static final String COLUMN_EXT_VARCHAR1 = "ext_varchar1";
    public static final String COLUMN_EXT_VARCHAR2 = "ext_varchar2";

    private String featureType;

    private String featureValue;

    /**
     * An absolute time that the cache compares with ServerClock; zero or less means no expiry,
     * which is also the column default of 0.
     */
    private long expiredTime;

    private long version;

    public FeatureDO() {
    }

    public FeatureDO(Cursor cursor) {
        super(cursor);

        this.featureType = getCursorString(cursor, COLUMN_FEATURE_TYPE);
        this.featureValue = getCursorString(cursor, COLUMN_FEATURE_VALUE);
        this.expiredTime = getCursorLong(cursor, COLUMN_EXPIRED_TIME);
        this.version = getCursorLong(cursor, COLUMN_VERSION);
    }

    @Override
    public ContentValues toContentValues() {
        // Starting from the base class's values keeps its columns in the same row write.
        ContentValues values = super.toContentValues();
        values.put(COLUMN_FEATURE_TYPE, featureType);
        values.put(COLUMN_FEATURE_VALUE, featureValue);
        values.put(COLUMN_EXPIRED_TIME, expiredTime);
        values.put(COLUMN_VERSION, version);
        return values;
    }

    public String getFeatureType() {
        return featureType;
    }

    public void setFeatureType(String featureType) {
        this.featureType = featureType;
    }

    public String getFeatureValue() {
        return featureValue;
    }

    public void setFeatureValue(String featureValue) {
        this.featureValue = featureValue;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }
}
