/*
 * Query response body; UserGradeProvider shows its first item and reports the ids of every item.
 */
package com.talvario.designerresource.popdialog.usergrade.bean;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserPopQueryResponse implements IMTOPDataObject, Serializable {

    public List<UserPopBean> data;
}
