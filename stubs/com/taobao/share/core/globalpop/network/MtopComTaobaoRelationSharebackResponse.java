/** Stand-in for the share SDK's MtopComTaobaoRelationSharebackResponse: a plain stand-in with the members its callers use. */
package com.taobao.share.core.globalpop.network;

public class MtopComTaobaoRelationSharebackResponse {
}
