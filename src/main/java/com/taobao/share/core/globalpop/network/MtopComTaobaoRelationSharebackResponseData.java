/*
 * Mtop data object with two public fields: an online flag and an owner id.
 */
package com.taobao.share.core.globalpop.network;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopComTaobaoRelationSharebackResponseData implements IMTOPDataObject {

    public boolean online;
    public String ownerId;

}
