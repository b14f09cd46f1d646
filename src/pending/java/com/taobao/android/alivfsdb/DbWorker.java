/*
 * Runs one queued database task on a background thread and reports its outcome. run() calls a
 * pre-extension step, then the SQL, then for extension tasks a post-extension step, all through
 * the given DBHandler. The IWorkListener hears when the task is done with the handler: for a
 * successful read only when its result set is closed, otherwise as soon as execution ends. Each
 * run then logs the result and passes it to the task's callback on the CallbackThreadPool
 * executor.
 */
package com.taobao.android.alivfsdb;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.os.Process;

import com.taobao.android.cipherdb.CipherDBException;

import java.util.HashMap;
import java.util.Map;

public class DbWorker implements Runnable {

  private DbTask dbTask;

  private DBHandler dbHandler;

  /**
   * May be null; each place that notifies it checks first.
   */
  private IWorkListener workListener;

  public DbWorker(DbTask dbTask, DBHandler dbHandler, IWorkListener workListener) {
    this.dbTask = dbTask;
    this.dbHandler = dbHandler;
    this.workListener = workListener;
  }

  @Override public void run() {
    Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
    AliDBExecResult aliDBExecResult = null;
    boolean readHandedOut = false;
    try {
      // If the pre-extension step reports an error, the SQL never runs and that error becomes the
      // result.
      aliDBExecResult = dbHandler.excutePreExt(dbTask);
      if (aliDBExecResult.aliDBError == null) {
        aliDBExecResult = dbHandler.executeSql(dbTask);
        // Set only after the SQL runs; logInfo subtracts beginTime from it to get SQLCost.
        dbTask.endTime = AliDBLogger.getTime();
        if (aliDBExecResult.aliDBError == null && dbTask.isRead) {
          // A successful read keeps using the handler until the caller closes the result set, so
          // the listener waits for that close instead of firing in finally.
          aliDBExecResult.aliResultSet.setOnCloseListener(new IResultSetCloseListener() {
            @Override public void onResultSetClose() {
              if (workListener != null) {
                workListener.onWorkDone(dbTask, dbHandler);
              }
            }
          });
          if (dbTask.isExt()) {
            aliDBExecResult = dbHandler.excutePostExt(dbTask, aliDBExecResult);
          }
          // The result set's close now owns the listener call, so finally skips notifying it for
          // this read.
          readHandedOut = true;
        }
      }
    } catch (CipherDBException e) {
      // The exception's hash code becomes the error code; other throwables are not caught and
      // still pass through finally.
      aliDBExecResult = new AliDBExecResult(new AliDBError(e.hashCode(), e.getMessage()));
    } finally {
      // the callback always gets a result, even when an unexpected error is rethrown
      if (aliDBExecResult == null) {
        aliDBExecResult = new AliDBExecResult(new AliDBError(-1, "General error"));
      }
      // Writes, and failures before a read's result set is handed out, tell the listener here, and
      // their post-extension step also runs here, on that result.
      if ((aliDBExecResult.aliDBError != null && !readHandedOut) || !dbTask.isRead) {
        if (workListener != null) {
          workListener.onWorkDone(dbTask, dbHandler);
        }
        if (dbTask.isExt()) {
          try {
            aliDBExecResult = dbHandler.excutePostExt(dbTask, aliDBExecResult);
          } finally {
            // Covers excutePostExt returning null, so the code below never dereferences a null
            // result.
            if (aliDBExecResult == null) {
              aliDBExecResult = new AliDBExecResult(new AliDBError(-1, "General error"));
            }
          }
        }
      }
      // Extension callbacks cast the result to AliDBExecExtResult, so an error result is rewrapped
      // in that type, keeping its error.
      if (dbTask.isExt() && aliDBExecResult.aliDBError != null) {
        aliDBExecResult = new AliDBExecExtResult(aliDBExecResult.aliDBError);
      }
      logInfo(dbTask, aliDBExecResult);
      // The callback runs on a separate pool, not on this worker thread.
      final AliDBExecResult finalResult = aliDBExecResult; CallbackThreadPool.getInstance()
          .getExecutor()
          .execute(new Runnable() {
            @Override public void run() {
              Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
              // An extension task with no ext callback falls back to the plain callback, if one is
              // set.
              if (dbTask.isExt() && dbTask.execExtCallback != null) {
                dbTask.execExtCallback.onExecDone((AliDBExecExtResult) finalResult);
              } else if (dbTask.execCallback != null) {
                dbTask.execCallback.onExecDone(finalResult);
              }
            }
          });
    }
  }

  /**
   * Failures are logged with their error, plus extType for extension tasks. Successes are logged
   * only when isLog is set, tagged by update or query. For example, beginTime 100 and endTime 135
   * give SQLCost 35.0.
   */
  private void logInfo(DbTask dbTask, AliDBExecResult aliDBExecResult) {
    if (!dbTask.isExt()) {
      if (aliDBExecResult.aliDBError != null) {
        if (!dbTask.isRead) {
          AliDBLogger.logFail("SQLUpdate", aliDBExecResult.aliDBError, null);
        } else {
          AliDBLogger.logFail("SQLQuery", aliDBExecResult.aliDBError, null);
        }
      } else {
        if (dbTask.isLog) {
          double value = dbTask.endTime - dbTask.beginTime;
          Map<String, Double> measureMap = new HashMap<>();
          measureMap.put("SQLCost", value);

          Map<String, String> dimensionMap = new HashMap<>();
          dimensionMap.put("Type", "SQL");
          if (!dbTask.isRead) {
            dimensionMap.put("Operation", "Update");
            AliDBLogger.logStat("AliVfsDBStat", dimensionMap, measureMap);
          } else {
            dimensionMap.put("Operation", "Query");
            AliDBLogger.logStat("AliVfsDBStat", dimensionMap, measureMap);
          }
        }
      }
    } else {
      if (aliDBExecResult.aliDBError != null) {
        if (!dbTask.isRead) {
          AliDBLogger.logFail("SQLExtUpdate", aliDBExecResult.aliDBError,
              dbTask.extType);
        } else {
          AliDBLogger.logFail("SQLExtQuery", aliDBExecResult.aliDBError,
              dbTask.extType);
        }
      } else {
        if (dbTask.isLog) {
          double value = dbTask.endTime - dbTask.beginTime;
          Map<String, Double> measureMap = new HashMap<>();
          measureMap.put("SQLCost", value);

          Map<String, String> dimensionMap = new HashMap<>();
          // Extension tasks use their extType as the Type dimension, where plain tasks use SQL.
          dimensionMap.put("Type", dbTask.extType);
          if (!dbTask.isRead) {
            dimensionMap.put("Operation", "Update");
            AliDBLogger.logStat("AliVfsDBStat", dimensionMap, measureMap);
          } else {
            dimensionMap.put("Operation", "Query");
            AliDBLogger.logStat("AliVfsDBStat", dimensionMap, measureMap);
          }
        }
      }
    }
  }

  public interface IWorkListener {
    void onWorkDone(DbTask dbTask, DBHandler dbHandler);
  }
}
