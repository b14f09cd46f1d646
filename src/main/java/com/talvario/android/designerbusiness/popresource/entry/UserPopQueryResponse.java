/*
 * MTOP response for the user pop query, whose data list holds UserPopBean records; a null list
 * makes extractPopIds return null.
 */
package com.talvario.android.designerbusiness.popresource.entry;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserPopQueryResponse implements IMTOPDataObject , Serializable  {

    public List<UserPopBean> data;
}
