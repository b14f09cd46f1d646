/**
 * Stand-in for the host app framework's SafeHandler: a Handler on the main looper whose message
 * handling never lets an exception escape (it is logged).
 */
package android.taobao.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public class SafeHandler extends Handler {

    public SafeHandler() {
        super(Looper.getMainLooper());
    }

    public SafeHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Throwable t) {
            Log.e("SafeHandler", "message " + msg.what + " failed", t);
        }
    }
}
