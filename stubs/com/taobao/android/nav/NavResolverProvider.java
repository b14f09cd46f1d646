/** Stand-in for the Nav router's NavResolverProvider: resolves an intent through the PackageManager. */
package com.taobao.android.nav;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class NavResolverProvider implements Nav.NavResolver {
    @Override
    public List<ResolveInfo> queryIntentActivities(PackageManager pm, Intent intent, int flags) {
        return pm.queryIntentActivities(intent, flags);
    }

    @Override
    public ResolveInfo resolveActivity(PackageManager pm, Intent intent, int flags) {
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, flags);
        return infos == null || infos.isEmpty() ? null : infos.get(0);
    }
}
