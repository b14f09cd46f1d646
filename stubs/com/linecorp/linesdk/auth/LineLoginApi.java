/**
 * Stand-in for the LINE SDK's LineLoginApi: the intent that starts a LINE login, and the reading
 * of the result it sends back. No LINE app or server is reachable here, so the login screen never
 * answers: a result without an intent is the SDK's internal error, and an intent that the screen
 * closed without filling is a cancel.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;

public class LineLoginApi {
    private static final String LINE_PACKAGE = "jp.naver.line.android";

    private LineLoginApi() {
    }

    /** Asks the LINE app to log in for the channel. */
    public static Intent getLoginIntent(Context context, String channelId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(LINE_PACKAGE);
        intent.putExtra("channelId", channelId);
        return intent;
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        if (intent == null) {
            return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null,
                    new LineApiError("Callback intent is null"));
        }
        return new LineLoginResult(LineApiResponseCode.CANCEL, null, null, null);
    }
}
