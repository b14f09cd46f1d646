package com.valrinor.common.bean;

/**
 * A local database to open: its file name, its version and the statements that create its
 * tables.
 */
public class DBData {
    private String dbName;
    private int dbVersion;
    private String[] sqlArray;

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String[] getDbSqlArray() {
        return sqlArray;
    }

    public void setSqlArray(String... sqlArray) {
        this.sqlArray = sqlArray;
    }
}
