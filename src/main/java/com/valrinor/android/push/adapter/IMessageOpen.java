package com.valrinor.android.push.adapter;

import android.content.Context;

/**
 * Opens what a tapped push notification points to; PushCenter forwards each tap to the one it
 * holds.
 */
public interface IMessageOpen {
    void onMessageOpen(Context context, String messageId, String messageBody);
}
