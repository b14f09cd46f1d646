/** Stand-in for the Laiwang share SDK's ILWAPI: the handle an app talks to the Laiwang app through. */
package com.laiwang.sdk.openapi;

import android.content.Context;

import com.laiwang.sdk.message.IILWMessage;

public interface ILWAPI {
    boolean isLWAppInstalled();

    boolean transactData(Context context, IILWMessage message, int sdkVersion);
}
