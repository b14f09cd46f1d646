/** Stand-in for the share SDK's ContactsSendShareBusiness: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.control;

public class ContactsSendShareBusiness {
    public ContactsSendShareBusiness(android.content.Context a0, Object a1, Object a2) {
    }

    public Object getSendMap() { return null; }

    public static class SendShareListener {

    }
}
