/*
 * Response body whose only field, the string result, carries the call's result.
 */
package com.talvario.designergroupshare.data.response;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class PullNewKeyCreateResponse implements IMTOPDataObject, Serializable {
    public String result;
}
