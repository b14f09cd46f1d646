/** Stand-in for the share SDK's ComTaobaoMclContactsSendshareResponseData: a plain stand-in with the members its callers use. */
package com.taobao.share.core.contacts.mtop.response;

public class ComTaobaoMclContactsSendshareResponseData {
    public String getFeedId() { return null; }

    public Object getFriendInfo() { return null; }

    public boolean getFriendList() { return false; }

    public boolean getNeedSendMsgList() { return false; }

    public boolean getSendSuccessList() { return false; }

    public boolean getTf() { return false; }
}
