package com.talvario.test;

import android.net.Uri;

import com.uc.webview.export.WebResourceRequest;

import java.io.File;
import java.lang.reflect.Proxy;

/** Web page requests for a file through the pages' local file host, for tests of the pages that serve it. */
public final class LocalFileRequests {

    private LocalFileRequests() {
    }

    /** A page's request for a file through the local file host. */
    public static WebResourceRequest of(File file) {
        Uri url = Uri.parse("https://hslocalfile" + file.getAbsolutePath());
        return new WebResourceRequest((android.webkit.WebResourceRequest) Proxy.newProxyInstance(
                android.webkit.WebResourceRequest.class.getClassLoader(), new Class<?>[]{android.webkit.WebResourceRequest.class},
                (proxy, method, args) -> "getUrl".equals(method.getName()) ? url : null));
    }
}
