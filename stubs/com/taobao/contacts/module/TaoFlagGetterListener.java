/** Stand-in for the contacts SDK's TaoFlagGetterListener: told when the flags of which contacts have an account have come (request type 0 for the contacts list). */
package com.taobao.contacts.module;

public interface TaoFlagGetterListener {
    void onTaoFlagInfoReceived(int requestType);
}
