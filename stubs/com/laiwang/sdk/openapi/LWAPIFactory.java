/** Stand-in for the Laiwang share SDK's LWAPIFactory: makes the handle and messages; the Laiwang app is a separate app, so the handle only finds it when it is installed and delivers nothing (a plain stand-in). */
package com.laiwang.sdk.openapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.laiwang.sdk.message.IILWMessage;

public class LWAPIFactory {
    public static ILWAPI createLWAPI(final Context context, String appToken, String secret, int sdkVersion,
            String packageName, String appName) {
        return new ILWAPI() {
            @Override
            public boolean isLWAppInstalled() {
                try {
                    return context != null && context.getPackageManager().getPackageInfo("com.alibaba.android.babylon", 0) != null;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean transactData(Context ctx, IILWMessage message, int version) {
                return false;
            }
        };
    }

    public static IILWMessage createComMessage(String title, String content, String thumbnail, String link,
            String source, String imagePath, String imageUrl, String appName, String type) {
        return new IILWMessage() {
            @Override
            public void setAppkey(String appKey) {
            }

            @Override
            public void setMessageActiviy(String activity) {
            }
        };
    }
}
