/**
 * Stand-in for the publisher SDK's TMNav: reads what a publisher screen was opened with (link query
 * first, then extras), and opens a publisher page by name as the link "tmall://page.tm/NAME"
 * through the app's Nav, with the flags, request code and extras given.
 */
package com.taobao.android.publisher.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.taobao.android.nav.Nav;

import java.io.Serializable;
import java.util.ArrayList;

public class TMNav {
    private final Context context;
    private final Bundle extras = new Bundle();
    private int flags;
    private int requestCode = -1;

    private TMNav(Context context) {
        this.context = context;
    }

    public static TMNav from(Context context) {
        return new TMNav(context);
    }

    public TMNav withFlags(int flag) {
        flags |= flag;
        return this;
    }

    public TMNav forResult(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public TMNav withIntExtras(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public TMNav withSerializableExtras(String key, Serializable value) {
        extras.putSerializable(key, value);
        return this;
    }

    /** Opens the publisher page of this name; false when no screen answers its link. */
    public boolean go(String pageName) {
        Nav nav = Nav.from(context).withExtras(extras).withFlags(flags);
        if (requestCode >= 0) {
            nav = nav.forResult(requestCode);
        }
        return nav.toUri("tmall://page.tm/" + pageName);
    }

    /** The link's query parameter, else the extra (as text), of that name; null when neither. */
    public static String getStringQueryParameter(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        Uri data = intent.getData();
        if (data != null && data.isHierarchical() && data.getQueryParameter(key) != null) {
            return data.getQueryParameter(key);
        }
        Object extra = intent.getExtras() == null ? null : intent.getExtras().get(key);
        return extra == null ? null : String.valueOf(extra);
    }

    public static Serializable getSerializableQueryParameter(Intent intent, String key) {
        return intent == null ? null : intent.getSerializableExtra(key);
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(Intent intent, String key) {
        return intent == null ? null : intent.<T>getParcelableArrayListExtra(key);
    }
}
