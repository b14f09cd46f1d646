/** Stand-in for the host app framework's NewSkuModel: a plain stand-in with the members its callers use. */
package com.taobao.tao.newsku;

public class NewSkuModel {
    public java.util.List getSkuProps() { return null; }
}
