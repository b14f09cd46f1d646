/**
 * Stand-in for the share SDK's send-share request: it would send the share to the chosen contacts through the
 * server; there is none here, so the request fails at once (told to the listener) and nothing is sent.
 */
package com.taobao.share.core.contacts.control;

import android.content.Context;

import com.taobao.contacts.data.member.ContactMember;
import com.taobao.share.core.contacts.mtop.response.ComTaobaoMclContactsSendshareResponseData;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactsSendShareBusiness {
    private final SendShareListener listener;
    private final HashMap<String, ContactMember> sendMap = new HashMap<>();

    public ContactsSendShareBusiness(Context context, ContactsShareControl shareControl, SendShareListener listener) {
        this.listener = listener;
    }

    public void startShare(ArrayList<ContactMember> contacts, String userName, String remark, String msgType) {
        if (listener != null) {
            listener.b();
        }
    }

    /** The members sent to, by user id: none. */
    public HashMap<String, ContactMember> getSendMap() { return sendMap; }

    public interface SendShareListener {
        /** The share was sent; the server's answer. */
        void a(ComTaobaoMclContactsSendshareResponseData data);

        /** The share failed. */
        void b();
    }
}
