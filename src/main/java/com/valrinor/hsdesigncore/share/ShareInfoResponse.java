/*
 * Holds five share text strings, with a check for whether all of them are blank.
 */
package com.valrinor.hsdesigncore.share;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 动态分享文案
 */
public class ShareInfoResponse implements Serializable {
    public String title = "";
    public String selfShareDesc = "";
    public String otherShareDesc = "";
    public String madeInDesc = "";
    public String hashTag = "";

    public boolean isEmpty(){
        // The & operators evaluate all five checks, and the result is true only if each field is
        // null or empty.
        return (TextUtils.isEmpty(title) & TextUtils.isEmpty(selfShareDesc) & TextUtils.isEmpty(otherShareDesc) & TextUtils.isEmpty(madeInDesc) & TextUtils.isEmpty(hashTag));
    }
}
