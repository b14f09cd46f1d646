/*
 * Executor that turns artisan payloads into calls on the awareness service. The constructor looks
 * up the service through the adapt service manager and initialises it. execute reads the payload's
 * awarenessType, maps it to the service's own type name, and forwards the whole JSON as a string
 * under the source name "Artisan". If the lookup returned null, execute only logs.
 */
package com.taobao.android.artisan.support;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.ali.adapt.api.AliAdaptServiceManager;
import com.taobao.artisan.api.IArtisanExecutor;
import com.taobao.awareness.api.ITBAwarenessService;

import org.json.JSONObject;

@Keep
public class AwarenessSpot implements IArtisanExecutor {
    private static final String NAME = "AwarenessSpot";
    private ITBAwarenessService mTBAwareness;
    private Context mContext;

    public AwarenessSpot(Context context) {
        mContext = context;
        mTBAwareness = AliAdaptServiceManager.getInstance().findAliAdaptService(ITBAwarenessService.class);
        if (mTBAwareness != null) {
            mTBAwareness.init(context);
        }
    }

    @Override
    public void execute(String bizCode, @Nullable JSONObject data) {
        if (mTBAwareness != null && data != null) {
            String type = data.optString("awarenessType");
            // A missing or empty awarenessType drops the payload, since optString yields an empty
            // string for a missing key.
            if (TextUtils.isEmpty(type)) {
                return;
            }
            // Map the artisan type to the awareness executor type
            if (type.equals("poplayer")) {
                type = "popLayer";
            } else if (type.equals("alert")) {
                type = "alert";
            } else if (type.equals("notification")) {
                type = "push";
            } else if (type.equals("bgMonitor")) {
                type = "bgMonitor";
            } else {
                return;
            }
            mTBAwareness.doExecutor("Artisan", type, data.toString());
        }
        Log.i(NAME, "execute: ");
    }

    @Override
    public boolean isReady() {
        return true;
    }
}
