/*
 * Opens pages by URL; the builder-style methods return an adapter, so a request code, flags and
 * extras can be chained before navigation or start.
 */
package com.taobao.taopai.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface ITPNavAdapter {
    ITPNavAdapter forResult(int requestCode);

    ITPNavAdapter addFlags(int flag);

    ITPNavAdapter putExtra(Bundle extra);

    ITPNavAdapter navigation(Context context);

    void start(String url);

    void openPage(Context context, String url);

    void openH5Page(Context context, String url);

    void openPageForResult(Activity context, String url, int requestCode);
}
