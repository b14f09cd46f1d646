/** Stand-in for the security-guard SDK's IInitializeComponent: initialize returns 0 on success. */
package com.taobao.wireless.security.sdk.initialize;

import android.content.Context;

public interface IInitializeComponent {
    int initialize(Context context);
}
