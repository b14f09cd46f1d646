/*
 * Navigation hook that opens a URL from a Context, optionally with a Bundle.
 */
package com.taobao.android.bifrost.protocal.core;

import android.content.Context;
import android.os.Bundle;

/**
 * 导航栏
 */
public interface INavAdapter extends IBaseAdapter {

    public void jump(Context context, String url);

    public void jump(Context context, String url, Bundle bundle);
}
