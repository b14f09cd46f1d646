/**
 * Stand-in for the Fabric SDK's Fabric: starts the kits an app hands it, once.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static Fabric instance;

    private final Context context;

    private Fabric(Context context) {
        this.context = context;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric(context);
        }
        for (Kit kit : kits) {
            kit.onStart(instance.context);
        }
        return instance;
    }
}
