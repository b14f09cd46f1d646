/**
 * Stand-in for the share SDK's text-message share: opens the phone's messaging app on the recipients (none: the
 * user picks them) with the description and the link as the message, then tells its listener.
 */
package com.taobao.share.core.contacts.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taobao.share.core.config.ShareGlobals;

public class ShortUrlAndSendMessage {
    private final String phones;
    private final String url;
    private final String description;
    private SMSListener listener;

    public ShortUrlAndSendMessage(String phones, String url, String description) {
        this.phones = phones;
        this.url = url;
        this.description = description;
    }

    public void d(SMSListener listener) { this.listener = listener; }

    public void execute(Void... params) {
        Context context = ShareGlobals.b();
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (phones == null ? "" : phones)));
            String text = description == null ? "" : description;
            if (url != null) {
                text = text.isEmpty() ? url : text + " " + url;
            }
            intent.putExtra("sms_body", text);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no messaging app
            }
        }
        if (listener != null) {
            listener.a();
        }
    }

    public interface SMSListener {
        /** The message has been handed to the messaging app. */
        void a();
    }
}
