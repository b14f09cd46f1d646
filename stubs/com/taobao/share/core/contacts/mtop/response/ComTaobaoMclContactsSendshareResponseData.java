/** Stand-in for the share SDK's send-share answer: the feed id, the recipients reached, those to be sent a text message, the friends and their remark names. */
package com.taobao.share.core.contacts.mtop.response;

import com.taobao.contacts.data.member.ShareResultMember;

import java.util.Map;

public class ComTaobaoMclContactsSendshareResponseData {
    private String feedId;
    private Map<String, String> friendInfo;
    private ShareResultMember[] friendList;
    private ShareResultMember[] needSendMsgList;
    private ShareResultMember[] sendSuccessList;
    private String[] tf;

    public String getFeedId() { return feedId; }

    public Map<String, String> getFriendInfo() { return friendInfo; }

    public ShareResultMember[] getFriendList() { return friendList; }

    public ShareResultMember[] getNeedSendMsgList() { return needSendMsgList; }

    public ShareResultMember[] getSendSuccessList() { return sendSuccessList; }

    public String[] getTf() { return tf; }
}
