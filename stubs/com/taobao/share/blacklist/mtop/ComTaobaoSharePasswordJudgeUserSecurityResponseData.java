/** Stand-in for the share SDK's ComTaobaoSharePasswordJudgeUserSecurityResponseData: a plain stand-in with the members its callers use. */
package com.taobao.share.blacklist.mtop;

public class ComTaobaoSharePasswordJudgeUserSecurityResponseData {
    public boolean isCanShare() { return false; }
}
