package com.ut.mini;

/** Stand-in for the usage-tracking SDK's UTPageStatus: how a page is shown (native or as H5 in a web view). */
public enum UTPageStatus {
    UT_H5_IN_WebView
}
