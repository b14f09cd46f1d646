/** Stand-in for the share SDK's CustomBaseActivity: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.base;

public class CustomBaseActivity {
}
