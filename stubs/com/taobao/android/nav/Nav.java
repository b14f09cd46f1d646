/** Stand-in for the Nav router: Nav.from(ctx).toUri(url) runs the registered pre-processors and hookers, then starts the activity that the PackageManager resolves for the URL (ACTION_VIEW, its query as extras). */
package com.taobao.android.nav;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Nav {
    /** Sees (and may change) the intent before it goes; false stops the navigation. */
    public interface NavPreprocessor {
        boolean beforeNavTo(Intent intent);
    }

    /** A pre-processor that also gets the Nav; false stops the navigation. */
    public interface RedirectNavPreprocessor extends NavPreprocessor {
        @Override
        default boolean beforeNavTo(Intent intent) {
            return true;
        }

        default boolean beforeNavTo(Nav nav, Intent intent) {
            return a(nav, intent);
        }

        /** beforeNavTo(nav, intent) */
        default boolean a(Nav nav, Intent intent) {
            return beforeNavTo(nav, intent);
        }
    }

    /** Short name of RedirectNavPreprocessor. */
    public interface g extends RedirectNavPreprocessor {
    }

    /** Takes the navigation itself by returning false. */
    public interface NavHooker {
        boolean hook(Context context, Intent intent);
    }

    /** A hooker that also gets the Nav; false means it took the navigation. */
    public interface NavHookerExt {
        boolean a(Context context, Nav nav, Intent intent);

        default boolean b(Context context, Intent intent) {
            return true;
        }
    }

    /** Finds the activities for an intent. */
    public interface NavResolver {
        List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int flags);

        ResolveInfo resolveActivity(PackageManager pm, Intent intent, int flags);

        default ResolveInfo resolveActivity(PackageManager pm, Intent intent, int flags, boolean isSelfHandle) {
            return resolveActivity(pm, intent, flags);
        }
    }

    private static final List<NavPreprocessor> sPreprocessors = new ArrayList<>();
    private static final List<NavPreprocessor> sStickPreprocessors = new ArrayList<>();
    private static final TreeMap<Integer, List<Object>> sHookers = new TreeMap<>();
    private static NavResolver sResolver = new NavResolverProvider();

    private final Context mContext;
    private final List<String> mCategories = new ArrayList<>();
    private Bundle mExtras;
    private Bundle mOptions;
    private int mFlags;
    private int mRequestCode = -1;
    private boolean mAllowLoopback;
    private boolean mSkipPreprocess;
    private boolean mSkipHooker;
    private boolean mStopped;
    private boolean mExit;

    private Nav(Context context) {
        mContext = context;
    }

    public static Nav from(Context context) {
        return new Nav(context);
    }

    /** from */
    public static Nav f(Context context) {
        return from(context);
    }

    public static synchronized void registerPreprocessor(NavPreprocessor p) {
        if (p != null) sPreprocessors.add(p);
    }

    /** registerPreprocessor */
    public static void o(NavPreprocessor p) {
        registerPreprocessor(p);
    }

    public static synchronized void unregisterPreprocessor(NavPreprocessor p) {
        sPreprocessors.remove(p);
    }

    /** Pre-processors that run before all others. */
    public static synchronized void registerStickPreprocessor(NavPreprocessor p) {
        if (p != null) sStickPreprocessors.add(p);
    }

    public static synchronized void registerHooker(NavHooker hooker) {
        registerHooker(hooker, 0);
    }

    public static synchronized void registerHooker(Object hooker, int priority) {
        if (hooker == null) return;
        sHookers.computeIfAbsent(-priority, k -> new ArrayList<>()).add(hooker);
    }

    /** registerHooker for the extended kind, higher priority first. */
    public static void p(NavHookerExt hooker, int priority) {
        registerHooker(hooker, priority);
    }

    public static void setNavResolver(NavResolver resolver) {
        sResolver = resolver == null ? new NavResolverProvider() : resolver;
    }

    /** setNavResolver */
    public static void r(NavResolver resolver) {
        setNavResolver(resolver);
    }

    /** The best of several matches: one of this app's own first, else the first. */
    public static ResolveInfo optimum(Context context, List<ResolveInfo> infos) {
        if (infos == null || infos.isEmpty()) return null;
        String pkg = context == null ? null : context.getPackageName();
        for (ResolveInfo info : infos) {
            if (info.activityInfo != null && TextUtils.equals(pkg, info.activityInfo.packageName)) return info;
        }
        return infos.get(0);
    }

    public Context getContext() {
        return mContext;
    }

    public Nav withExtras(Bundle extras) {
        if (extras == null) return this;
        if (mExtras == null) mExtras = new Bundle();
        mExtras.putAll(extras);
        return this;
    }

    /** withExtras */
    public Nav C(Bundle extras) {
        return withExtras(extras);
    }

    /** Activity options for the start. */
    public Nav withOptions(Bundle options) {
        mOptions = options;
        return this;
    }

    /** withOptions */
    public Nav E(Bundle options) {
        return withOptions(options);
    }

    public Nav withFlags(int flags) {
        mFlags |= flags;
        return this;
    }

    /** withFlags */
    public Nav D(int flags) {
        return withFlags(flags);
    }

    public Nav withCategory(String category) {
        if (category != null) mCategories.add(category);
        return this;
    }

    /** withCategory */
    public Nav B(String category) {
        return withCategory(category);
    }

    public Nav forResult(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    /** forResult */
    public Nav e(int requestCode) {
        return forResult(requestCode);
    }

    public Nav allowLoopback() {
        mAllowLoopback = true;
        return this;
    }

    /** allowLoopback */
    public Nav c() {
        return allowLoopback();
    }

    public Nav disallowLoopback() {
        mAllowLoopback = false;
        return this;
    }

    public Nav skipPreprocess() {
        mSkipPreprocess = true;
        return this;
    }

    /** skipPreprocess */
    public Nav d() {
        return skipPreprocess();
    }

    public Nav skipHooker() {
        mSkipHooker = true;
        return this;
    }

    /** skipHooker */
    public Nav a() {
        return skipHooker();
    }

    /** Called by a pre-processor: the navigation stops here. */
    public void stop() {
        mStopped = true;
    }

    /** stop */
    public void b() {
        stop();
    }

    /** Finish the calling activity after a successful start. */
    public Nav withExit(boolean exit) {
        mExit = exit;
        return this;
    }

    public boolean toUri(String url) {
        if (TextUtils.isEmpty(url)) return false;
        return toUri(Uri.parse(url.trim()));
    }

    /** toUri(String) */
    public boolean A(String url) {
        return toUri(url);
    }

    /** toUri(Uri) */
    public boolean x(Uri uri) {
        return toUri(uri);
    }

    /** The intent a URL would start with, resolved to its activity; null when nothing claims it. */
    public Intent intentForUri(String url) {
        if (TextUtils.isEmpty(url)) return null;
        return intentForUri(Uri.parse(url.trim()));
    }

    /** intentForUri(String) */
    public Intent k(String url) {
        return intentForUri(url);
    }

    public Intent intentForUri(Uri uri) {
        Intent intent = buildIntent(uri);
        if (!runPreprocessors(intent)) return null;
        return resolve(intent) ? intent : null;
    }

    public boolean toUri(Uri uri) {
        if (uri == null || mContext == null) return false;
        Intent intent = buildIntent(uri);
        if (!runPreprocessors(intent)) return false;
        if (!mSkipHooker && !runHookers(intent)) return true;
        if (!resolve(intent)) return false;
        try {
            if (mRequestCode >= 0 && mContext instanceof Activity) {
                ((Activity) mContext).startActivityForResult(intent, mRequestCode, mOptions);
            } else {
                if (!(mContext instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent, mOptions);
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
        if (mExit && mContext instanceof Activity) ((Activity) mContext).finish();
        return true;
    }

    private Intent buildIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (mContext != null) intent.setPackage(mContext.getPackageName());
        if (uri.isHierarchical()) {
            for (String key : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(key);
                if (value != null) intent.putExtra(key, value);
            }
        }
        if (mExtras != null) intent.putExtras(mExtras);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        for (String c : mCategories) intent.addCategory(c);
        if (mFlags != 0) intent.addFlags(mFlags);
        return intent;
    }

    private boolean runPreprocessors(Intent intent) {
        if (mSkipPreprocess) return true;
        List<NavPreprocessor> all;
        synchronized (Nav.class) {
            all = new ArrayList<>(sStickPreprocessors);
            all.addAll(sPreprocessors);
        }
        for (NavPreprocessor p : all) {
            boolean go = p instanceof RedirectNavPreprocessor
                    ? ((RedirectNavPreprocessor) p).beforeNavTo(this, intent) : p.beforeNavTo(intent);
            if (!go || mStopped) return false;
        }
        return true;
    }

    private boolean runHookers(Intent intent) {
        List<Object> all = new ArrayList<>();
        synchronized (Nav.class) {
            for (Map.Entry<Integer, List<Object>> e : sHookers.entrySet()) all.addAll(e.getValue());
        }
        for (Object h : all) {
            boolean go = h instanceof NavHookerExt ? ((NavHookerExt) h).a(mContext, this, intent)
                    : ((NavHooker) h).hook(mContext, intent);
            if (!go) return false;
        }
        return true;
    }

    private boolean resolve(Intent intent) {
        if (intent.getComponent() != null) return true;
        PackageManager pm = mContext.getPackageManager();
        ResolveInfo info = sResolver.resolveActivity(pm, intent, PackageManager.MATCH_DEFAULT_ONLY, false);
        if (info == null || info.activityInfo == null) {
            // Nothing of this app claims it: let the system (another app) take it.
            intent.setPackage(null);
            info = sResolver.resolveActivity(pm, intent, PackageManager.MATCH_DEFAULT_ONLY, false);
            if (info == null || info.activityInfo == null) return false;
        }
        ComponentName target = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        if (!mAllowLoopback && mContext instanceof Activity
                && target.equals(((Activity) mContext).getComponentName())) {
            return false;
        }
        intent.setComponent(target);
        return true;
    }
}
