/** Stand-in for the host app framework's BaseActivity: a plain stand-in with the members its callers use. */
package com.taobao.tao;

public class BaseActivity {
    public void finish() { }

    protected void onCreate(android.os.Bundle a0) { }

    protected void onStop() { }
}
