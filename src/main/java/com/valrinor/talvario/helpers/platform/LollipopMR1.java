/*
 * Shares through a chooser that reports the user's pick back to the app. share attaches a
 * broadcast PendingIntent to the chooser, and when a target is chosen the receiver forwards the
 * share through ShareHelper for that package, using the current activity.
 */
package com.valrinor.talvario.helpers.platform;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evrinex.valrinor.dialolgs.ShareHelper;
import com.talvario.android.designer.R;
import com.talvario.base.utils.ActivityHelper;

@TargetApi(22)
public class LollipopMR1 extends Lollipop {

    // Receives the component picked in the share chooser and forwards the share to it.
    public static class SharedTargetChooserBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Activity currentActivity;
            // Returns quietly when the broadcast lacks extras, when it has no ComponentName under
            // the chosen-component key, or when no activity is current.
            if (intent.getExtras() == null) {
                return;
            }
            Object obj = intent.getExtras().get("android.intent.extra.CHOSEN_COMPONENT");
            if (obj == null || !ComponentName.class.isInstance(obj)) {
                return;
            }
            ComponentName componentName = (ComponentName) obj;
            if ((currentActivity = ActivityHelper.getCurrentActivity()) != null) {
                // The intent passed on is the received broadcast, not the one given to share.
                ShareHelper.share(componentName.getPackageName(), currentActivity, intent, false);
            }
        }
    }

    @Override
    public void share(Activity activity, Intent intent) {
        Intent receiverIntent = new Intent(activity, SharedTargetChooserBroadcastReceiver.class);
        receiverIntent.setAction("android.intent.action.SEND");
        receiverIntent.setType("text/plain");
        // The PendingIntent is mutable so the chooser can fill the chosen component into the
        // broadcast.
        PendingIntent broadcast = PendingIntent.getBroadcast(activity, 101, receiverIntent, PendingIntent.FLAG_MUTABLE);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.share_using), broadcast.getIntentSender()));
    }
}
