package com.alibaba.ariver.app.api.point.activity;

import android.content.Intent;

import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's activity-result point: an extension told of the results
 * that come back to the mini-app's activity.
 */
public interface ActivityResultPoint extends Extension {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
