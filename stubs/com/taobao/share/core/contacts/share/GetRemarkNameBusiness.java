/** Stand-in for the share SDK's GetRemarkNameBusiness: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.share;

public class GetRemarkNameBusiness {
    public void asyncGetRemarkNameWithCase() { }

    public void updateRemarkNameInfoMap(Object a0) { }
}
