package com.allemex.businessimpl.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.allemex.businessimpl.widget.HSToast;

import java.util.Locale;

public class AppMarketUtils {
    public static void goAppsMarket(Context context) {
        String Brand = Build.BRAND;
        if (!TextUtils.isEmpty(Brand)) {
            // Locale.ROOT makes the upper-casing independent of the device language, so "Xiaomi"
            // always becomes "XIAOMI". An empty or null brand is left alone and falls to the
            // default branch.
            Brand = Brand.toUpperCase(Locale.ROOT);
        }
        if (TextUtils.equals(Brand, "HUAWEI")) {
            goAppsMarket(context, context.getPackageName(), "com.huawei.appmarket");
        } else if (TextUtils.equals(Brand, "OPPO")) {
            goAppsMarket(context, context.getPackageName(), "com.oppo.market");
        } else if (TextUtils.equals(Brand, "VIVO")) {
            goAppsMarket(context, context.getPackageName(), "com.bbk.appstore");
        } else if (TextUtils.equals(Brand, "XIAOMI")) {
            goAppsMarket(context, context.getPackageName(), "com.xiaomi.market");
        } else if (TextUtils.equals(Brand, "SAMSUNG")) {
            goAppsMarket(context, context.getPackageName(), "com.sec.android.app.samsungapps");
        } else {
            // Any unmatched brand, including an empty one, targets the Play Store package.
            goAppsMarket(context, context.getPackageName(), "com.android.vending");
        }
    }

    public static void goAppsMarket(Context context, String packageName, String marketPackageName) {
        try {
            if ("com.sec.android.app.samsungapps".equals(packageName)) {
                goSamsungAppsMarket(context, packageName, marketPackageName);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // setPackage limits resolution to that market app. If the market is not installed,
                // startActivity throws ActivityNotFoundException, which the catch below absorbs.
                intent.setPackage(marketPackageName);
                intent.setData(Uri.parse("market://details?id=" + packageName));
                // NEW_TASK lets a non-Activity context, such as the application, start the
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception ignored) {
        }
    }

    public static void goSamsungAppsMarket(Context context, String packageName, String marketPackageName) {
        try {
            Uri uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName);
            Intent intent = new Intent();
            intent.setClassName(packageName, marketPackageName);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            HSToast.showShort("您的手机没有安装安卓应用市场");
        }
    }
}
