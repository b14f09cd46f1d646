/** Stand-in for the Liquid container library's INavAdapter: opens an address. */
package com.taobao.liquid.protocol;

import android.content.Context;

public interface INavAdapter {
    void jump(Context context, String url);
}
