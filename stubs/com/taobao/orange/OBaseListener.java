/** Stand-in for the remote-config (Orange) SDK's common listener type. */
package com.taobao.orange;

public interface OBaseListener {
}
