/** Stand-in for the share SDK's ContactsListAdapter: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.ui;

public class ContactsListAdapter {
    public ContactsListAdapter(Object a0, Object a1) {
    }

    public ContactsListAdapter(Object a0, boolean a1) {
    }

    public String getCount() { return null; }

    public void notifyDataSetChanged() { }

    public void setData(boolean a0) { }

    public void setSearchMode(boolean a0) { }
}
