/** Stand-in for the host app framework's ShareActionDispatcher: a plain stand-in with the members its callers use. */
package com.taobao.tao.handler;

public class ShareActionDispatcher {
}
