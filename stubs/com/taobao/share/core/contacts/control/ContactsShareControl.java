/** Stand-in for the share SDK's ContactsShareControl: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.control;

public class ContactsShareControl {
    public ContactsShareControl(Object a0) {
    }

    public boolean f() { return false; }

    public boolean g() { return false; }

    public Object h() { return null; }

    public boolean i() { return false; }

    public void j(Object a0) { }

    public int k() { return 0; }

    public boolean n() { return false; }

    public void o() { }

    public void p(Object a0) { }

    public void q(Object a0) { }

    public void s(boolean a0) { }

    public void t(int a0) { }
}
