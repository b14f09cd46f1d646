/**
 * Stand-in for the pissarro image SDK's download options.
 */
package com.taobao.android.pissarro.adaptive.download;

import android.content.Context;

/** What to download (url) and the context whose cache folder keeps it. */
public class Options {

    private String url;
    private Context context;

    public Options() {
    }

    public Options(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context a() {
        return context;
    }

    public String b() {
        return url;
    }
}
