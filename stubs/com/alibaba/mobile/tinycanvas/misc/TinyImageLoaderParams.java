/** Stand-in for the mini-app canvas's TinyImageLoaderParams: how an image loader is set up (result thread, cache lookup, trace switch and keys). */
package com.alibaba.mobile.tinycanvas.misc;

import android.os.Handler;

public class TinyImageLoaderParams {
    public Handler handler;
    public boolean cacheEnabled;
    public boolean traceEnabled;
    public String traceCategory;
    public String traceKey;
}
