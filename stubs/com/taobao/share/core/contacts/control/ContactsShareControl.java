/**
 * Stand-in for the share SDK's contacts share controller: reads the phone's contacts (name and number) from the
 * contacts provider, lists them by the first letter of their short pinyin, each letter heading its contacts, and
 * tells its listeners; the flags of which contacts have an account follow at once (with no server, none has one).
 * There are no recent contacts, so the list's head (its first contacts row) is 0. A provider that is missing or
 * refused gives a failure.
 */
package com.taobao.share.core.contacts.control;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.taobao.contacts.data.member.ContactMember;
import com.taobao.contacts.module.PhoneContactsResultListener;
import com.taobao.contacts.module.TaoFlagGetterListener;
import com.taobao.tao.msgcenter.pinyin.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ContactsShareControl {
    private final Context context;
    private PhoneContactsResultListener contactsListener;
    private TaoFlagGetterListener flagListener;
    private final ArrayList<ContactMember> rawContacts = new ArrayList<>();
    private final ArrayList<ContactMember> rows = new ArrayList<>();
    private final HashMap<String, Integer> letterRows = new HashMap<>();
    private final HashMap<String, String> phoneLogos = new HashMap<>();
    private int listKind;
    private boolean flagged;

    public ContactsShareControl(Context context) {
        this.context = context;
    }

    /** The row of each letter's heading in the list. */
    public Map<String, Integer> f() { return letterRows; }

    /** The list's rows: letter headings and contacts. */
    public ArrayList<ContactMember> g() { return rows; }

    /** The controller's data, whose raw contacts list is the contacts as read. */
    public ContactsShareControl h() { return this; }

    public ArrayList<ContactMember> getRawContactsList() { return rawContacts; }

    /** The contacts as read. */
    public ArrayList<ContactMember> i() { return rawContacts; }

    /** Reads the phone's contacts again and tells the listeners. */
    public void j(Activity activity) {
        PhoneContactsResultListener listener = contactsListener;
        if (listener != null) {
            listener.onStarted();
        }
        ArrayList<ContactMember> read = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            if (cursor == null) {
                if (listener != null) {
                    listener.onFailed();
                }
                return;
            }
            while (cursor.moveToNext()) {
                read.add(new ContactMember(cursor.getString(0), cursor.getString(1), false));
            }
        } catch (SecurityException e) {
            if (listener != null) {
                listener.onFailed();
            }
            return;
        }
        fill(read);
        if (listener != null) {
            listener.onSuccessed(new ArrayList<>(rawContacts));
        }
        if (flagListener != null) {
            flagListener.onTaoFlagInfoReceived(0);
        }
    }

    private void fill(ArrayList<ContactMember> read) {
        rawContacts.clear();
        rows.clear();
        letterRows.clear();
        rawContacts.addAll(read);
        TreeMap<String, ArrayList<ContactMember>> byLetter = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b));
        for (ContactMember member : read) {
            String initials = Pinyin.getSimplePinyin(member.getName()).toUpperCase();
            String letter = initials.isEmpty() || initials.charAt(0) < 'A' || initials.charAt(0) > 'Z' ? "#" : initials.substring(0, 1);
            byLetter.computeIfAbsent(letter, k -> new ArrayList<>()).add(member);
        }
        for (Map.Entry<String, ArrayList<ContactMember>> group : byLetter.entrySet()) {
            Collections.sort(group.getValue(), (a, b) -> Pinyin.getSimplePinyin(a.getName()).compareToIgnoreCase(Pinyin.getSimplePinyin(b.getName())));
            letterRows.put(group.getKey(), rows.size());
            add(new ContactMember(group.getKey(), null, true));
            for (ContactMember member : group.getValue()) {
                add(member);
            }
        }
    }

    private void add(ContactMember member) {
        member.setId(rows.size());
        rows.add(member);
    }

    /** The first row of the contacts, after the recent contacts: none here. */
    public int k() { return 0; }

    /** Each phone number's account picture: none is known without a server. */
    public Map<String, String> n() { return phoneLogos; }

    /** Lets go of the listeners. */
    public void o() {
        contactsListener = null;
        flagListener = null;
    }

    public void p(PhoneContactsResultListener listener) { this.contactsListener = listener; }

    public void q(TaoFlagGetterListener listener) { this.flagListener = listener; }

    /** A setting of the SDK's list, kept; it changes nothing here. */
    public void s(boolean flagged) { this.flagged = flagged; }

    /** A setting of the SDK's list, kept; it changes nothing here. */
    public void t(int listKind) { this.listKind = listKind; }
}
