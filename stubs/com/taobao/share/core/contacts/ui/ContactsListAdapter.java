/** Stand-in for the share SDK's contacts list adapter: one plain text row per entry, a letter heading or a contact's name; the row id is the entry's index. */
package com.taobao.share.core.contacts.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taobao.contacts.data.member.ContactMember;

import java.util.ArrayList;
import java.util.List;

public class ContactsListAdapter extends BaseAdapter {
    private final Context context;
    private List<ContactMember> data;
    private boolean searchMode;

    public ContactsListAdapter(Context context, List<ContactMember> data) {
        this.context = context;
        this.data = data == null ? new ArrayList<>() : data;
    }

    public void setData(List<ContactMember> data) {
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Whether the rows are search results. */
    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    @Override
    public int getCount() { return data.size(); }

    @Override
    public ContactMember getItem(int position) { return data.get(position); }

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        ContactMember member = data.get(position);
        row.setText(member.getName());
        row.setSelected(member.getIsSelected());
        return row;
    }
}
