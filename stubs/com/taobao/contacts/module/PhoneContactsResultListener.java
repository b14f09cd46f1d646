/** Stand-in for the contacts SDK's PhoneContactsResultListener: told when reading the phone's contacts starts, gives a batch, ends, fails or is cancelled. */
package com.taobao.contacts.module;

import com.taobao.contacts.data.member.ContactMember;

import java.util.ArrayList;

public interface PhoneContactsResultListener {
    void onStarted();

    void onPartialFinished(ArrayList<ContactMember> list);

    void onSuccessed(ArrayList<ContactMember> list);

    void onFailed();

    void onCanceled();
}
