/**
 * Stand-in for the social sign-in library's SNSSignInAbstractHelper: the base of one platform's
 * sign-in (QQ, LINE, ...), which reports to the listener that the library sets on it.
 */
package com.taobao.android.sns4android;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public abstract class SNSSignInAbstractHelper {
    protected SNSSignInListener snsSignInListener;

    public void setSnsSignInListener(SNSSignInListener listener) {
        snsSignInListener = listener;
    }

    /** Signs in and reports to the given listener; a platform that has this way overrides it. */
    public void auth(Activity activity, SNSSignInListener listener) {
    }

    public void setBindMode(boolean bindMode) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract void signIn(Activity activity);

    public abstract void signIn(Fragment fragment);

    public abstract void signOut(Activity activity);

    public abstract void signOut(Fragment fragment);
}
