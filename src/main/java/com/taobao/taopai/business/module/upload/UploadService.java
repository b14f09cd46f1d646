/*
 * Runs a background upload of a local video and an optional cover image, started by an intent
 * carrying "filePath", "bizcode" and "coverImage" extras. onStartCommand checks the extras, copies
 * them into a ShareVideoInfo and, for the upload action, hands it to uploadMedia. uploadMedia
 * starts each upload through DataService and combines them with Single.zip. Progress, errors and
 * the final file id and cover URL go out as LocalBroadcastManager broadcasts, so listeners must
 * register in the same process.
 */
package com.taobao.taopai.business.module.upload;

import com.taobao.android.publisher.service.upload.UploadBizResult;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.brinoro.export.ITaskResult;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import tb.ConsumerCallback;
import tb.Logger;
import tb.MapFunction;

public class UploadService extends Service {

    /**
     * Binding is not supported; clients reach the service only through start intents and the
     * broadcasts it sends.
     */
    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A null intent, or one with no action, is ignored and falls through to the default start
        // result.
        String action = intent == null ? null : intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return super.onStartCommand(intent, flags, startId);
        }
        ShareVideoInfo build = new ShareVideoInfo();
        build.mLocalVideoPath=intent.getStringExtra("filePath");
        build.mUploadVideoBizCode=intent.getStringExtra("bizcode");
        build.mLocalVideoCoverPath=intent.getStringExtra("coverImage");
        // The video path and biz code are both required; the cover path is optional, and a missing
        // cover only skips the image upload.
        if (TextUtils.isEmpty(build.mLocalVideoPath) || TextUtils.isEmpty(build.mUploadVideoBizCode)){
            return super.onStartCommand(intent, flags, startId);
        }

        // Only the video upload action starts work; any other non-empty action is accepted and
        // does nothing.
        switch (action) {
            case "com.taobao.taopai.service.upload.video":
                uploadMedia(build);
                break;
            default:
                break;
        }

        return super.onStartCommand(intent, flags, startId);
    }
    /**
     * Error reports are local broadcasts, so only receivers in this process registered for
     * "action_upload_error" get the message; several callbacks below call this.
     */
    private void sendErrorBroadcast(String msg){
        Logger.info("devuser", "error");
        Intent intent = new Intent("action_upload_error");
        intent.putExtra("param_upload_error_msg", msg);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
    /**
     * The order of the list.add calls matters: Single.zip returns its values in list order, so
     * index 0 is the video result and index 1 the cover result, and the success callback relies on
     * that. The video path is checked again here, but onStartCommand already requires it.
     */
    private void uploadMedia(ShareVideoInfo shareVideoInfo){
        DataService dataService = DataService.newInstance(UploadService.this);
        ArrayList list = new ArrayList<>(8);
        if (!TextUtils.isEmpty(shareVideoInfo.mLocalVideoPath)) {
            Object video = dataService.sendVideo(shareVideoInfo.mLocalVideoPath, shareVideoInfo.mUploadVideoBizCode, new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                        Logger.info("devuser","onSubscribe");
                }

                @Override
                public void onNext(Object o) {
                    // Emitted values are cast to Integer, so the video upload must report progress
                    // as integers; any other type throws ClassCastException here.
                    publishProgress((Integer) o);
                }

                @Override
                public void onError(Throwable e) {
                    // An upload failure is reported with the throwable's text through the shared
                    // error broadcast.
                    sendErrorBroadcast(e.toString());
                }

                @Override
                public void onComplete() {
                    Logger.info("devuser","onComplete");
                }

                private void publishProgress(Integer progress) {
                    Logger.info("devuser","progress"+progress);
                    // Each progress value is broadcast on "action_upload_progress" under
                    // "param_upload_progress".
                    Intent intent = new Intent("action_upload_progress");
                    intent.putExtra("param_upload_progress", progress);
                    LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                }
            });
            list.add(video);
        }
        if (!TextUtils.isEmpty(shareVideoInfo.mLocalVideoCoverPath)) {
            Object single = dataService.sendImage(shareVideoInfo.mLocalVideoCoverPath, new Observer() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Object o) {
                    // Image progress is cast the same way but not broadcast, so listeners only see
                    // the video's progress.
                    onImageProgress((Integer) o);
                }

                @Override
                public void onError(Throwable e) {
                    sendErrorBroadcast(e.toString());
                }

                @Override
                public void onComplete() {

                }

                private void onImageProgress(Integer progress) {
                    String s = String.valueOf(progress);
                }
            });
            list.add(single);
        }
        // Copies the zipped values into an ITaskResult array of the same length, casting each one.
        // A value of another type makes the cast throw, and the zip then fails into the error
        // consumer below.
        Single.zip(list, new MapFunction<Object[], ITaskResult[]>() {
                    @Override
                    public ITaskResult[] apply(Object[] objects_) throws Exception {
                        ITaskResult[] results = new ITaskResult[objects_.length];
                        for (int i = 0; i < objects_.length; i++) {
                            results[i] = (ITaskResult) objects_[i];
                        }
                        return results;
                    }
                })
                .subscribe(new ConsumerCallback<ITaskResult[]>() {

                    @Override
                    public void accept(ITaskResult[] results) throws Exception {
                        try {
                            // A fresh ShareVideoInfo is built for the payload, so only fileId and
                            // coverUrl are set and the local paths are not carried over.
                            ShareVideoInfo shareVideoInfo= new ShareVideoInfo();
                            try {
                                // An empty array sends an error and returns before any completion
                                // broadcast.
                                if (results.length == 0) {
                                    sendErrorBroadcast("results length = 0");
                                    return;
                                }
                                if (results.length > 0) {
                                    String fileIdString = "";
                                    ITaskResult fileIdResult = results[0];
                                    String bizResultJson = fileIdResult.getBizResult();
                                    // The first result's biz result is parsed as JSON into
                                    // UploadBizResult; if parsing yields null, fileId stays the
                                    // empty string.
                                    UploadBizResult uploadBizResultData = JSON.parseObject(bizResultJson, UploadBizResult.class);
                                    if (uploadBizResultData != null) {
                                        fileIdString = uploadBizResultData.mediaCloudFileId;
                                    }
                                    shareVideoInfo.fileId= fileIdString;
                                }

                                // The cover URL is read only when a second result exists, which
                                // happens when a cover path was given.
                                if (results.length >= 2) {
                                    ITaskResult result = results[1];
                                    String s = result.getFileUrl();
                                    shareVideoInfo.coverUrl=s;
                                }
                            } catch (Throwable e){
                                // A parsing failure sends an error but does not stop the
                                // completion broadcast below, which then carries whatever fields
                                // were set before the failure.
                                sendErrorBroadcast(e.toString());
                            }

                            Intent intent = new Intent("action_upload_complete");
                            // The payload is the ShareVideoInfo serialized to a JSON string.
                            intent.putExtra("param_upload_result", JSON.toJSONString(shareVideoInfo));
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                        } catch (Throwable e){
                            // This outer catch covers failures while building or sending the
                            // completion broadcast; those are only logged, not broadcast.
                            Logger.error("UniPublish", e.toString());
                        }
                    }


                }, new ConsumerCallback() {
                    @Override
                    public void accept(Object o1) throws Exception {
                        // The zip error consumer receives the throwable as a plain Object and
                        // reports its text as an error broadcast.
                        Throwable t = (Throwable) o1;
                        sendErrorBroadcast(t.toString());
                    }
                });

    }





}
