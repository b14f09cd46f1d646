/** Stand-in for the host app framework's DetailActivity: a plain stand-in with the members its callers use. */
package com.taobao.tao.detail.activity;

public class DetailActivity {
}
