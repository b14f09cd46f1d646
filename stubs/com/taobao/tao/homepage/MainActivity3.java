/** Stand-in for the host app framework's MainActivity3: a plain stand-in with the members its callers use. */
package com.taobao.tao.homepage;

public class MainActivity3 {
}
