/** Stand-in for the share SDK's ContactsPublicMethod: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.share;

public class ContactsPublicMethod {
    public static com.taobao.share.globalmodel.TBShareContent a(String a0, String a1, boolean a2) { return null; }

    public static android.content.Context b(String a0, String a1) { return null; }

    public static String d(String a0, String a1) { return null; }
}
