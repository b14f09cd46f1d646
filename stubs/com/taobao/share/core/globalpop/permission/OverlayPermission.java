/** Stand-in for the share SDK's OverlayPermission: a plain stand-in with the members its callers use. */
package com.taobao.share.core.globalpop.permission;

public class OverlayPermission {
}
