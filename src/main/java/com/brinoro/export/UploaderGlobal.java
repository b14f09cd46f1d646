package com.brinoro.export;

import android.content.Context;

/**
 * Process-wide uploader settings. The upload service is a server outside this program: files go
 * to the folder that the system property {@link #UPLOAD_DIR_PROPERTY} names, and every upload
 * fails with {@link #ERROR_NO_SERVICE} where none is set.
 */
public class UploaderGlobal {
    public static final String UPLOAD_DIR_PROPERTY = "brinoro.uploader.dir";
    public static final String ERROR_NO_SERVICE = "no_service";

    private static volatile Context context;

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
