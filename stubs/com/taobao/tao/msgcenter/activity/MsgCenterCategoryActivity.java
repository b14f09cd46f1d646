/** Stand-in for the host app framework's MsgCenterCategoryActivity: a plain stand-in with the members its callers use. */
package com.taobao.tao.msgcenter.activity;

public class MsgCenterCategoryActivity {
}
