/** Stand-in for the share SDK's IShareExecutor: one share channel (register its app id, share, say whether its app is there). */
package com.ut.share.executor;

import android.content.Context;

import com.ut.share.ShareAuthListener;
import com.ut.share.data.ShareData;
import com.ut.share.view.ShareListener;

import java.util.Map;

public interface IShareExecutor {
    void register(Map<String, String> info);

    void authorize(Context context, ShareAuthListener listener);

    void share(Context context, ShareData data, ShareListener listener);

    boolean isAppAvailable(Context context);

    boolean supportImageShare();
}
