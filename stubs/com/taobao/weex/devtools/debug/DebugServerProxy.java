/** Stand-in for the Weex renderer's DebugServerProxy: a plain stand-in with the members its callers use. */
package com.taobao.weex.devtools.debug;

public class DebugServerProxy {
}
