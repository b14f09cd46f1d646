/*
 * Handles the two actions a notification can send back. On notification_clicked it opens the
 * message URL through SjjPush, and on notification_dismiss it reports the dismissal to
 * TaobaoRegister. Any other action is ignored.
 */
package com.talvario.android.designer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talvario.designermsgcenter.push.SjjPush;
import com.taobao.accs.utl.ALog;
import com.taobao.agoo.TaobaoRegister;

public class NotificationClickReceiver extends BroadcastReceiver {
    public static final String MESSAGE = "message";
    public static final String MESSAGE_ID = "message_id";

    public static final String CLICKED_ACTION = "notification_clicked";
    public static final String DISMISS_ACTION = "notification_dismiss";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String messageId = intent.getStringExtra(MESSAGE_ID);
        // The body is read under the literal key body, not MESSAGE, so senders have to use that
        // key.
        String messageBody = intent.getStringExtra("body");

        if (CLICKED_ACTION.equals(action)) {
            SjjPush.openMessageUrl(messageId, messageBody);
            ALog.d("NotificationClickReceiver", "clicked", "messageBody", messageBody);
        } else if (DISMISS_ACTION.equals(action)) {
            ALog.d("NotificationClickReceiver", "dismiss", "messageBody", messageBody);
            // Only the message id is reported here; the body is used just for logging.
            TaobaoRegister.dismissMessage(context, messageId, null);
        }
    }
}
