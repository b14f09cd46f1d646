/** Stand-in for the host app framework's MyTaoBaoActivity: a plain stand-in with the members its callers use. */
package com.taobao.tao.mytaobao;

public class MyTaoBaoActivity {
}
