/** Stand-in for the Liquid container library's IAppAdapter: gives the container the application. */
package com.taobao.liquid.protocol;

import android.app.Application;

public interface IAppAdapter {
    Application getApplication();
}
