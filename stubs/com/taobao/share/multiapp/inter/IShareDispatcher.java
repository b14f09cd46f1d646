/** Stand-in for the share SDK's IShareDispatcher: a plain stand-in with the members its callers use. */
package com.taobao.share.multiapp.inter;

public interface IShareDispatcher {
}
