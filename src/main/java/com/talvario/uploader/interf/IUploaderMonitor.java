/*
 * Declares upload success and failure reporting keyed by module and monitor point; failures add an
 * error code and message, and overloads take an extra arg field.
 */
package com.talvario.uploader.interf;

public interface IUploaderMonitor {

    void alarm_commitFail(String module, String monitorPoint, String errorCode,String errorMsg);

    /**
     * @param arg          任意额外记录扩展字段
     */
    void alarm_commitFail(String module, String monitorPoint, String arg, String errorCode,String errorMsg);

    void alarm_commitSuccess(String module, String monitorPoint);
    /**
     * @param arg          任意额外记录扩展字段
     */
    void alarm_commitSuccess(String module, String monitorPoint, String arg);
}
