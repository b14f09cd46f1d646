/**
 * Stand-in for the Fabric SDK's Kit: a part of an SDK that Fabric starts with the app's context.
 */
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    private Context context;

    void onStart(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
