package com.ali.user.open.ucc;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/** Stand-in for the member SDK's UccService: trust login to another site with the app's signed-in account, unbind and sign-out. */
public interface UccService {
    void setUccDataProvider(UccDataProvider provider);

    void trustLogin(Activity activity, String site, Map<String, String> params, UccCallback callback);

    void unbind(String site, UccCallback callback);

    void logout(Context context, String site);
}
