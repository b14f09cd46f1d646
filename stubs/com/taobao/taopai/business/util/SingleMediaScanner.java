package com.taobao.taopai.business.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the video SDK's one-file media scanner: asks the system media scanner to add one
 * saved file to the gallery and disconnects once it is done.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    private final MediaScannerConnection connection;
    private final File file;

    public SingleMediaScanner(Context context, File file) {
        this.file = file;
        connection = new MediaScannerConnection(context, this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
