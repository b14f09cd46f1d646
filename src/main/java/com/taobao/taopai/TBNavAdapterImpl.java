/*
 * Adapts the Taopai navigation interface onto the Nav router. The one-shot calls open a page
 * directly. navigation(context) returns a fresh builder instance; its addFlags, putExtra and
 * forResult calls accumulate state that start applies before routing to the URL.
 */
package com.taobao.taopai;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.taobao.android.nav.Nav;
import com.taobao.taopai.common.ITPNavAdapter;

public class TBNavAdapterImpl implements ITPNavAdapter {
    @NonNull
    private Context mContext;
    private Nav     mNav;
    private int     mFlags;
    /**
     * -1 means no result is requested; start calls forResult only for positive codes, so 0 also
     * opens without a result.
     */
    private int mRequestCode = -1;
    @Nullable
    private Bundle  bundle;

    public TBNavAdapterImpl() {
    }

    private TBNavAdapterImpl(Context context) {
        mContext = context;
        mNav = Nav.from(context);
    }

    @Override
    public void openPage(Context context, String uri) {
        Nav.from(context).toUri(uri);
    }

    @Override
    public void openPageForResult(Activity activity, String uri, int requestCode) {
        Nav.from(activity).forResult(requestCode).toUri(uri);
    }

    @Override
    public void openH5Page(Context context, String url) {
        // Adds the hybrid UI intent category so the router resolves the URL against handlers
        // registered under that category.
        Nav.from(context).
            withCategory("com.taobao.intent.category.HYBRID_UI").
            toUri(url);
    }


    @Override
    public ITPNavAdapter navigation(Context context) {
        return new TBNavAdapterImpl(context);
    }

    @Override
    public ITPNavAdapter addFlags(int flags) {
        // Flags are OR-ed in, so repeated calls accumulate, e.g. 0x1 then 0x4 gives 0x5.
        mFlags |= flags;
        return this;
    }

    @Override
    public ITPNavAdapter putExtra(Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    @Override
    public void start(String url) {
        if (mNav == null) {
            mNav = Nav.from(mContext);
        }
        if (mRequestCode > 0) {
            mNav.forResult(mRequestCode);
        }
        if (bundle != null) {
            mNav.withExtras(bundle);
        }
        if (mFlags > 0) {
            mNav.withFlags(mFlags);
        }
        mNav.toUri(url);
    }

    @Override
    public ITPNavAdapter forResult(int requestCode) {
        mRequestCode =requestCode;
        return this;
    }
}
