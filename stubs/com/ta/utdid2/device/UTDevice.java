/** Stand-in for the usage-tracking SDK's older UTDevice entry (com.ta.utdid2): the same device id as com.ut.device.UTDevice. */
package com.ta.utdid2.device;

import android.content.Context;

public class UTDevice {
    public static String getUtdid(Context context) {
        return com.ut.device.UTDevice.getUtdid(context);
    }
}
