/*
 * Exposes a screen's host Activity and the data Uri of the intent that launched it.
 */
package com.valrinor.talvario.helpers.Iview;

import android.app.Activity;
import android.net.Uri;

public interface IBaseView {
    Activity getActivity();
    Uri getDeepLinkData();
}
