/*
 * Response body for the pull-new key creation call, carrying the result as a single string.
 */
package com.talvario.designergroupshare.beans.response;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PullNewKeyCreateResponse implements IMTOPDataObject, Serializable {
    public String result;

}
