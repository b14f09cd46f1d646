/** Stand-in for the host app framework's HomepageFragment: a plain stand-in with the members its callers use. */
package com.taobao.tao.homepage;

public class HomepageFragment {
}
