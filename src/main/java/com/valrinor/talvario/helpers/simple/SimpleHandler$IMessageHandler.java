/*
 * Callback interface through which a single android Message is handed over for handling.
 */
package com.valrinor.talvario.helpers.simple;

import android.os.Message;

public interface SimpleHandler$IMessageHandler {
        public void handleMessage(Message msg);
    }
