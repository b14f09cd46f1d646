/*
 * Debug screen that exercises two DAO-backed tables, user-track rows and data-channel cache rows,
 * with query, insert, delete-matching and delete-all buttons for each, and shows their row totals.
 * setupViews wires one click listener per button. Each listener runs its DAO call inside onClick,
 * times only that call with System.currentTimeMillis, and builds a message in a StringBuffer on
 * success or on any exception. It then hands an AlertDialog showing that message to
 * TaskExecutor.executeMain. setupData checks SdkContext.isSoLibLoaded: when true it shows both
 * table sections and fills in their counts, otherwise it hides them and shows only the tip view.
 */
package com.tmall.android.dai.internal.test;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.adapter.AdapterBinder;
import com.tmall.android.dai.internal.database.WhereCondition;
import com.tmall.android.dai.internal.datachannel.DataChannelCache;
import com.tmall.android.dai.internal.datachannel.DataChannelCacheDao;
import com.tmall.android.dai.internal.usertrack.UserTrackDO;
import com.tmall.android.dai.internal.usertrack.UserTrackDao;
import com.tmall.android.dai.internal.util.JsonUtil;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.TaskExecutor;

import java.util.List;

/**
 * 数据库测试。
 *
 */
public class DatabaseTestActivity extends BaseTestActivity {
    /**
     * Tip view shown in place of the two table sections when the SDK check in setupData fails.
     * These three views are looked up in setupViews and toggled in setupData, so setupViews must
     * run first or changeViewState is handed null views.
     */
    public View soTipView;
    public View userTrackRootView;
    public View dcCacheRootView;

    /**
     * Cached DAO instances, touched only through getUserTrackDao and getDataChannelCacheDao, which
     * create them on first use and then reuse them for every button.
     */
    public UserTrackDao userTrackDaoInstance;
    public DataChannelCacheDao dcCacheDaoInstance;

    @Override
    public int getLayoutResID() {
        return R.layout.dai_activity_test_database;
    }

    @Override
    public void setupViews() {
        soTipView = findViewById(R.id.so_tip);
        userTrackRootView = findViewById(R.id.usertrack_root);
        dcCacheRootView = findViewById(R.id.dccache_root);

        // 用户轨迹：查询
        findViewById(R.id.usertrack_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declared final so the Runnable below can read it after the try/catch has filled
                // in either the success text or the failure text.
                final StringBuffer sb = new StringBuffer();
                try {
                    long time1 = System.currentTimeMillis();
                    // Rows come back ordered by create_time descending, with 0 and 50 passed
                    // through as the DAO's remaining query arguments. A null result is reported as
                    // 0 rows, and JsonUtil serializes the list for the dialog.
                    List<UserTrackDO> result = getUserTrackDao().query(null, "create_time DESC", 0, 50, null);
                    // Elapsed time covers only the query call, not the message building or JSON
                    // formatting.
                    long time = System.currentTimeMillis() - time1;
                    sb.append("查询执行成功。\n耗时：").append(time).append("毫秒\n查询结果：")
                            .append(result != null ? result.size() : 0).append("条\n")
                            .append(JsonUtil.toJson(result));
                } catch (Exception e) {
                    // Any exception is logged and its message appended, so the dialog still
                    // appears on failure; every listener below follows the same pattern.
                    LogUtil.logE("DatabaseTestActivity", e.getMessage(), e);
                    sb.append("查询执行失败。\n")
                            .append(e.getMessage());
                }
                // The dialog is not shown directly but built inside a Runnable passed to
                // TaskExecutor.executeMain; each listener in this class ends this way.
                TaskExecutor.executeMain(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(DatabaseTestActivity.this).setMessage(sb.toString()).create().show();
                    }
                });
            }
        });

        // 用户轨迹：插入
        findViewById(R.id.usertrack_insert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StringBuffer sb = new StringBuffer();
                try {
                    // Fixed sample values. Event id 2001 is the same value the delete button below
                    // matches, so rows added here can be removed with it.
                    UserTrackDO trackDO = new UserTrackDO();
                    trackDO.setPageName("Page_TMBrandingHome");
                    trackDO.setEventId(2001);
                    trackDO.setArg1("Page_SelectedFrontPage");
                    trackDO.setArg2(null);
                    trackDO.setArg3("6504");
                    trackDO.setCreateTime(System.currentTimeMillis());
                    // Owner id falls back to an empty string when no user adapter is bound, so
                    // getUserId is never called on null.
                    trackDO.setOwnerId(AdapterBinder.getUserAdapter() == null ? "" : AdapterBinder.getUserAdapter().getUserId());
                    long time1 = System.currentTimeMillis();
                    // The long returned by insert is shown in the dialog as the row ID; timing
                    // again covers only this call, not building the object.
                    long row = getUserTrackDao().insert(trackDO);
                    long time = System.currentTimeMillis() - time1;
                    sb.append("插入执行成功。\n耗时：").append(time).append("毫秒\nID：")
                            .append(row);
                } catch (Exception e) {
                    LogUtil.logE("DatabaseTestActivity", e.getMessage(), e);
                    sb.append("插入执行失败。\n")
                            .append(e.getMessage());
                }
                TaskExecutor.executeMain(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(DatabaseTestActivity.this).setMessage(sb.toString()).create().show();
                    }
                });
            }
        });

        // 用户轨迹：删除
        findViewById(R.id.usertrack_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StringBuffer sb = new StringBuffer();
                try {
                    long time1 = System.currentTimeMillis();
                    // The ? placeholder in the condition text is bound to 2001 through getValues,
                    // so this removes the rows the insert button adds; the dialog reports the
                    // affected-row count.
                    WhereCondition where = new WhereCondition("event_id= ?", 2001);
                    int result = getUserTrackDao().delete(where.getText(), where.getValues());
                    long time = System.currentTimeMillis() - time1;
                    sb.append("删除执行成功。\n耗时：").append(time).append("毫秒\n影响行数：")
                            .append(result);
                } catch (Exception e) {
                    LogUtil.logE("DatabaseTestActivity", e.getMessage(), e);
                    sb.append("删除执行失败。\n")
                            .append(e.getMessage());
                }
                TaskExecutor.executeMain(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(DatabaseTestActivity.this).setMessage(sb.toString()).create().show();
                    }
                });
            }
        });

        // 用户轨迹：删除全部
        findViewById(R.id.usertrack_delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StringBuffer sb = new StringBuffer();
                try {
                    long time1 = System.currentTimeMillis();
                    // A null condition is passed, which this screen labels as deleting all rows;
                    // the count returned is shown.
                    int result = getUserTrackDao().delete(null);
                    long time = System.currentTimeMillis() - time1;
                    sb.append("删除全部执行成功。\n耗时：").append(time).append("毫秒\n影响行数：")
                            .append(result);
                } catch (Exception e) {
                    LogUtil.logE("DatabaseTestActivity", e.getMessage(), e);
                    sb.append("删除全部失败。\n")
                            .append(e.getMessage());
                }
                TaskExecutor.executeMain(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(DatabaseTestActivity.this).setMessage(sb.toString()).create().show();
                    }
                });
            }
        });

        // 数据通道缓存：查询
        findViewById(R.id.dccache_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StringBuffer sb = new StringBuffer();
                try {
                    long time1 = System.currentTimeMillis();
                    // Ascending by create_time with 0 and 200 passed as the remaining arguments.
                    // Unlike the user-track query, only the row count is displayed, not the rows
                    // themselves.
                    List<DataChannelCache> result = getDataChannelCacheDao().query(null, "create_time ASC", 0, 200, null);
                    long time = System.currentTimeMillis() - time1;
                    sb.append("查询执行成功。\n耗时：").append(time).append("毫秒\n查询结果：")
                            .append(result != null ? result.size() : 0).append("条");
                } catch (Exception e) {
                    LogUtil.logE("DatabaseTestActivity", e.getMessage(), e);
                    sb.append("查询执行失败。\n")
                            .append(e.getMessage());
                }
                TaskExecutor.executeMain(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(DatabaseTestActivity.this).setMessage(sb.toString()).create().show();
                    }
                });
            }
        });

        // 数据通道缓存：插入
        findViewById(R.id.dccache_insert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StringBuffer sb = new StringBuffer();
                try {
                    DataChannelCache cache = new DataChannelCache();
                    // This api value is the exact string the delete button below matches on.
                    cache.setApi("mtop.taobao.paramservice.query:1.0");
                    cache.setParam("test");

                    // Sample multi-line text payload stored as-is through setData; nothing in this
                    // screen parses it.
                    String data = "{\n" +
                            "\"api\": \"mtop.taobao.paramservice.query\",\n" +
                            "-\"data\": {\n" +
                            "\"data\": { },\n" +
                            "\"expires_in\": \"0\"\n" +
                            "},\n" +
                            "-\"ret\": [\n" +
                            "\"SUCCESS::调用成功\"\n" +
                            "],\n" +
                            "\"v\": \"1.0\"\n" +
                            "}";

                    cache.setData(data);
                    // Expiry is an absolute time: now plus 5 * 60 * 1000 = 300000 ms, five minutes
                    // after the insert.
                    cache.setExpireIn(System.currentTimeMillis() + 5 * 60 * 1000);
                    cache.setOwnerId(AdapterBinder.getUserAdapter() == null ? "" : AdapterBinder.getUserAdapter().getUserId());
                    cache.setCreateTime(System.currentTimeMillis());
                    long time1 = System.currentTimeMillis();
                    long row = getDataChannelCacheDao().insert(cache);
                    long time = System.currentTimeMillis() - time1;
                    sb.append("插入执行成功。\n耗时：").append(time).append("毫秒\nID：")
                            .append(row);
                } catch (Exception e) {
                    LogUtil.logE("DatabaseTestActivity", e.getMessage(), e);
                    sb.append("插入执行失败。\n")
                            .append(e.getMessage());
                }
                TaskExecutor.executeMain(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(DatabaseTestActivity.this).setMessage(sb.toString()).create().show();
                    }
                });
            }
        });

        // 数据通道缓存：删除
        findViewById(R.id.dccache_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StringBuffer sb = new StringBuffer();
                try {
                    long time1 = System.currentTimeMillis();
                    // Matches on the exact api string set by the insert button, so only rows
                    // inserted from this screen with that api are removed.
                    WhereCondition where = new WhereCondition("api= ?", "mtop.taobao.paramservice.query:1.0");
                    int result = getDataChannelCacheDao().delete(where.getText(), where.getValues());
                    long time = System.currentTimeMillis() - time1;
                    sb.append("删除执行成功。\n耗时：").append(time).append("毫秒\n影响行数：")
                            .append(result);
                } catch (Exception e) {
                    LogUtil.logE("DatabaseTestActivity", e.getMessage(), e);
                    sb.append("删除执行失败。\n")
                            .append(e.getMessage());
                }
                TaskExecutor.executeMain(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(DatabaseTestActivity.this).setMessage(sb.toString()).create().show();
                    }
                });
            }
        });

        // 数据通道缓存：删除全部
        findViewById(R.id.dccache_delete_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final StringBuffer sb = new StringBuffer();
                try {
                    long time1 = System.currentTimeMillis();
                    // Null condition again, as in the user-track delete-all.
                    int result = getDataChannelCacheDao().delete(null);
                    long time = System.currentTimeMillis() - time1;
                    sb.append("删除全部执行成功。\n耗时：").append(time).append("毫秒\n影响行数：")
                            .append(result);
                } catch (Exception e) {
                    LogUtil.logE("DatabaseTestActivity", e.getMessage(), e);
                    sb.append("删除全部失败。\n")
                            .append(e.getMessage());
                }
                TaskExecutor.executeMain(new Runnable() {
                    @Override
                    public void run() {
                        new AlertDialog.Builder(DatabaseTestActivity.this).setMessage(sb.toString()).create().show();
                    }
                });
            }
        });
    }

    @Override
    public void setupData() {
        // The DAOs are touched only when this reports true; otherwise the table sections stay
        // hidden and only the tip view is visible.
        if (SdkContext.getInstance().isSoLibLoaded()) {
            changeViewState(View.VISIBLE, userTrackRootView, dcCacheRootView);
            changeViewState(View.GONE, soTipView);

            // Counts are read once per setupData call. If the first count throws, the second is
            // not read; the error is logged and both texts keep their previous content.
            try {
                // 总数
                ((TextView) findViewById(R.id.usertrack_total_count)).setText(String.valueOf(getUserTrackDao().count()));
                ((TextView) findViewById(R.id.dccache_total_count)).setText(String.valueOf(getDataChannelCacheDao().count()));
            } catch (Exception e) {
                LogUtil.logE("DatabaseTestActivity", e.getMessage(), e);
            }
        } else {
            changeViewState(View.GONE, userTrackRootView, dcCacheRootView);
            changeViewState(View.VISIBLE, soTipView);
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one DAO. Since the field is never
     * cleared here, later calls return that same instance.
     */
    public final synchronized UserTrackDao getUserTrackDao() {
        if (userTrackDaoInstance == null) {
            this.userTrackDaoInstance = new UserTrackDao();
        }
        return userTrackDaoInstance;
    }

    /**
     * Same lazy, synchronized creation for the data-channel cache DAO.
     */
    public final synchronized DataChannelCacheDao getDataChannelCacheDao() {
        if (dcCacheDaoInstance == null) {
            this.dcCacheDaoInstance = new DataChannelCacheDao();
        }
        return dcCacheDaoInstance;
    }
}
