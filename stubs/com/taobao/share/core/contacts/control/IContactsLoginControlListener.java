/** Stand-in for the share SDK's IContactsLoginControlListener: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.control;

public interface IContactsLoginControlListener {
}
