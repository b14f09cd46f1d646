/*
 * Host hook that opens a URL string with the given Android context.
 */
package com.talvario.designerdxc.core.adapter;

import android.content.Context;

public interface INavAdapter {

    void navigate(Context context,String url);
}
