/** Stand-in for the network SDK's NetworkSdkSetting: start-up of the network client (keeps the application context). */
package anetwork.channel.http;

import android.content.Context;

public class NetworkSdkSetting {

    private static volatile Context context;

    public static synchronized void init(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static void init(Context ctx, java.util.HashMap<String, Object> params) {
        init(ctx);
    }

    public static Context getContext() {
        return context;
    }
}
