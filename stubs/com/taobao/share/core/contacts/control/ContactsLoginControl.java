/** Stand-in for the share SDK's ContactsLoginControl: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.control;

public class ContactsLoginControl {
    public ContactsLoginControl(Object a0, boolean a1, Object a2) {
    }

    public void k() { }

    public void l() { }

    public void m() { }

    public void n(Object a0) { }
}
