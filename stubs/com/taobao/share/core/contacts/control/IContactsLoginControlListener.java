/** Stand-in for the share SDK's IContactsLoginControlListener: told when the contacts screen's login step has passed. */
package com.taobao.share.core.contacts.control;

public interface IContactsLoginControlListener {
    void onLoginControlSuccessed();
}
