/*
 * Background service that creates an AliMediaDownloader in onCreate. For each non-null intent
 * handled on the IntentService worker thread, it starts downloading a fixed material id. Local
 * clients that bind get a binder whose getService returns this service, and onDestroy calls the
 * downloader's release.
 */
package com.taobao.android.alimedia.ui.wanfa.downloader;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class AliMediaDownloaderServer extends IntentService {


    private final IBinder mBinder = new LocalBinder();
    private AliMediaDownloader aliMediaDownloader;

    public class LocalBinder extends Binder {
        AliMediaDownloaderServer getService() {
            return AliMediaDownloaderServer.this;
        }
    }

    public AliMediaDownloaderServer() {
        super("AliMediaDownloaderServer");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.d("MediaDownloaderServer", "onBind");
        return mBinder;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Guards against a missing intent or a downloader that onCreate has not yet set.
        if (intent == null || aliMediaDownloader == null) {
            return;
        }
        intent.getAction();
        // Every intent triggers the same download, whatever its action.
        aliMediaDownloader.startDownloadMaterial("610449");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The service itself serves as the downloader's Context.
        aliMediaDownloader = new AliMediaDownloader(this);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        Log.d("MediaDownloaderServer", "MediaDownloaderServer onDestroy()");
        if (aliMediaDownloader != null) {
            aliMediaDownloader.release();
        }
        super.onDestroy();
    }
}
