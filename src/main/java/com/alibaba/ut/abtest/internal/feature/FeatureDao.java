/*
 * Data access object for the features table. readEntity and getTableName plug FeatureDO into the
 * base DAO, while the static createTable and dropTable build and remove the table and its index on
 * a given database.
 */
package com.alibaba.ut.abtest.internal.feature;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.ut.abtest.internal.database.ABBaseDao;

/**
 * 人群信息数据访问对象
 */
public class FeatureDao extends ABBaseDao<FeatureDO> {

    public static final String TABLE_NAME = "features";

    @Override
    protected FeatureDO readEntity(Cursor cursor) {
        return new FeatureDO(cursor);
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) throws Exception {
        // With ifNotExists false, creating a table that already exists makes execSQL throw, and
        // the exception propagates to the caller.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";

        // The unique key on type, value and owner means each user holds at most one row per
        // feature; expired_time and version default to 0 when omitted.
        String sql = "CREATE TABLE " + constraint
                + "\"features\" ("
                + "id INTEGER PRIMARY KEY, " // ID
                + "feature_type VARCHAR(1024) NOT NULL, " // 特征类型
                + "feature_value VARCHAR(4096) NOT NULL, " // 特征值
                + "expired_time INTEGER NOT NULL DEFAULT 0, " // 过期的时间（绝对时间）
                + "version INTEGER NOT NULL DEFAULT 0, " // 版本
                + "ext_int1 INTEGER NOT NULL DEFAULT 0, " // 扩展字段Int1
                + "ext_int2 INTEGER NOT NULL DEFAULT 0, " // 扩展字段Int2
                + "ext_varchar1 VARCHAR(2048), " // 扩展字段Varchar1
                + "ext_varchar2 VARCHAR(2048), " // 扩展字段Varchar2
                + "create_time INTEGER, " // 创建时间
                + "modified_time INTEGER, " // 更新时间
                + "owner_id VARCHAR(64), " // 用户Id
                + "CONSTRAINT uq UNIQUE ("
                + "feature_type,"
                + "feature_value,"
                + "owner_id)"
                + ")";
        db.execSQL(sql);

        // The index always uses IF NOT EXISTS, so this step does not fail when the index is
        // already present; it covers filtering by type and owner.
        sql = "CREATE INDEX IF NOT EXISTS features_feature_type_owner_id_idx ON features(feature_type,owner_id)";
        db.execSQL(sql);
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) throws Exception {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + '\"' + TABLE_NAME + '\"';
        db.execSQL(sql);
    }
}
