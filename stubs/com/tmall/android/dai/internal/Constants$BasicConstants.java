/** Stand-in for the on-device AI SDK's basic constants (Constants.BasicConstants as its callers name it): the SDK's text encoding. */
package com.tmall.android.dai.internal;

import java.nio.charset.Charset;

public class Constants$BasicConstants {
    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
}
