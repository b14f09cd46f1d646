/*
 * Debug screen that exercises the data channel service with fixed sample requests for two sources,
 * 1 and 2. Read buttons call the blocking readDataSync on a background executor and build the
 * result text there. Write buttons build the request on the main thread and call writeDataAsync,
 * reporting from its callback. Every handler shows the loading dialog first, measures elapsed
 * milliseconds with System.currentTimeMillis, then dismisses the dialog and shows either the
 * JSON-serialised rows or the error message.
 */
package com.tmall.android.dai.internal.test;

import android.view.View;

import com.tmall.android.dai.DAICallback;
import com.tmall.android.dai.DAIError;
import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.datachannel.DataChannelRequest;
import com.tmall.android.dai.internal.util.JsonUtil;
import com.tmall.android.dai.internal.util.LogUtil;
import com.tmall.android.dai.internal.util.TaskExecutor;

import java.util.List;

public class DataChannelTestActivity extends BaseTestActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.dai_activity_test_datachannel;
    }

    @Override
    public void setupViews() {
        super.setupViews();

        findViewById(R.id.igraph_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();

                // readDataSync blocks until the result arrives, so it runs on this background task
                // rather than the UI thread; the request is built inside the task as well.
                TaskExecutor.executeBackground(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder sb = new StringBuilder();
                        try {
                            DataChannelRequest request = new DataChannelRequest();
                            request.modelName = "detail_predict";
                            request.source = 1;
                            request.command = "search";
                            request.arg1 = "user_item_willing_score_table_realtime_v2";
                            request.arg2 = "tmallapp";
                            request.arg3 = "44469114601";
                            request.arg4 = "ti_stamp";
                            // start is taken right before the call, so the reported time covers
                            // only readDataSync and not request construction.
                            long start = System.currentTimeMillis();
                            List<String> result = SdkContext.getInstance().getDataChannelService().readDataSync(request);
                            long cost = System.currentTimeMillis() - start;
                            sb.append("读取成功，耗时：").append(cost).append("毫秒")
                                    .append("\n查询结果：\n")
                                    .append(JsonUtil.toJson(result));
                        } catch (Exception e) {
                            // Exceptions are caught so the dialog still closes and the failure
                            // message is shown; showResultDialog re-posts itself to the main
                            // looper when called from this worker thread.
                            LogUtil.logE("DataChannelTestActivity", e.getMessage(), e);
                            sb.append("读取失败。\n").append(e.getMessage());
                        }
                        dismissLoadingDialog();
                        showResultDialog(sb.toString());
                    }
                });
            }
        });

        findViewById(R.id.igraph_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();

                DataChannelRequest request = new DataChannelRequest();
                request.modelName = "detail_predict";
                request.source = 1;
                request.command = "update";
                request.arg1 = "user_item_willing_score_table_realtime_v2";
                request.arg2 = "tmallapp";
                request.arg3 = "44469114601";
                // arg4 is a string of key=value pairs joined by "&", and its ti_stamp is the
                // current time, so each write carries a new value.
                request.arg4 = "cat_id=3333&cate1_id=2&ext_info=1&item_id=44469114601&score=1"
                        + "&seller_id=3&ti_stamp=" + System.currentTimeMillis() + "&user_nick=tmallapp";
                // start is final so the anonymous callback can read it; the elapsed time runs from
                // here until whichever callback fires.
                final long start = System.currentTimeMillis();
                // The loading dialog is closed only inside these callbacks, so the service must
                // call one of them for the screen to leave the loading state.
                SdkContext.getInstance().getDataChannelService().writeDataAsync(request, new DAICallback() {
                    @Override
                    public void onSuccess(Object... extra) {
                        dismissLoadingDialog();
                        long cost = System.currentTimeMillis() - start;
                        showResultDialog("写入成功。耗时：" + cost + "毫秒");
                    }

                    @Override
                    public void onError(DAIError error) {
                        dismissLoadingDialog();
                        long cost = System.currentTimeMillis() - start;
                        showResultDialog("写入失败。耗时：" + cost + "毫秒\n错误信息：\n" + error.getMessage());
                    }
                });
            }
        });

        findViewById(R.id.tair_read).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();

                TaskExecutor.executeBackground(new Runnable() {
                    @Override
                    public void run() {
                        StringBuilder sb = new StringBuilder();
                        try {
                            DataChannelRequest request = new DataChannelRequest();
                            request.modelName = "detail_predict";
                            // Source 2 requests fill only arg1 and arg2, while source 1 also fills
                            // arg3 and arg4.
                            request.source = 2;
                            request.command = "search";
                            request.arg1 = "4025";
                            request.arg2 = "538396253895";
                            long start = System.currentTimeMillis();
                            List<String> result = SdkContext.getInstance().getDataChannelService().readDataSync(request);
                            long cost = System.currentTimeMillis() - start;
                            // Same report format as the source 1 read, except that the timing sits
                            // on its own line.
                            sb.append("读取成功。")
                                    .append("\n耗时：").append(cost).append("毫秒")
                                    .append("\n查询结果：\n")
                                    .append(JsonUtil.toJson(result));
                        } catch (Exception e) {
                            LogUtil.logE("DataChannelTestActivity", e.getMessage(), e);
                            sb.append("读取失败。\n").append(e.getMessage());
                        }
                        dismissLoadingDialog();
                        showResultDialog(sb.toString());
                    }
                });
            }
        });

        findViewById(R.id.tair_write).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();

                DataChannelRequest request = new DataChannelRequest();
                request.modelName = "detail_predict";
                request.source = 2;
                request.command = "update";
                request.arg1 = "4025";
                request.arg2 = "538396253895";
                // For source 2, the written value in arg3 is the current time in milliseconds, so
                // repeated writes can be told apart.
                request.arg3 = String.valueOf(System.currentTimeMillis());
                final long start = System.currentTimeMillis();
                SdkContext.getInstance().getDataChannelService().writeDataAsync(request, new DAICallback() {
                    @Override
                    public void onSuccess(Object... extra) {
                        dismissLoadingDialog();
                        long cost = System.currentTimeMillis() - start;
                        showResultDialog("写入成功。耗时：" + cost + "毫秒");
                    }

                    @Override
                    public void onError(DAIError error) {
                        dismissLoadingDialog();
                        long cost = System.currentTimeMillis() - start;
                        showResultDialog("写入失败。耗时：" + cost + "毫秒\n错误信息：\n" + error.getMessage());
                    }
                });
            }
        });
    }

    @Override
    public void setupData() {
        // Adds nothing to the base hook; the screen needs no data before a button is pressed.
        super.setupData();
    }
}
