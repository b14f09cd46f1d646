/** Stand-in for the host app framework's BuiltConfig: a plain stand-in with the members its callers use. */
package com.taobao.tao.util;

public class BuiltConfig {
}
