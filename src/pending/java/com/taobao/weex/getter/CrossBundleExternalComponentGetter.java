/*
 * Finds a Weex component class supplied by a separately loaded bundle. The type string serves as a
 * service intent action within this app's package, and the first matching service class is loaded
 * as a bundle-side getter. That getter's class is returned after its class loader is made a
 * runtime dependency of the requesting loaders.
 */
package com.taobao.weex.getter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.taobao.atlas.framework.Atlas;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.weex.WXActivity;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.IExternalComponentGetter;
import com.taobao.weex.ui.component.WXComponent;

import java.util.List;

public class CrossBundleExternalComponentGetter implements IExternalComponentGetter {
    public CrossBundleExternalComponentGetter() {
    }

    public Class<? extends WXComponent> getExternalComponentClass(String type, WXSDKInstance instance) {
        // Without an application object or with an empty type there is nothing to query, so null
        // is returned.
        if(RuntimeVariables.androidApplication != null && !TextUtils.isEmpty(type)) {
            Intent i = new Intent(type);
            i.setPackage(RuntimeVariables.androidApplication.getPackageName());
            List<ResolveInfo> mResolveInfo = RuntimeVariables.androidApplication.getPackageManager().queryIntentServices(i, 4);
            if(mResolveInfo != null && !mResolveInfo.isEmpty()) {
                // When several services match, only the first result is used.
                ResolveInfo mResolveInfo1 = (ResolveInfo)mResolveInfo.get(0);
                ServiceInfo mServiceInfo = mResolveInfo1.serviceInfo;
                if(mServiceInfo != null && mServiceInfo.name != null) {
                    try {
                        // The loaded class needs a no-argument constructor, since newInstance is
                        // called on it.
                        Class getterClass = RuntimeVariables.delegateClassLoader.loadClass(mServiceInfo.name);
                        IExternalComponentGetter bundleGetter = (IExternalComponentGetter)getterClass.newInstance();
                        Class aClass = bundleGetter.getExternalComponentClass(type, instance);
                        Context context = instance.getContext();
                        // A null context, or one whose class is exactly WXActivity rather than a
                        // subclass, needs only WXActivity's loader linked to the component's
                        // loader.
                        if(context == null || context.getClass() == WXActivity.class) {
                            try {
                                Atlas.getInstance().requestRuntimeDependency(WXActivity.class.getClassLoader(), aClass.getClassLoader(), true);
                            } catch (Exception dependencyError) {
                                ThrowableExtension.printStackTrace(dependencyError);
                            }

                            return aClass;
                        }

                        // Other contexts get both their own class loader and WXActivity's linked;
                        // each request's failure is only logged, so the class is still returned.
                        try {
                            Atlas.getInstance().requestRuntimeDependency(context.getClass().getClassLoader(), aClass.getClassLoader(), true);
                        } catch (Exception contextDependencyError) {
                            ThrowableExtension.printStackTrace(contextDependencyError);
                        }

                        try {
                            Atlas.getInstance().requestRuntimeDependency(WXActivity.class.getClassLoader(), aClass.getClassLoader(), true);
                        } catch (Exception activityDependencyError) {
                            ThrowableExtension.printStackTrace(activityDependencyError);
                        }

                        return aClass;
                    } catch (Throwable loadError) {
                        ThrowableExtension.printStackTrace(loadError);
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }
}
