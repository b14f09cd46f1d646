/**
 * Stand-in for the share SDK's contacts login step: the contacts screen needs no sign-in here, so on start it tells
 * its listener the step has passed and has the share controller read the contacts, after the screen's creation.
 */
package com.taobao.share.core.contacts.control;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ContactsLoginControl {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private ContactsShareControl shareControl;
    private IContactsLoginControlListener listener;

    public ContactsLoginControl(Activity activity, boolean showShare, ContactsShareControl shareControl) {
        this.activity = activity;
        this.shareControl = shareControl;
    }

    /** Starts: posted, so the screen has finished its creation first. */
    public void k() {
        handler.post(() -> {
            if (activity == null) {
                return;
            }
            if (listener != null) {
                listener.onLoginControlSuccessed();
            }
            shareControl.j(activity);
        });
    }

    /** On the screen's return: no sign-in to check again. */
    public void l() { }

    /** Lets go of the screen. */
    public void m() {
        handler.removeCallbacksAndMessages(null);
        activity = null;
        listener = null;
    }

    public void n(IContactsLoginControlListener listener) { this.listener = listener; }
}
