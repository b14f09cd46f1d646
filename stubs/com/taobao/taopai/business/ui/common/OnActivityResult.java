package com.taobao.taopai.business.ui.common;

import android.content.Intent;

/** Stand-in for the video SDK's OnActivityResult: an activity that takes the results of the dialogs it opened. */
public interface OnActivityResult {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
